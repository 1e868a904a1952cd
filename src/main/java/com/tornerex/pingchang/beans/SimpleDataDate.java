/*
 * Implements IDataDate with a pattern, a date string and a cached Date. The pattern and string
 * setters clear the cache whenever the new value differs, so a Date taken from the old text is not
 * served. setDataDate stores whatever Date it is given.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.utils.IDataDate;

import java.sql.Date;

public class SimpleDataDate implements IDataDate {

    /**
     * Null after either constructor until setDataDate stores a value.
     */
    private Date temp;
    private String pattern;
    private String dateStr;

    public SimpleDataDate(String pattern) {
        this.pattern = pattern;
    }

    public SimpleDataDate(String pattern, String dateStr) {
        this.pattern = pattern;
        this.dateStr = dateStr;
    }

    @Override
    public Date getDataDate() {
        return temp;
    }

    @Override
    public void setDataDate(Date dataDate) {
        this.temp = dataDate;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        return pattern;
    }

    @Override
    public String getDateString() {
        return dateStr;
    }

    public void setPattern(String pattern) {
        // The comparison runs before the assignment, because afterwards the two values would
        // always match. TextUtils.equals treats null and null as equal, so setting the same
        // pattern, null included, keeps the cache.
        boolean equal = TextUtils.equals(pattern, this.pattern);
        this.pattern = pattern;
        if (!equal) {
            temp = null;
        }
    }

    public void setDateStr(String dateStr) {
        boolean equal = TextUtils.equals(dateStr, this.dateStr);
        this.dateStr = dateStr;
        if (!equal) {
            temp = null;
        }
    }
}
