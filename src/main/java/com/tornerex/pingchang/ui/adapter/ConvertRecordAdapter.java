/*
 * Lists ConvertRecordBean rows in ConvertRecordHolder views and tells each holder whether it is
 * the last row. addDatas therefore notifies the previous last index whenever the count changes, so
 * that row can recompute its last-row flag.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ConvertRecordBean;
import com.tornerex.pingchang.ui.adapter.holder.ConvertRecordHolder;

import java.util.List;

public class ConvertRecordAdapter extends BaseHolderAbsAdapter<ConvertRecordBean,ConvertRecordHolder> {

    public ConvertRecordAdapter(Context context, List<ConvertRecordBean> Data) {
        super(context, Data);
    }

    @Override
    public ConvertRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.item_convert_record,parent,false);
        return new ConvertRecordHolder(context,v);
    }

    @Override
    public void onBindViewHolder(ConvertRecordHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Recomputed on every bind, so the flag follows the current item count.
        holder.setLast(position==getItemCount()-1);
    }

    @Override
    public void addDatas(List<ConvertRecordBean> list) {
        int old=getItemCount();
        super.addDatas(list);
        // Example: with 5 rows, adding 3 notifies index 4 so it rebinds; an empty starting list or
        // a batch that leaves the count unchanged skips this.
        if (old>0 && old!=getItemCount()){
            notifyItemChanged(old-1);
        }
    }
}
