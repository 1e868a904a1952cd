/*
 * Wraps the list of ad settings, each an AdvertBean.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 广告配置
 */
public class AdvertDataVo implements Serializable {
    private static final long serialVersionUID = -3455687131305437196L;

    private List<AdvertBean> advertData;

    public List<AdvertBean> getAdvertData() {
        return advertData;
    }
}
