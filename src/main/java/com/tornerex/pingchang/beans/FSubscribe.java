/*
 * Describes a subscribable live item that is both a row in the xUtils-mapped table FSubscribe and
 * an entry for list display. The list-display getters map onto the live fields: title to
 * liveTitle, image to liveImage, tag to liveSource, id to liveId and time to liveTime. For dates,
 * getDateString returns the raw liveTime string and getDatePattern a fixed pattern. getDataDate
 * returns the Date cached in dateTemp, which setLiveTime drops whenever the time string changes.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.pingchang.ui.datainf.IAdvanceData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "FSubscribe")
public class FSubscribe implements IListShowData, IAdvanceData, Serializable, IDataDate {
    /**
     * liveId is the table's primary key and is not generated by the database, so it must be set
     * before saving; it is also what getDataId returns.
     */
    @Column(autoGen = false, name = "liveId", isId = true)
    private String liveId;
    @Column(name = "liveImage")
    private String liveImage;
    @Column(name = "liveSource")
    private String liveSource;
    @Column(name = "liveTime")
    private String liveTime;
    @Column(name = "liveTitle")
    private String liveTitle;
    @Column(name = "liveUrl")
    private String liveUrl;
    @Column(name = "isSubscribe")
    private boolean isSubscribe;
    @Column(name = "liveContentUrl")
    private String liveContentUrl;
    private int pageAll;
    private int pageIndex;
    private Date dateTemp;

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
        return liveSource;
    }

    @Override
    public String getDataId() {
        return liveId;
    }

    @Override
    public int getDataType() {
        // Type and view type are always 0, and getOwner and getOwenerData return null, so every
        // FSubscribe reports the same kind and no owner.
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

    /**
     * Reports the stored isSubscribe column flag directly; setSubscribe is its only writer.
     */
    @Override
    public boolean isSubscribe() {
        return isSubscribe;
    }

    @Override
    public String getTime() {
        return liveTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveImage() {
        return liveImage;
    }

    public void setLiveImage(String liveImage) {
        this.liveImage = liveImage;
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
        // TextUtils.equals counts two nulls as equal, so the cache is cleared only on a real
        // change; setting the same string again keeps dateTemp, while setting a different one sets
        // it to null.
        if (!TextUtils.equals(liveTime, this.liveTime)) {
            dateTemp = null;
        }
        this.liveTime = liveTime;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveContentUrl() {
        return liveContentUrl;
    }

    public void setLiveContentUrl(String liveContentUrl) {
        this.liveContentUrl = liveContentUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    public int getPageAll() {
        return pageAll;
    }

    public void setPageAll(int pageAll) {
        this.pageAll = pageAll;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Date getDateTemp() {
        return dateTemp;
    }

    public void setDateTemp(Date dateTemp) {
        this.dateTemp = dateTemp;
    }

    @Override
    public Date getDataDate() {
        return dateTemp;
    }

    @Override
    public void setDataDate(Date dataDate) {
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        // The pattern is year-month-day then hour:minute:second, and it is paired with
        // getDateString, which returns liveTime unchanged.
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getDateString() {
        return liveTime;
    }

    @Override
    public String toString() {
        // Lists every field except liveContentUrl.
        return "FSubscribe{" +
                "liveId='" + liveId + '\'' +
                ", liveImage='" + liveImage + '\'' +
                ", liveSource='" + liveSource + '\'' +
                ", liveTime='" + liveTime + '\'' +
                ", liveTitle='" + liveTitle + '\'' +
                ", liveUrl='" + liveUrl + '\'' +
                ", isSubscribe=" + isSubscribe +
                ", pageAll=" + pageAll +
                ", pageIndex=" + pageIndex +
                ", dateTemp=" + dateTemp +
                '}';
    }
}
