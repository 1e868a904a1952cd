/*
 * Lists the news items of one sub-topic, each row showing its title and publish time from
 * topic_news_item and opening the item when tapped. The list may be null, and both the count and
 * the bind step treat null as empty. A tap first navigates through SkipUtil and then informs the
 * optional OnNewsItemClickListener.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.DateUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 专题列表adapter
 */

public class SubTopicNewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    //上下文
    private Context ctx;

    //数据
    private List<NewsItem> dataList = new ArrayList<>();

    //点击监听
    private OnNewsItemClickListener listener;

    public SubTopicNewsListAdapter(Context ctx, List<NewsItem> dataList, OnNewsItemClickListener listener) {
        this.ctx = ctx;
        this.dataList = dataList;
        this.listener = listener;
    }

    /**
     * Delegates to the base adapter, which returns 0, so all rows share one view type and
     * onCreateViewHolder never needs to branch.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.topic_news_item,parent,false);
        return new TopicNewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Skips binding when the list is null or shorter than the position, which leaves the
        // recycled row's old contents in place.
        if (dataList != null && dataList.size() > position) {
            final NewsItem data =  dataList.get(position);
            TopicNewsViewHolder h = (TopicNewsViewHolder)holder;
            h.newsTitle.setText(data.getNewsTitle());
            // The read count is hidden, yet its text is still filled in, so showing the view again
            // needs no extra binding.
            h.clickcount.setVisibility(View.GONE);
            h.clickcount.setText(UIUtils.getReadingNumber(data.getReadCount()));
            h.newsTime.setText(DateUtils.formatDate(DateUtils.getDataDate(data),""));
            h.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation starts before the listener runs, and it gets an empty map of
                    // extra parameters.
                    SkipUtil.skipWithNewsItem(ctx,data,new HashMap<String, String>());
                    if(null != listener){
                        listener.OnItemClick(data);
                    }
                }
            });
        }
    }

    /**
     * 设置列表数据
     * @param list
     */
    public void setDataList(List<NewsItem> list){
        // Takes the list object itself, null included; a null list makes getItemCount return 0.
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList != null? dataList.size() : 0;
    }

    /**
     * ViewHolder
     */
    static class TopicNewsViewHolder extends RecyclerView.ViewHolder{

        LinearLayout layout;
        CustomFontTextView newsTitle;
        CustomFontTextView newsTime;
        CustomFontTextView clickcount;

        /**
         * Looks up the four row views once per holder, so each bind only sets values.
         */
        public TopicNewsViewHolder(View view) {
            super(view);
            layout = (LinearLayout) view.findViewById(R.id.news_item_layout);
            newsTitle = (CustomFontTextView) view.findViewById(R.id.news_title);
            newsTime = (CustomFontTextView) view.findViewById(R.id.news_time);
            clickcount = (CustomFontTextView) view.findViewById(R.id.newes_detail_click_count);
        }
    }


    /**
     * item内容点击接口，
     */
    public interface OnNewsItemClickListener {
        void OnItemClick(NewsItem item);
    }
}
