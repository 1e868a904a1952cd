/*
 * Holds a list of LiveItem objects for one home-screen row, together with a view type and a
 * selected index pos. getPosItem returns the element at pos, so the list and pos must both be set
 * before that call.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class HomeLive implements IListShowData {

    private List<LiveItem> liveList;
    private int viewType;
    private int pos;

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
    public String getDataId() {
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
    public String getTime() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    public List<LiveItem> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveItem> liveList) {
        this.liveList = liveList;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Calls List.get directly. A null liveList throws NullPointerException, and a pos outside 0 to
     * size-1 throws IndexOutOfBoundsException, for example pos 3 on a three-item list.
     */
    public LiveItem getPosItem() {
        return liveList.get(pos);
    }
}
