/*
 * Lists live channels as item_radio_living rows and marks one of them as selected. Selection is
 * enabled in the base adapter through canSelector, and isSelected answers by comparing the row
 * position with selectPos, which starts at -1, so no row is marked.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FChannel;
import com.tornerex.pingchang.ui.adapter.holder.RadioLivingHolder;

import java.util.List;

/**
 * 直播列表通用下划线适配器
 */

public class TvListAdapter extends BaseHolderAbsAdapter<FChannel,RadioLivingHolder> {

    private int selectPos = -1;

    public TvListAdapter(Context context, List<FChannel> listData) {
        super(context, listData);
        canSelector = true;
    }

    @Override
    public RadioLivingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_radio_living,parent,false);
        RadioLivingHolder holder=new RadioLivingHolder(context,view);
        // Clicks inside the holder are routed back through the adapter.
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public TvListAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    protected boolean isSelected(FChannel f, int pos) {
        // The channel itself is not consulted, so after the list is reordered the mark stays on
        // the position, not the channel.
        return pos == selectPos;
    }

    /**
     * Only stores the position; the rows change only after the adapter is refreshed.
     */
    public void setSelectPos(int selectPos){
        this.selectPos = selectPos;
    }

    public int getSelectPos(){
        return selectPos;
    }
}
