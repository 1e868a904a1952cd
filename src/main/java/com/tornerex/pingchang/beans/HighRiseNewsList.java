/*
 * Wraps a list of HighRiseNewsInfo entries as one list row. It has no viewType field, so
 * getDataViewType always returns 0. All other interface getters return null or 0, so the entries
 * are read only through getNewsItemList.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class HighRiseNewsList implements IListShowData{
    private List<HighRiseNewsInfo> newsItemList;

    public List<HighRiseNewsInfo> getNewsItemList() {
        return newsItemList;
    }

    public void setNewsItemList(List<HighRiseNewsInfo> newsItemList) {
        this.newsItemList = newsItemList;
    }

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    @Override
    public String getDataTitle() {
        return null;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public String getDataId() {
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    /**
     * Fixed at 0, so any caller that picks a layout from this value gets 0 for every instance.
     */
    @Override
    public int getDataViewType() {
        return 0;
    }


    @Override
    public IListData getOwner() {
        return null;
    }
}
