/*
 * List entry for a title row that implements IListShowData. Only title and viewType reach the
 * interface getters, and the other getters return null. getDataType reports whether another Titles
 * is linked through otherTemp, and dateString is reached only through its own accessors.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

public class Titles implements IListShowData {

    private String title;
    private String dateString;
    /**
     * Another Titles linked to this one. toString prints it in turn, so a chain of links prints
     * every entry in it.
     */
    private Titles otherTemp;
    private int viewType;

    @Override
    public String getDataTitle() {
        return title;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public int getDataType() {
        // Returns 1 when no otherTemp is linked and 0 when one is. A fresh Titles reports 1, and
        // after setOtherTemp(x) with a non-null x it reports 0.
        return otherTemp == null ? 1 : 0;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    @Override
    public String getDataId() {
        return null;
    }

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public Titles getOtherTemp() {
        return otherTemp;
    }

    public void setOtherTemp(Titles otherTemp) {
        this.otherTemp = otherTemp;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        return "Titles{" +
                Integer.toHexString(hashCode()) +
                " & title='" + title + '\'' +
                ", dateString='" + dateString + '\'' +
                ", otherTemp=" + otherTemp +
                ", viewType=" + viewType +
                '}';
    }
}
