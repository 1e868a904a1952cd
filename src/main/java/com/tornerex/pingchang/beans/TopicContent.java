/*
 * Serializable holder for a topic's text and its numeric id. It implements IListShowData and
 * IDataDate with fixed values only: every interface getter returns null, or 0 for the two int
 * types. setDataDate throws its argument away, so only topicContent and id carry data.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;

public class TopicContent implements Serializable, IListShowData, IDataDate {
    private static final long serialVersionUID = -5869523540199768908L;
    private String topicContent;
    /**
     * The topic's id, readable only through getId. getDataId returns null and does not expose this
     * value.
     */
    private int id;

    public String getTopicContent() {
        return topicContent;
    }

    public void setTopicContent(String topicContent) {
        this.topicContent = topicContent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    @Override
    public int getDataViewType() {
        return 0;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    @Override
    public Date getDataDate() {
        return null;
    }

    /**
     * Ignores the given Date, so getDataDate still returns null after any call.
     */
    @Override
    public void setDataDate(Date dataDate) {

    }

    @NonNull
    @Override
    public String getDatePattern() {
        return null;
    }

    @Override
    public String getDateString() {
        return null;
    }
}
