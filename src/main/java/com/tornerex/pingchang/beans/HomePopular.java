/*
 * Pairs the home page's popular news items with the moreList string; both are read-only.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 首页热门
 */
public class HomePopular implements Serializable {
    private static final long serialVersionUID = 2365485133430878963L;

    private List<NewsItem> newsList;
    private String moreList;

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public String getMoreList() {
        return moreList;
    }
}
