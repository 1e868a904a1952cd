/*
 * Shows Branch items, each in a DepartHolder built from the item_depart layout. Each holder
 * reports its internal clicks to this adapter, which hands them to the handler set through
 * setItemInternalClick, or drops them when none is set.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.Branch;
import com.tornerex.pingchang.beans.FRebellion;
import com.tornerex.pingchang.ui.adapter.holder.BaseBranchHolder;
import com.tornerex.pingchang.ui.adapter.holder.DepartHolder;

import java.util.List;

public class DepartAdapter extends BaseHolderAbsAdapter<Branch, BaseBranchHolder> implements OnItemInternalClick {

    private OnVideoClickListener mListener;

    public DepartAdapter(Context context, List<Branch> list) {
        super(context, list);
    }

    /**
     * Callback that receives the row view, the clicked view and the FRebellion involved.
     */
    public interface OnVideoClickListener {
        void onVideoClick(View itemView, View view, FRebellion rebellion);
    }

    @Override
    public BaseBranchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        BaseBranchHolder holder = null;
        // Every view type gets the same holder and layout.
        holder = new DepartHolder(context, inflater.inflate(R.layout.item_depart, parent,false));
        holder.setInternalClick(this);

        return holder;
    }

    private OnItemInternalClick onItemInternalClick;

    @Override
    public void onItemInternalClick(View itemView, View view, int position) {
        if (onItemInternalClick!=null){
            onItemInternalClick.onItemInternalClick(itemView,view,position);
        }
    }

    @Override
    public DepartAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        onItemInternalClick = itemInternalClick;
        return this;
    }

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.mListener = listener;
    }


}
