/*
 * Binds FHistory entries to HistoriesHolder rows and puts a date header above the first entry of
 * each calendar day. Each entry's time is formatted as yyyy-MM-dd and compared with the previous
 * entry's string, so one header per day appears only when entries of the same day sit next to each
 * other in the list. Each holder reports internal clicks to this adapter.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FHistory;
import com.tornerex.pingchang.ui.adapter.holder.HistoriesHolder;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class HistoriesAdapter extends BaseHolderAbsAdapter<FHistory, HistoriesHolder> {
    public HistoriesAdapter(Context context, List<FHistory> data) {
        super(context, data);
    }

    @Override
    public HistoriesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_histories, parent, false);
        HistoriesHolder historiesHolder = new HistoriesHolder(context, view);
        // Makes this adapter the holder's internal-click target.
        historiesHolder.setInternalClick(this);
        return historiesHolder;
    }

    @Override
    public HistoriesAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public void onBindViewHolder(HistoriesHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FHistory focusHistory = data.get(position);
        // The stored time is treated as milliseconds since the epoch and formatted in the device's
        // default time zone.
        Date hDate = new Date(focusHistory.getHistoryTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String hTime = format.format(hDate);
        if (position == 0) {
            holder.tvTimeTitle.setText(hTime);
            holder.llTimeTitle.setVisibility(View.VISIBLE);
        } else {
            // Example: if rows 0 and 1 format to the same day string, row 1 hides its header; if
            // row 2 gives a different string, row 2 shows that new day.
            FHistory previous = data.get(position - 1);
            Date pDate = new Date(previous.getHistoryTime());
            String pTime = format.format(pDate);
            // The header is hidden explicitly because a recycled holder may still show one from an
            // earlier row.
            if (pTime.equals(hTime))
                holder.llTimeTitle.setVisibility(View.GONE);
            else {
                holder.tvTimeTitle.setText(hTime);
                holder.llTimeTitle.setVisibility(View.VISIBLE);
            }
        }


        // The holder fills the remaining fields after the header is decided.
        holder.setData(data.get(position));
    }
}
