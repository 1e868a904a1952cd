/*
 * Wraps a list of TopicContent so a whole topic group can sit in a list as one IListShowData row.
 * Its viewType, 1 unless changed, is what both getDataType and getDataViewType return. Every other
 * interface method returns null.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class TopicListItem implements IListShowData{

    private List<TopicContent> topicList;
    protected int viewType = 1;

    public List<TopicContent> getTopicList() {
        return topicList;
    }


    /**
     * Stores the caller's list itself, not a copy, so later changes to it show through
     * getTopicList.
     */
    public void setTopicList(List<TopicContent> topicList) {
        this.topicList = topicList;

    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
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
		return viewType;
	}

    @Override
    public int getDataViewType() {
        return viewType;
    }

    @Override
    public IListData getOwner() {
        return null;
    }
}
