/*
 * Pairs a news id with its view count, which is held as a long; both are read-only.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 新闻浏览量
 */
public class NewsClickCountBean implements Serializable {
    private static final long serialVersionUID = 456768281169278315L;

    private String id;
    private long views;

    public String getId() {
        return id;
    }

    public long getViews() {
        return views;
    }
}
