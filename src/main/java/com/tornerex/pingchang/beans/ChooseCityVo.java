/*
 * Wraps the citylist array of ChooseCityBean entries so the whole list can be read or replaced in
 * one call.
 */
package com.tornerex.pingchang.beans;

import java.util.List;

public class ChooseCityVo {
    private List<ChooseCityBean> citylist;

    public List<ChooseCityBean> getCitylist() {
        return citylist;
    }

    public void setCitylist(List<ChooseCityBean> citylist) {
        this.citylist = citylist;
    }
}
