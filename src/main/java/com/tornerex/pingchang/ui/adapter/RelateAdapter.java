/*
 * Lists related NewsItem entries as RelateHolder rows, one per item, each holder reporting its
 * internal clicks to this adapter; a null list is counted as empty.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.adapter.holder.RelateHolder;

import java.util.List;

public class RelateAdapter extends BaseHolderAbsAdapter<NewsItem, RelateHolder> {

    public RelateAdapter(Context context, List<NewsItem> data) {
        super(context, data);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing on size().
        return data != null ? data.size() : 0;
    }

    @Override
    public RelateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_relate, parent, false);
        RelateHolder rh = new RelateHolder(context, v);
        rh.setInternalClick(this);
        return rh;
    }
}
