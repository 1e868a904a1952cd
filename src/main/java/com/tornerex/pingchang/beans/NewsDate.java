/*
 * Describes one news date: its date text, the URL of its news list, paging state in which index
 * counts up from -1 towards total, and a cached Date. setNewsDate clears that cache when the text
 * changes, so getDataDate cannot return a Date taken from an earlier value.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.utils.IDataDate;

import java.io.Serializable;
import java.sql.Date;

public class NewsDate implements Serializable, IDataDate, Comparable<NewsDate> {

    private static final long serialVersionUID = -6031910488721586941L;
    private String newsDate;
    private String newsListUrl;

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        // TextUtils.equals treats two nulls as equal, so setting the same text again keeps
        // dateTemp; only a real change clears it.
        if (!TextUtils.equals(newsDate, this.newsDate)) {
            dateTemp = null;
        }
        this.newsDate = newsDate;
    }

    public String getNewsListUrl() {
        return newsListUrl;
    }

    public void setNewsListUrl(String newsListUrl) {
        this.newsListUrl = newsListUrl;
    }

    private int total;
    private int index = -1;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean hasGettedAll() {
        // With total 5, index 4 makes this true; with total 0 it is true from the start, because
        // index begins at -1.
        return index >= total - 1;
    }

    private Date dateTemp;

    @Override
    public Date getDataDate() {
        return dateTemp;
    }

    @Override
    public void setDataDate(Date dataDate) {
        dateTemp = dataDate;
    }

    @Override
    @NonNull
    public String getDatePattern() {
        return "yyyy-MM-dd";
    }

    @Override
    public String getDateString() {
        return newsDate;
    }

    @Override
    public int compareTo(@NonNull NewsDate o) {
        return 0;
    }
}
