/*
 * Wraps the inserted ad and topic list, each an AdvertSpecialBean.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 首页插入的广告和专题列表
 */
public class AdvertSpecialVo implements Serializable {
    private static final long serialVersionUID = 1011486491733874485L;

    private List<AdvertSpecialBean> advertSpecialList;

    public List<AdvertSpecialBean> getAdvertSpecialList() {
        return advertSpecialList;
    }
}
