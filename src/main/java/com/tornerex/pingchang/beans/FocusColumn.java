/*
 * Describes a channel column that is stored as a row of the xUtils-mapped table FocusColumn and
 * shown through IColumnData. Seven fields are declared columns, and channelId is the non-generated
 * primary key stored under the name id. Some setters return this so calls can be chained. List
 * display reads the channel name as the title, the id as a string and isChoice as the subscribed
 * flag.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.datainf.IColumnData;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "FocusColumn")
public class FocusColumn implements Serializable, IColumnData {


    private static final long serialVersionUID = -7772526084434808695L;
    /**
     * The field is named channelId but its column is id. Both setId and setChannelId write it, and
     * only setId returns this for chaining.
     */
    @Column(autoGen = false, name = "id", isId = true)
    private int channelId;
    @Column(name = "channelName")
    private String channelName;
    @Column(name = "sort")
    private int sort;
    @Column(name = "channelUrl")
    private String channelUrl;
    @Column(name = "channelType")
    private String channelType;
    @Column(name = "isChoice")
    private boolean isChoice;
    @Column(name = "time")
    private String time;
    private String liveUrl;
    private int subChannelType;

    /**
     * tempPos is neither a column nor part of toString, so it lives only on the in-memory object.
     */
    private int tempPos;

    private int newsFlashType;

    @Override
    public String getDataTitle() {
        return channelName;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    /**
     * Image, tag, type, view type and owner are fixed at null or 0, so only the title, id and
     * subscribed flag differ between columns.
     */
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
    public String getDataId() {
        // Appending + "" turns the int key into text, e.g. channelId 12 gives "12"; an unset id
        // gives "0".
        return channelId + "";
    }

    @Override
    public boolean isSubscribe() {
        // Subscription is the same flag as isChoice, so setChoice(true) makes isSubscribe() return
        // true.
        return isChoice();
    }

    public FocusColumn setId(int id) {
        this.channelId = id;
        return this;
    }

    public String getChannelName() {
        return channelName;
    }

    public FocusColumn setChannelName(String text) {
        this.channelName = text;
        return this;
    }

    public int getSort() {
        return sort;
    }

    public FocusColumn setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public FocusColumn setChoice(boolean choice) {
        isChoice = choice;
        return this;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSubChannelType() {
        return subChannelType;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setSubChannelType(int subChannelType) {
        this.subChannelType = subChannelType;
    }

    public int getNewsFlashType() {
        return newsFlashType;
    }

    public FocusColumn setNewsFlashType(int newsFlashType) {
        this.newsFlashType = newsFlashType;
        return this;
    }

    public int getTempPos() {
        return tempPos;
    }

    public void setTempPos(int tempPos) {
        this.tempPos = tempPos;
    }

    @Override
    public String toString() {
        return "FocusColumn{" +
                "channelId=" + channelId +
                ", channelName='" + channelName + '\'' +
                ", sort=" + sort +
                ", channelUrl='" + channelUrl + '\'' +
                ", channelType='" + channelType + '\'' +
                ", isChoice=" + isChoice +
                ", time='" + time + '\'' +
                ", liveUrl='" + liveUrl + '\'' +
                ", subChannelType=" + subChannelType +
                ", newsFlashType=" + newsFlashType +
                '}';
    }
}
