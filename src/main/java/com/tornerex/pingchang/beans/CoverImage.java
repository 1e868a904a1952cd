/*
 * Holds one video cover's image URL and its pixel width and height, each with a getter and setter;
 * width and height stay 0 until set.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 视频封面图片
 */
public class CoverImage implements Serializable {
    private static final long serialVersionUID = 3172252839858831688L;

    private String imageUrl;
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
