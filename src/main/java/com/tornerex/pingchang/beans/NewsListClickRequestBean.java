/*
 * Request body that carries a list of NewsIdBean entries through one getter and setter pair.
 */
package com.tornerex.pingchang.beans;

import java.util.List;

public class NewsListClickRequestBean {
    private List<NewsIdBean> newsIds;

    public List<NewsIdBean> getNewsIds() {
        return newsIds;
    }

    public void setNewsIds(List<NewsIdBean> newsIds) {
        this.newsIds = newsIds;
    }
}
