/*
 * Holds one RSS item's title, link, author, date and description, all filled through setters. Only
 * title, link and pubDate have getters, so author and description are write-only in this class.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * RSS 条目
 */
public class RssItem implements Serializable {
    private static final long serialVersionUID = 4470727484319177671L;

    private String title;
    private String link;
    private String author;
    private String pubDate;
    private String description;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /**
     * Returns the raw string that was set; nothing here parses it.
     */
    public String getPubDate() {
        return pubDate;
    }
}
