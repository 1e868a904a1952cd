/*
 * Shows FSubscribe entries in MySubscribeHolder rows, with storage and binding left to the base
 * adapter. Rows can be dropped by position with remove, and each holder reports internal clicks to
 * this adapter.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FSubscribe;
import com.tornerex.pingchang.ui.adapter.holder.MySubscribeHolder;

import java.util.List;

public class MySubscribeAdapter extends BaseHolderAbsAdapter<FSubscribe, MySubscribeHolder> {
    public MySubscribeAdapter(Context context, List<FSubscribe> data) {
        super(context, data);
    }

    /**
     * List.remove throws if the index is out of range. notifyDataSetChanged rebinds every row, so
     * the positions held by the rows below the removed one are updated.
     */
    public void remove(int postion){
        data.remove(postion);
        notifyDataSetChanged();
    }

    @Override
    public MySubscribeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_subscribe, parent, false);
        MySubscribeHolder mySubscribeHolder=new MySubscribeHolder(context,view);
        // This holder registers through setOnItemInternalClick, not through setInternalClick like
        // the other holders.
        mySubscribeHolder.setOnItemInternalClick(this);
        return mySubscribeHolder;
    }

    /**
     * Returns this adapter's own type so the setter can be chained.
     */
    @Override
    public MySubscribeAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }
}
