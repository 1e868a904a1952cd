/*
 * Stores an RSS channel image's title, link and URL. It has only setters, so nothing in this class
 * reads the values back.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * RSS 频道的图片
 */
public class Image implements Serializable {
    private static final long serialVersionUID = -3706077756575966621L;

    private String title;
    private String link;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
