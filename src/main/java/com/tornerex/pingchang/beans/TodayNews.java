/*
 * Holds a single H5 page address string with one getter and setter.
 */
package com.tornerex.pingchang.beans;

public class TodayNews {
    private String h5Url;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
