/*
 * Binds NewsItem entries to News24Holder views inflated from item_news_24_cl. Each holder gets
 * this adapter as its internal-click target, and all data binding is left to BaseHolderAbsAdapter
 * and the holder.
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
import com.tornerex.pingchang.ui.adapter.holder.News24Holder;

import java.util.List;

public class HomeTopNewsListAdapter extends BaseHolderAbsAdapter<NewsItem, News24Holder> {
    public HomeTopNewsListAdapter(Context context, List<NewsItem> data) {
        super(context, data);
    }

    @Override
    public News24Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_24_cl, parent, false);
        News24Holder homeNewsHolder = new News24Holder(context, view);
        // Clicks inside an item's views are reported back through this adapter.
        homeNewsHolder.setInternalClick(this);
        return homeNewsHolder;
    }

    @Override
    public HomeTopNewsListAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public void onBindViewHolder(News24Holder holder, int position) {
        // No binding beyond the base class.
        super.onBindViewHolder(holder, position);
    }
}
