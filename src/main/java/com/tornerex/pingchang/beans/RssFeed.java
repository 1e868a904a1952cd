/*
 * Collects an RSS channel's header fields and its items. The header fields are write-only here,
 * and items go in through addItem and come out through getList.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * RSS 频道
 */
public class RssFeed implements Serializable {
    private static final long serialVersionUID = -2527669484129425608L;

    private String title;
    private String link;
    private String description;
    private String pubDate;
    private Image image;
    /**
     * Starts as an empty ArrayList so addItem works before any item exists; getList returns this
     * same list, not a copy.
     */
    private List<RssItem> list = new ArrayList<>();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public List<RssItem> getList() {
        return list;
    }

    public void addItem(RssItem item) {
        list.add(item);
    }
}
