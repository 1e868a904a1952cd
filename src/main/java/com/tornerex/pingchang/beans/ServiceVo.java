/*
 * Wraps the list of ServiceBean columns in one read-only field.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 服务栏目列表
 */
public class ServiceVo implements Serializable {
    private static final long serialVersionUID = 3304704831783496178L;

    private List<ServiceBean> serviceList;

    public List<ServiceBean> getServiceList() {
        return serviceList;
    }
}
