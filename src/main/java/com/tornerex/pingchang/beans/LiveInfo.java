/*
 * Holds one live broadcast's details as a plain getter/setter bean and exposes them through two
 * interfaces. Through IDataDate, the date text is liveTime read with a fixed pattern, and a Date
 * can be stored next to it. Through IShares, only a title and a URL built from sharedUrl are
 * supplied. The stored Date and liveTime are set separately, and nothing here keeps them in step.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.utils.IDataDate;
import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;

import java.sql.Date;

public class LiveInfo implements IDataDate, IShares {
    private String liveId;
    private String liveCompere;
    private String liveTitle;
    private String liveIntro;
    private String liveSource;
    private String liveUrl;
    private String liveTime;
    private boolean isLiving;

    /**
     * Holds whatever Date was last passed to setDataDate. setLiveTime does not reset it, so a
     * caller that changes liveTime must also replace this value if the two are to agree.
     */
    private Date dateTemp;

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveIntro() {
        return liveIntro;
    }

    public void setLiveIntro(String liveIntro) {
        this.liveIntro = liveIntro;
    }

    public String getLiveSource() {
        return liveSource;
    }

    public void setLiveSource(String liveSource) {
        this.liveSource = liveSource;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getLiveCompere() {
        return liveCompere;
    }

    public void setLiveCompere(String liveCompere) {
        this.liveCompere = liveCompere;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }

    @Override
    public Date getDataDate() {
        return dateTemp;
    }

    @Override
    public void setDataDate(Date dataDate) {
        dateTemp = dataDate;
    }

    @Override
    @NonNull
    public String getDatePattern() {
        // Describes how getDateString is laid out: four-digit year, month and day, then 24-hour
        // hours, minutes and seconds.
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getDateString() {
        return getLiveTime();
    }

    private String sharedUrl;

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    @Override
    public String getShareTitle() {
        return liveTitle;
    }

    @Override
    public String getShareH5() {
        // The H5, image and digest share fields are not provided; each of these three getters
        // returns null.
        return null;
    }

    @Override
    public String getShareImage() {
        return null;
    }

    @Override
    public String getShareDigest() {
        return null;
    }

    @Override
    public String getShareURL() {
        // Builds the share link by passing a fixed files base address and sharedUrl to
        // UrlUtils.linkUrls; sharedUrl is only set through setSharedUrl.
        return UrlUtils.linkUrls("http://files.example/", sharedUrl);
    }
}
