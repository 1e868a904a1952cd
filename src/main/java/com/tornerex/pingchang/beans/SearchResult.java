/*
 * Groups one search response into four lists: news, live items, anchor files and topics. Each list
 * is filled by its setter and read back by its getter. The class implements IListShowData so the
 * whole result can sit in a list, but the per-item data lives in the list entries.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable, IListShowData {

    private static final long serialVersionUID = -2773758283126496126L;
    /**
     * Each list is null until its setter is called, and each getter returns the stored list as it
     * is.
     */
    private List<NewsItem> newsList;
    private List<LiveItem> liveList;
    private List<AFileItem> anchorList;
    private List<TopicItem> specialList;

    /**
     * Every IListShowData getter in this class returns null, or 0 for the two int types. Code that
     * reads a SearchResult through that interface must handle null titles, images, tags, ids,
     * times and owners.
     */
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
        return 0;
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

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public void setNewsList(final List<NewsItem> newsList) {
        this.newsList = newsList;
    }

    public List<LiveItem> getLiveList() {
        return liveList;
    }

    public void setLiveList(final List<LiveItem> liveList) {
        this.liveList = liveList;
    }

    public List<AFileItem> getAnchorList() {
        return anchorList;
    }

    public void setAnchorList(final List<AFileItem> anchorList) {
        this.anchorList = anchorList;
    }

    public List<TopicItem> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(final List<TopicItem> specialList) {
        this.specialList = specialList;
    }
}
