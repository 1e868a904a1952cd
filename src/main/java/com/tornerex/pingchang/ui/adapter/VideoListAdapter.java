/*
 * Builds list rows for news items from the hot-video item layout, each in a VideoListHolder whose
 * internal clicks are routed back through the adapter to the listener set with
 * setItemInternalClick.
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
import com.tornerex.pingchang.ui.adapter.holder.VideoListHolder;

import java.util.List;

public class VideoListAdapter extends BaseHolderAbsAdapter<NewsItem, VideoListHolder> {


    public VideoListAdapter(Context context, List<NewsItem> data) {
        super(context, data);
    }

    @Override
    public VideoListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.item_hot_video_list,parent,false);
        VideoListHolder holder = new VideoListHolder(context, view);
        // Registers the adapter itself as the holder's internal-click target, so row clicks reach
        // the listener set on the adapter.
        holder.setInternalClick(VideoListAdapter.this);
        return holder;
    }

    /**
     * Overrides only to narrow the return type, so callers can chain the call on a
     * VideoListAdapter.
     */
    @Override
    public VideoListAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }
}
