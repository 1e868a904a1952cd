/*
 * One dynamic post in a live feed: its text, a list of images and a publish time string, plus a
 * view type and a data mode reported through the list interface. getDateString and getDatePattern
 * expose the publish time and its format. setDataDate and getDataDate keep a Date for it in
 * dateTemp, and setPubTime drops that Date whenever the time text changes. getTitle-style access
 * goes through getDataTitle and getContentText, which both return the same text.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.sql.Date;
import java.util.List;

public class LiveDynamic implements ILiveDy {

    private String dynamicText;
    private List<ImageInfo> dynamicImage;
    private String pubTime;

    /**
     * Cached Date for pubTime. It is null until setDataDate stores one, and setPubTime resets it
     * to null when the time text changes.
     */
    private Date dateTemp;
    private int viewType;
    private int dataMode;
    private boolean isLiving = false;
    private boolean hasCheckImages;

    @Override
    public String getDataTitle() {
        return dynamicText;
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
        return dataMode;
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
        return dateTemp;
    }

    @Override
    public void setDataDate(Date date) {
        dateTemp = date;
    }

    /**
     * Four-digit year, month and day, then 24-hour time to the second, written in SimpleDateFormat
     * pattern letters.
     */
    @NonNull
    @Override
    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getDateString() {
        return pubTime;
    }

    public String getDynamicId() {
        return null;
    }

    @Override
    public String getContentText() {
        return dynamicText;
    }

    @Override
    public String getDyVideoUrl() {
        return null;
    }

    public void setContentText(String contentText) {
        this.dynamicText = contentText;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        // TextUtils.equals treats two nulls as equal. Setting the same text again, or null again,
        // keeps the cached date, while any different text clears it so a stale Date is not
        // returned.
        if (!TextUtils.equals(this.pubTime, pubTime)) {
            dateTemp = null;
        }
        this.pubTime = pubTime;
    }

    @Override
    public List<ImageInfo> getContentImage() {
        return dynamicImage;
    }

    public void setContentImage(List<ImageInfo> contentImage) {
        this.dynamicImage = contentImage;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    @Override
    public String getTime() {
        return pubTime;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    public boolean isHasCheckImages() {
        return hasCheckImages;
    }

    public void setHasCheckImages(boolean hasCheckImages) {
        this.hasCheckImages = hasCheckImages;
    }
}
