/*
 * Binds NewsItem entries to HomeHotVideoContentHolder views inflated from the hot-video item
 * layout. Data binding and click dispatch are left to BaseHolderAbsAdapter and the holder, and
 * each holder is created with this adapter as its internal-click target.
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
import com.tornerex.pingchang.ui.adapter.holder.HomeHotVideoContentHolder;

import java.util.List;

public class HomeHotVideoContentAdapter extends BaseHolderAbsAdapter<NewsItem, HomeHotVideoContentHolder> {
    public HomeHotVideoContentAdapter(Context context, List<NewsItem> data) {
        super(context, data);
    }

    @Override
    public HomeHotVideoContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_hot_video_content, parent, false);
        HomeHotVideoContentHolder homeHotVideoContentHolder = new HomeHotVideoContentHolder(context, view);
        // Holder clicks inside the item are routed back through this adapter.
        homeHotVideoContentHolder.setInternalClick(this);
        return homeHotVideoContentHolder;
    }

    @Override
    public HomeHotVideoContentAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public void onBindViewHolder(HomeHotVideoContentHolder holder, int position) {
        // Adds nothing beyond the base binding.
        super.onBindViewHolder(holder, position);

    }
}
