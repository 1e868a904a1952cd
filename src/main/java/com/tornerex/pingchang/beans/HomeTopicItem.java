/*
 * Describes one topic entry on the home screen: a title, a URL and an image string, a position
 * index, two flags for drawing a divider above and below, an optional wrapped NewsItem and a view
 * type. getDataViewType returns the view type. Every other interface getter returns null or 0, so
 * the title and image reach the list only through the plain getters. Both constructors leave the
 * strings null, the flags false and position 0.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

public class HomeTopicItem implements IListShowData {

    private String newsTitle;
    private String newsUrl;
    private String newsImage;
    private int position;
    private boolean isShowTopDivider;
    private boolean isShowBottomDivider;
    private NewsItem newsItem;
    private int viewType;

    public HomeTopicItem() {
    }

    /**
     * Stores only the NewsItem. The title, URL and image fields are not filled from it, so they
     * stay null unless set separately.
     */
    public HomeTopicItem(NewsItem newsItem) {
        this.newsItem = newsItem;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsImage(String newsImage) {
        this.newsImage = newsImage;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public boolean isShowTopDivider() {
        return isShowTopDivider;
    }

    public void setShowTopDivider(boolean showTopDivider) {
        isShowTopDivider = showTopDivider;
    }

    public boolean isShowBottomDivider() {
        return isShowBottomDivider;
    }

    public void setShowBottomDivider(boolean showBottomDivider) {
        isShowBottomDivider = showBottomDivider;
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
        return viewType;
    }


    @Override
    public IListData getOwner() {
        return null;
    }

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    public NewsItem getNewsItem() {
        return newsItem;
    }

    public void setNewsItem(NewsItem newsItem) {
        this.newsItem = newsItem;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Labels newsUrl as imgUrl, and leaves out the title, image, position and both divider flags.
     */
    @Override
    public String toString() {
        return "HomeTopicItem{" +
                "imgUrl=" + newsUrl +
                ", newsItem =" + newsItem +
                ", viewType=" + viewType +
                '}';
    }
}
