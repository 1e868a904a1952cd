/*
 * One service column: its name and the list of ServiceDataBean entries belonging to it, both
 * read-only.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 服务栏目
 */
public class ServiceBean implements Serializable {
    private static final long serialVersionUID = -1715659759556621190L;

    private String serviceName;
    private List<ServiceDataBean> serviceData;

    public String getServiceName() {
        return serviceName;
    }

    public List<ServiceDataBean> getServiceData() {
        return serviceData;
    }
}
