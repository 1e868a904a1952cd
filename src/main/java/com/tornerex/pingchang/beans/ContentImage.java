/*
 * Holds one image inside a timeline entry: its URL and its pixel width and height. All three have
 * setters.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 动态内容中的图片
 */
public class ContentImage implements Serializable {
    private static final long serialVersionUID = 2270335252113319628L;

    private String imageUrl;
    /**
     * Plain ints with no check; zero or negative values pass through unchanged.
     */
    private int width;
    private int height;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
