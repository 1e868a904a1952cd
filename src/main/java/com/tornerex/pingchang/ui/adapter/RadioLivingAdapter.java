/*
 * Lists FChannel radio channels with at most one row marked selected, tracked by index. The
 * constructor turns on the base adapter's selection support through canSelector. isSelected then
 * reports a row as selected only when its position equals selectPos, which callers set; -1 means
 * no row. Each holder reports internal clicks to this adapter.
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

public class RadioLivingAdapter extends BaseHolderAbsAdapter<FChannel, RadioLivingHolder> {

    /**
     * -1 matches no position, so nothing is selected until setSelectPos is called.
     */
    private int selectPos = -1;

    public RadioLivingAdapter(Context context, List<FChannel> data) {
        super(context, data);
        canSelector=true;
    }


    @Override
    public RadioLivingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_radio_living, parent, false);
        RadioLivingHolder holder = new RadioLivingHolder(context,v);

        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public RadioLivingAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    protected boolean isSelected(FChannel fChannel, int position) {
        return position == selectPos;
    }
    /**
     * Only stores the index and makes no notify call, so selection changes show when rows are next
     * bound.
     */
    public void setSelectPos(int pos){
        selectPos=pos;
    }

    public int getSelectPos() {
        return selectPos;
    }
}
