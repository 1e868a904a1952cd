/*
 * Lists hot search keywords, each row inflated from item_search_order with a SearchHotHolder; the
 * adapter itself is handed to each holder as its inner-click handler.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.SearchKeyWords;
import com.tornerex.pingchang.ui.adapter.holder.SearchHotHolder;

import java.util.List;

public class SearchHotAdapter extends BaseHolderAbsAdapter<SearchKeyWords, SearchHotHolder>{

    public SearchHotAdapter(Context context, List<SearchKeyWords> data) {
        super(context, data);
    }

    @Override
    public SearchHotHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_order, parent, false);
        SearchHotHolder holder = new SearchHotHolder(context, view);
        // The holder reports clicks inside its row to this adapter rather than straight to an
        // outside listener.
        holder.setInternalClick(this);
        return holder;
    }

    /**
     * Overridden only to narrow the return type, so a caller can chain further calls on the
     * SearchHotAdapter it gets back.
     */
    @Override
    public SearchHotAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }
}
