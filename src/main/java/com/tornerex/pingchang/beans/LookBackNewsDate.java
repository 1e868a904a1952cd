/*
 * Describes one replay date: its date text, the URL of its programme list, and paging state in
 * which index counts up from -1 towards total. It gives IDataDate the date text with a day-only
 * pattern but keeps no Date.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.utils.IDataDate;

import java.io.Serializable;
import java.sql.Date;

public class LookBackNewsDate implements Serializable, IDataDate, Comparable<LookBackNewsDate> {

    private static final long serialVersionUID = -6031910488721586941L;
    private String programmeDate;
    private String programmeListUrl;

    public String getProgrammeDate() {
        return programmeDate;
    }

    public void setProgrammeDate(String programmeDate) {
        this.programmeDate = programmeDate;
    }

    public String getProgrammeListUrl() {
        return programmeListUrl;
    }

    public void setProgrammeListUrl(String newsListUrl) {
        this.programmeListUrl = newsListUrl;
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
        // True once the last page has been reached: with total 3, index 2 gives 2 >= 2; with total
        // 0, the starting index -1 already gives true.
        return index >= total - 1;
    }

    @Override
    public Date getDataDate() {
        return null;
    }

    /**
     * Discards the Date, so getDataDate always returns null.
     */
    @Override
    public void setDataDate(Date dataDate) {
    }

    @Override
    @NonNull
    public String getDatePattern() {
        return "yyyy-MM-dd";
    }

    @Override
    public String getDateString() {
        return programmeDate;
    }


    @Override
    public int compareTo(@NonNull LookBackNewsDate o) {
        return 0;
    }
}
