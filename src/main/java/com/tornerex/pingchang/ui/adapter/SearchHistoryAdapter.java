/*
 * Shows saved search keywords followed by one foot row, but only when at least one keyword exists.
 * The position equal to getDataSize() is the foot: it gets a placeholder SearchKeyWords(true) and
 * view type 1, which onCreateViewHolder maps to the foot holder, while type 0 gives a keyword row.
 * Both kinds of holder report internal clicks to this adapter.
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
import com.tornerex.pingchang.ui.adapter.holder.SearchHistoryFootHolder;
import com.tornerex.pingchang.ui.adapter.holder.SearchHistoryHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseHolderAbsAdapter<SearchKeyWords, SearchHistoryHolder> {
    public SearchHistoryAdapter(Context context, List<SearchKeyWords> data) {
        super(context, data);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows, so the foot is hidden; 5 keywords give 6 rows with
        // the foot at position 5.
        int c = 0;
        if (data != null && (c = data.size()) > 0)
            return c + 1;
        else
            return 0;
    }

    //添加此项
    @Override
    public SearchKeyWords getItem(int position) {
        // A new placeholder is made on each call for the foot position.
        return position == getDataSize() ? new SearchKeyWords(true) : super.getItem(position);
    }

    //返回item的类型，根据最后一个项目，返回不同的view类型
    @Override
    public int getItemViewType(int position) {
        return position == getDataSize() ? 1 : super.getItemViewType(position);
    }

    @Override
    public SearchHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchHistoryHolder holder;
        // Only type 0 gets a keyword row; the foot's type 1, or any other base value, gets the
        // foot layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
            holder = new SearchHistoryHolder(context, view);
            holder.setInternalClick(this);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_history_foot, parent, false);
            SearchHistoryFootHolder searchHistoryFootHolder = new SearchHistoryFootHolder(context, view);
            searchHistoryFootHolder.setInternalClick(this);
            holder = searchHistoryFootHolder;
        }
        return holder;
    }

    @Override
    public SearchHistoryAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }
}
