/*
 * Represents one entry in a live listing and is serializable, so the whole object can be passed
 * on. It implements the home-list interface, which gives list code a title, image, tag, id, time,
 * view type and live flag. The same liveTime string serves as getTime and as the date text for
 * IDataDate, read with a fixed pattern, while timeTemp caches a Date for it. setLiveTime keeps
 * that cache current by dropping it whenever the text changes. Both owner lookups return null and
 * the data type is always 0.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.datainf.ILiveHomeItem;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;

public class LiveItem implements ILiveHomeItem, Serializable {

    private static final long serialVersionUID = 511002234444831796L;
    private String liveTitle;
    private String liveTime;
    private String liveUrl;
    private String liveImage;
    private String channelName;
    private String liveId;
    private String liveSource;
    private String liveContentUrl;
    /**
     * Cached Date for liveTime, shared by getDataDate/setDataDate and getTimeTemp/setTimeTemp;
     * null means no value is cached.
     */
    private Date timeTemp;
    private boolean hasMore = false;
    /**
     * Defaults to 3 and is what getDataViewType reports until setViewType replaces it.
     */
    private int viewType = 3;
    private boolean isMute = false;

    @Override
    public String getDataTitle() {
        return liveTitle;
    }

    @Override
    public String getDataImg() {
        return liveImage;
    }

    @Override
    public String getDataTag() {
        return channelName;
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
    public Date getDataDate() {
        return timeTemp;
    }

    @Override
    public void setDataDate(Date dataDate) {
        timeTemp = dataDate;
    }

    @Override
    @NonNull
    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getDateString() {
        // The date text is the raw liveTime string, read through getLiveTime and expected to
        // follow the pattern above.
        return getLiveTime();
    }

    @Override
    public String getDataId() {
        return liveId;
    }

    @Override
    public String getTime() {
        return liveTime;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    @Override
    public boolean isLiving() {
        // Reads the isliving field declared just below, which only setLiving writes.
        return isliving;
    }

    private boolean isliving;

    public String getTitle() {
        return liveTitle;
    }

    public void setTitle(String title) {
        liveTitle = title;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        // TextUtils.equals treats two nulls as equal, so setting the same text keeps the cached
        // Date. Any different value, including a change from a string to null, clears it: moving
        // from one time string to another resets timeTemp to null.
        if (!TextUtils.equals(liveTime, this.liveTime)) {
            timeTemp = null;
        }
        this.liveTime = liveTime;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String playUrl) {
        this.liveUrl = playUrl;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getLiveImg() {
        return liveImage;
    }

    public void setLiveImg(String img) {
        this.liveImage = img;
    }

    public void setLiving(boolean living) {
        isliving = living;
    }

    public Date getTimeTemp() {
        return timeTemp;
    }

    public void setTimeTemp(Date timeTemp) {
        this.timeTemp = timeTemp;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveSource() {
        return liveSource;
    }

    public void setLiveSource(String liveSource) {
        this.liveSource = liveSource;
    }

    public String getLiveContentUrl() {
        return liveContentUrl;
    }

    public void setLiveContentUrl(String liveContentUrl) {
        this.liveContentUrl = liveContentUrl;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private String livePlayUrl;

    public String getLivePlayUrl() {
        return livePlayUrl;
    }

    public void setLivePlayUrl(String livePlayUrl) {
        this.livePlayUrl = livePlayUrl;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }
}
