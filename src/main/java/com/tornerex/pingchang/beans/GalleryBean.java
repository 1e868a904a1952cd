/*
 * Describes a gallery news entry and implements IDataDate on top of its publish time.
 * getDateString returns the raw pubTime string and getDatePattern a fixed layout, while
 * getDataDate returns the Date cached in pubTimeTemp. setDataDate stores into that cache, and
 * setPubTime drops it when the string changes, so a Date for an old time is not returned.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.utils.IDataDate;

import java.io.Serializable;
import java.sql.Date;

public class GalleryBean implements Serializable, IDataDate {

    private int newsId;
    private String newsCover;
    private int newsCoverType;
    private String newsPicCount;
    private String newsTitle;
    private int newsType;
    private String newsUrl;
    private String pubTime;
    private String newsSource;
    private int skipType;
    /**
     * pubTimeTemp is protected, so subclasses and classes in this package can read or reset the
     * cached Date directly.
     */
    protected Date pubTimeTemp;

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getNewsCover() {
        return newsCover;
    }

    public void setNewsCover(String newsCover) {
        this.newsCover = newsCover;
    }

    public int getNewsCoverType() {
        return newsCoverType;
    }

    public void setNewsCoverType(int newsCoverType) {
        this.newsCoverType = newsCoverType;
    }

    public String getNewsPicCount() {
        return newsPicCount;
    }

    public void setNewsPicCount(String newsPicCount) {
        this.newsPicCount = newsPicCount;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        // The cache is cleared only when the new string differs, with two nulls counted as equal.
        // Switching pubTime from one value to another sets pubTimeTemp to null, but setting the
        // same value again keeps it.
        if(!TextUtils.equals(pubTime,this.pubTime)){
            pubTimeTemp = null;
        }
        this.pubTime = pubTime;
    }

    public String getNewsSource() {
        return newsSource;
    }

    public void setNewsSource(String newsSource) {
        this.newsSource = newsSource;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    @Override
    public Date getDataDate() {
        return pubTimeTemp;
    }

    @Override
    public void setDataDate(Date dataDate) {
        pubTimeTemp = dataDate;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        // Year-month-day then hour:minute:second, where HH means a 24-hour clock in this pattern
        // syntax.
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getDateString() {
        return pubTime;
    }
}
