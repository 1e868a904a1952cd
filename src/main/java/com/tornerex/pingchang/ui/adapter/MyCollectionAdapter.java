/*
 * Shows the user's FCollect entries in MyCollectionHolder rows, with binding and data storage left
 * to the base adapter. Each holder reports internal clicks to this adapter, and the callback
 * passed to setItemInternalClick is stored by the base adapter.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FCollect;
import com.tornerex.pingchang.ui.adapter.holder.MyCollectionHolder;

import java.util.List;

public class MyCollectionAdapter extends BaseHolderAbsAdapter<FCollect, MyCollectionHolder> {

    public MyCollectionAdapter(Context context, List<FCollect> data) {
        super(context, data);
    }

    @Override
    public MyCollectionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for every row; the bean's view type only separates the recycled-view pools.
        View view= LayoutInflater.from(context).inflate(R.layout.item_collection,parent,false);
        MyCollectionHolder holder=new MyCollectionHolder(context,view);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getDataViewType();
    }

    /**
     * Returns this adapter's own type, so the setter can be chained after the constructor.
     */
    @Override
    public MyCollectionAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }
}
