/*
 * Shows IListShowData items as RebllionPicHolder rows. Every view type gets the same holder and
 * layout, although getItemViewType passes on each item's getDataType. Holders report internal
 * clicks to this adapter, which relays them to the one listener stored by setItemInternalClick, if
 * one is set.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FRebellion;
import com.tornerex.pingchang.ui.adapter.holder.BaseRebllionHolder;
import com.tornerex.pingchang.ui.adapter.holder.RebllionPicHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class RebllionAdapter extends BaseHolderAbsAdapter<IListShowData, BaseRebllionHolder> implements OnItemInternalClick {

    private OnVideoClickListener mListener;
    private OnItemInternalClick onItemInternalClick;

    public RebllionAdapter(Context context, List<IListShowData> data) {
        super(context, data);
    }


    @Override
    public BaseRebllionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        BaseRebllionHolder rebllionHolder = new RebllionPicHolder(context, inflater.inflate(R.layout.item_rebllion_pic, parent, false));
        rebllionHolder.setInternalClick(this);
        return rebllionHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores this value, so it only keeps rows of different data types in
        // separate recycling pools.
        return data.get(position).getDataType();
    }

    @Override
    public void onItemInternalClick(View itemView, View v, int pos) {
        // With no listener set, the click is dropped.
        if (onItemInternalClick != null) {
            onItemInternalClick.onItemInternalClick(itemView, v, pos);
        }
    }

    @Override
    public RebllionAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        // Stored in this class's own field instead of being passed to super, so the relay above is
        // the path clicks take.
        onItemInternalClick = itemInternalClick;
        return this;
    }

    public void setOnVideoClickListener(OnVideoClickListener l) {
        mListener = l;
    }

    /**
     * Callback for a video tap on a row, carrying the row's views and its FRebellion.
     */
    public interface OnVideoClickListener {
        void onVideoClick(View itemView, View v, FRebellion rebellion);
    }

}
