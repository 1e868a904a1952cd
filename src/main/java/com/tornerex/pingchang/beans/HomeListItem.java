/*
 * Groups a list of NewsItem objects into one home-screen row, together with a sub type, a sub URL
 * and a view type that getDataViewType returns. It can be built empty and filled with setters, or
 * built with the news list passed to the constructor. In both cases subType, subUrl and viewType
 * start at 0 or null. The other interface getters return null or 0.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class HomeListItem implements IListShowData {
    private List<NewsItem> newsItemList;
    private int subType;
    private String subUrl;
    private int viewType;

    public HomeListItem() {
    }

    /**
     * Stores the given list reference as is, so later changes the caller makes to that list show
     * through this row.
     */
    public HomeListItem(List<NewsItem> newsItemList) {
        this.newsItemList = newsItemList;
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

    @Override
    public int getDataViewType() {
        return viewType;
    }


    @Override
    public IListData getOwner() {
        return null;
    }

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    public List<NewsItem> getNewsItemList() {
        return newsItemList;
    }

    public void setNewsItemList(List<NewsItem> newsItemList) {
        this.newsItemList = newsItemList;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Prints subType, newsItemList and viewType but not subUrl, and newsItemList renders through
     * each NewsItem's own toString.
     */
    @Override
    public String toString() {
        return "HomeListItem{" +
                "subType=" + subType +
                ", newsItemList=" + newsItemList +
                ", viewType=" + viewType +
                '}';
    }
}
