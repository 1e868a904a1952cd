/*
 * Describes one featured live item: two URL strings (liveUrl, liveContentUrl), an image, a title,
 * a source, a time string, an id and a status string. Unlike most sibling rows it maps its fields
 * onto the list interface: getDataId returns liveId, getTime returns liveTime, getDataTitle
 * returns liveTitle and getDataImg returns liveImg. getDataViewType is fixed at 0, and the tag,
 * type and owner getters return null or 0.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

public class LiveFocusItem implements IListShowData {
    private String liveUrl;
    private String liveImg;
    private String liveTitle;
    private String liveSource;
    private String liveTime;
    private String liveContentUrl;
    private String liveId;
    /**
     * Kept as a plain String, and nothing here checks or compares its value.
     */
    private String status;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLiveSource() {
        return liveSource;
    }

    public void setLiveSource(String liveSource) {
        this.liveSource = liveSource;
    }

    public String getLiveImg() {
        return liveImg;
    }

    /**
     * The parameter is named img but sets liveImg, the same value getDataImg returns.
     */
    public void setLiveImg(String img) {
        this.liveImg = img;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getLiveContentUrl() {
        return liveContentUrl;
    }

    public void setLiveContentUrl(String liveContentUrl) {
        this.liveContentUrl = liveContentUrl;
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
    public String getDataTitle() {
        return liveTitle;
    }

    @Override
    public String getDataImg() {
        return liveImg;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    /**
     * There is no viewType field, so every instance reports layout 0.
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
