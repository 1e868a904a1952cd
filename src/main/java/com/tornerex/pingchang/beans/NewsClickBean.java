/*
 * Holds a success flag and a long views count, with plain accessors.
 */
package com.tornerex.pingchang.beans;

public class NewsClickBean {
    private boolean isSuccess;
    private long views;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public long getViews() {
        return views;
    }

    public void setViews(long views) {
        this.views = views;
    }
}
