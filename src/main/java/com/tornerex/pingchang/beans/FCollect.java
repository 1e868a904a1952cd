/*
 * Represents one saved favourite, both as a row of the xUtils FCollect table and as a list item.
 * Each annotated field maps to the named column, and id is the primary key, which the caller must
 * supply because autoGen is false; pubTimeTemp has no column. A single type value drives both
 * getDataType and getDataViewType. The publish time string pubTime is reached through several
 * aliases: setTime, setPubTtime, getPubTtime, getTime and getDateString.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.util.IListShowTypeData;

import java.io.Serializable;
import java.sql.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * @Table 数据库收藏表
 * 收藏对应的实体类
 */
@Table(name = "FCollect")
public class FCollect implements IListShowTypeData, Serializable, IDataDate {

    @Column(name = "type")
    private  int type ;
    /**
     * Two favourites with the same id share one key, so the id must be unique per saved item.
     */
    @Column(name = "id" , isId = true ,autoGen = false)
    private  String id ;
    @Column(name = "url")
    private  String url ;//线上视频地址String
    @Column(name = "title")
    private  String title ;//文本标示
    @Column(name = "pubTime")
    private  String pubTime ;//时间标示
    @Column(name = "img")
    private  String img ;//url地址
    /**
     * The class never fills this itself, so it stays 0 unless setCollectionTime is called.
     */
    @Column(name = "collectionTime")
    private  long collectionTime ;
    @Column(name = "newsMediaLength")
    private  String newsMediaLength ;
    @Column(name = "views")
    protected  long views ;//观看人数！！！
    @Column(name = "lable")
    protected String lable ;//标记
    @Column(name = "sub_news_url")
    protected String sub_news_url;
    @Column(name = "sharedUrl")
    protected String sharedUrl;

    public String getSub_news_url() {
        return sub_news_url;
    }

    public void setSub_news_url(String sub_news_url) {
        this.sub_news_url = sub_news_url;
    }

    private Date pubTimeTemp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setViews(long views){
        this.views = views ;
    }
    public long getViews() {
        return views ;
    }

    @Override
    public String getDataTitle() {
        return title;
    }

    @Override
    public String getDataImg() {
        return img;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public int getDataType() {
        return type;
    }

    /**
     * Same value as getDataType, so one type drives both the item's category and its list layout.
     */
    @Override
    public int getDataViewType() {
        return type;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    @Override
    public String getDataId() {
        return id;
    }

    @Override
    public String getTime() {
        return pubTime;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The fluent setters (setUrl, setTitle, setTime, setImg, setDataType) return this so a
     * favourite can be built in one chained expression; the remaining setters return void.
     */
    public FCollect setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public FCollect setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Writes the same pubTime field as setPubTtime, so whichever runs last wins.
     */
    public FCollect setTime(String pubTtime) {
        this.pubTime = pubTtime;
        return this;
    }

    public String getImg() {
        return img;
    }

    public FCollect setImg(String img) {
        this.img = img;
        return this;
    }

    public FCollect setDataType(int type) {
        this.type = type;
        return this;
    }

    public long getCollectionTime() {
        return collectionTime;
    }

    public String getPubTtime() {
        return pubTime;
    }

    public void setPubTtime(String pubTtime) {
        this.pubTime = pubTtime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNewsMediaLength() {
        return newsMediaLength;
    }

    public void setNewsMediaLength(String newsMediaLength) {
        this.newsMediaLength = newsMediaLength;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setCollectionTime(long collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    @Override
    public String getResourceType() {
        return null;
    }

    @Override
    public java.sql.Date getDataDate() {
        return pubTimeTemp;
    }

    @Override
    public void setDataDate(java.sql.Date date) {

    }

    @NonNull
    @Override
    public String getDatePattern() {
        // Format of the string returned by getDateString, which is pubTime.
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getDateString() {
        return pubTime;
    }
}
