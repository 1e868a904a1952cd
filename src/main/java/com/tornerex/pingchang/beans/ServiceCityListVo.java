/*
 * Response holder for a list of CityServiceBean entries, read and written through one getter and
 * setter pair.
 */
package com.tornerex.pingchang.beans;

import java.util.List;

public class ServiceCityListVo {
    private List<CityServiceBean> listInfo;

    public List<CityServiceBean> getListInfo() {
        return listInfo;
    }

    public void setListInfo(List<CityServiceBean> listInfo) {
        this.listInfo = listInfo;
    }
}
