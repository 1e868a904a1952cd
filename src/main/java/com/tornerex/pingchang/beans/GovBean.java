/*
 * Wraps a list of GovItemBean entries, stored and returned as given with no copying or checks.
 */
package com.tornerex.pingchang.beans;

import java.util.List;

public class GovBean {

    private List<GovItemBean> dataList;

    public List<GovItemBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<GovItemBean> dataList) {
        this.dataList = dataList;
    }

}
