/*
 * Supplies SpecialFrgHolder rows for NewsItem data, inflating item_special for every view type and
 * handing that view type to the holder so it can choose how to draw. The list and the binding live
 * in BaseHolderAbsAdapter, and the constructor passes the context and list straight to it.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.adapter.holder.SpecialFrgHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class SpecialFrgAdapter<T extends IListShowData> extends
        BaseHolderAbsAdapter<NewsItem, SpecialFrgHolder> {


    public SpecialFrgAdapter(Context context, List<NewsItem> listData, int template) {
        super(context, listData);
    }

    @Override
    public SpecialFrgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_special, parent, false);
        SpecialFrgHolder specialHolder = new SpecialFrgHolder(context, view);
        specialHolder.setType(viewType);
        // Registering the adapter as the holder's internal click target routes clicks inside a row
        // back through the adapter.
        specialHolder.setInternalClick(this);
        return specialHolder;
    }

    /**
     * Returns this, typed as SpecialFrgAdapter, so the calls can be chained.
     */
    @Override
    public SpecialFrgAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    public void setAct(boolean isAct) {
    }

}
