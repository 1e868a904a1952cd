/*
 * Wraps a list of FSubscribe entries as one list row whose layout comes from setViewType. The
 * remaining interface getters return null or 0, so the entries are reached only through getList.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class LiveHomeAdvance implements IListShowData {

    /**
     * Null until setList is called, and getList returns the stored reference rather than a copy.
     */
    private List<FSubscribe> list;
    /**
     * Stays 0 until setViewType is called, and getDataViewType returns it unchanged.
     */
    private int viewType;

    @Override
    public String getDataTitle() {
        return null;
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
        return 0;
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

    public List<FSubscribe> getList() {
        return list;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setList(List<FSubscribe> list) {
        this.list = list;
    }
}
