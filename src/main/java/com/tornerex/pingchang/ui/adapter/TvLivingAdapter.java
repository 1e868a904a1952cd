/*
 * Lists live programmes as item_tv_living rows and marks one of them as selected. canSelector
 * turns selection on in the base adapter, and isSelected compares the row position with selectPos,
 * whose starting value of -1 means no row is marked.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.ui.adapter.holder.TvLivingHolder;

import java.util.List;

/**
 * 直播列表adapter
 */

public class TvLivingAdapter extends BaseHolderAbsAdapter<FProgram,TvLivingHolder> {

    private int selectPos = -1;

    public TvLivingAdapter(Context context, List<FProgram> listData) {
        super(context, listData);
        canSelector = true;
    }

    @Override
    public TvLivingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_tv_living,parent,false);
        TvLivingHolder tvLivingHolder=new TvLivingHolder(context,view);
        // Clicks inside the holder are routed back through the adapter.
        tvLivingHolder.setInternalClick(this);
        return tvLivingHolder;
    }

    @Override
    public TvLivingAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    protected boolean isSelected(FProgram f,int pos){
        // Only the position counts, not the programme, so the mark follows the index if the list
        // changes.
        return pos == selectPos;
    }

    /**
     * Only stores the value; the rows show the new selection only after the adapter is refreshed.
     */
    public void setSelectPos(int selectPos){
        this.selectPos = selectPos;
    }

    public int getSelectPos(){
        return selectPos;
    }
}
