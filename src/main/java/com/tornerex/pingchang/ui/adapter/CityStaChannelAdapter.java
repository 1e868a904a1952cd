/*
 * Lists FCityState items with one CityStaChannelHolder per row from item_city_state_channel. Each
 * new holder gets the adapter as its internal click handler and, separately, the onSubscribeClick
 * listener current at that moment, so setOnSubscribeClick must be called before rows are created
 * to reach every holder.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FCityState;
import com.tornerex.pingchang.ui.adapter.holder.CityStaChannelHolder;

import java.util.List;

public class CityStaChannelAdapter extends BaseHolderAbsAdapter<FCityState, CityStaChannelHolder> {

    private OnItemInternalClick onSubscribeClick;

    public OnItemInternalClick getOnSubscribeClick() {
        return onSubscribeClick;
    }

    public void setOnSubscribeClick(OnItemInternalClick onSubscribeClick) {
        this.onSubscribeClick = onSubscribeClick;
    }

    public CityStaChannelAdapter(Context context, List<FCityState> Data) {
        super(context, Data);
    }

    @Override
    public CityStaChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_city_state_channel, parent, false);
        CityStaChannelHolder holder = new CityStaChannelHolder(context, itemView);
        holder.setInternalClick(this);
        // Copied into the holder now; a listener set later does not reach holders that already
        // exist.
        holder.setOnItemInternalClick(onSubscribeClick);
        return holder;
    }

    @Override
    public CityStaChannelAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }
}
