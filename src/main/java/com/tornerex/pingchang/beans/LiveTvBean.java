/*
 * Wraps a list of FChannel with a selected position and a view type, so the set can sit in a list
 * as one IListShowData row. Apart from getDataViewType, every interface getter returns null or 0.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class LiveTvBean implements IListShowData {
    private int pos;
    private List<FChannel> list;
    private int viewType;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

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

    public List<FChannel> getList() {
        return list;
    }
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
    public FChannel getPosItem(){
        // Needs setList to have been called with a non-null list and pos between 0 and size minus
        // 1, otherwise the lookup throws; for example, pos 3 on a three-element list is out of
        // range.
        return list.get(pos);
    }
    public void setList(List<FChannel> list) {
        this.list = list;
    }
}
