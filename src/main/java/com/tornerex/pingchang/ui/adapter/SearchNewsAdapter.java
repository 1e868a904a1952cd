/*
 * Shows the rows of the search page from a list of SearchDataBean, where each bean's type picks
 * which section of one shared layout is visible: the typed keyword, a note, a search result (news,
 * live or topic), a load-more button, or a searching animation. The list is replaced through
 * setDataList or setMoreNewsList, and each call redraws every row. Taps on a result and on
 * load-more go to the OnItemBtnClick listener given to the constructor. setNumColor builds text
 * with its digits coloured.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briberen.generalibrary.ui.widget.CustomEXImageView;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.SearchDataBean;
import com.tornerex.pingchang.beans.TopicItem;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context ctx;
    /**
     * The constructor replaces this empty list with the caller's list, which may be null;
     * getItemCount and onBindViewHolder then treat it as having no rows.
     */
    private List<SearchDataBean> dataList = new ArrayList<>();
    private OnItemBtnClick listener;
    /**
     * These values are compared with SearchDataBean.getType() in onBindViewHolder; they are not
     * used as RecyclerView view types.
     */
    public static final int INPUT_KEY_TYPE = 0, NOTES_TYPE = 1, SEARCH_RESULT_TYPE = 2, LOAD_MORE_TYPE = 3, SEARCH_ING = 4;

    public SearchNewsAdapter(Context ctx, List<SearchDataBean> data, OnItemBtnClick listener){
        this.ctx = ctx;
        this.dataList = data;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(ctx).inflate(R.layout.search_news_item, viewGroup, false);
        return new SearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Skips binding when the list is null or holds no item at this position.
        if(dataList != null && dataList.size() > i) {
            SearchDataBean data = dataList.get(i);
            SearchViewHolder holder = (SearchViewHolder) viewHolder;
            // Every section and the media icon are hidden first because holders are recycled;
            // without this, a row that last showed load-more would keep that section next to a
            // news row.
            holder.inputKeyLayout.setVisibility(View.GONE);
            holder.notesLayout.setVisibility(View.GONE);
            holder.newsLayout.setVisibility(View.GONE);
            holder.loadMoreLayout.setVisibility(View.GONE);
            holder.video_play.setVisibility(View.GONE);
            if(data.getType() == INPUT_KEY_TYPE){
                holder.inputKeyLayout.setVisibility(View.VISIBLE);
                holder.searchKey.setText(data.getNotes());
            }else if(data.getType() == NOTES_TYPE){
                // The note text and the searching image share notesLayout, so this branch and the
                // SEARCH_ING branch each set both views.
                holder.notesLayout.setVisibility(View.VISIBLE);
                holder.notes.setVisibility(View.VISIBLE);
                holder.searchingImg.setVisibility(View.GONE);
                holder.notes.setText(data.getNotes());
            }else if(data.getType() == SEARCH_RESULT_TYPE){
                holder.newsLayout.setVisibility(View.VISIBLE);
                IListShowData itemData = data.getItemData();
                if(itemData != null){
                    if(itemData instanceof  NewsItem){
                        NewsItem item = (NewsItem) itemData;
                        holder.newsTitle.setText(item.getNewsTitle());
                        holder.newsTime.setText(item.getTime());
                        GlideUtil.getGlideWithMid169Def(ctx, item.getNewsImage()).into(holder.new_img);
                        // Video gets the play icon and audio the voice icon; any other news type
                        // leaves video_play hidden by the reset above.
                        if(item.getNewsType() == Constances.NEWS_TYPE_VIDEO){
                            holder.video_play.setVisibility(View.VISIBLE);
                            holder.video_play.setImageResource(R.mipmap.icon_home_play);
                        }else if(item.getNewsType() == Constances.NEWS_TYPE_AUDIO){
                            holder.video_play.setVisibility(View.VISIBLE);
                            holder.video_play.setImageResource(R.mipmap.icon_home_voice);
                        }
                    }else if(itemData instanceof LiveItem){
                        LiveItem item = (LiveItem) itemData;
                        holder.newsTitle.setText(item.getTitle());
                        holder.newsTime.setText(item.getTime());
                        holder.video_play.setVisibility(View.VISIBLE);
                        holder.video_play.setImageResource(R.mipmap.icon_home_play);
                        GlideUtil.getGlideWithMid169Def(ctx, item.getLiveImg()).into(holder.new_img);
                    }else if(itemData instanceof TopicItem){
                        TopicItem item = (TopicItem) itemData;
                        holder.newsTitle.setText(item.getNewsTitle());
                        holder.newsTime.setText(item.getTime());
                        GlideUtil.getGlideWithMid169Def(ctx, item.getNewsImage()).into(holder.new_img);
                    }
                }

                // The listener is set again on each bind so it holds this row's bean; the item
                // data it passes may be null.
                holder.newsLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onItemBtnClick(data.getItemData());

                    }
                });
            }else if(data.getType() == LOAD_MORE_TYPE){
                holder.loadMoreLayout.setVisibility(View.VISIBLE);
                holder.moreNews.setText("查看更多");

                // The row's notes are passed to onLoadMore as the key, so a load-more bean must
                // carry the keyword in its notes.
                holder.loadMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onLoadMore(data.getNotes());
                    }
                });
            }else if(data.getType() == SEARCH_ING){
                holder.notesLayout.setVisibility(View.VISIBLE);
                holder.notes.setVisibility(View.GONE);
                holder.searchingImg.setVisibility(View.VISIBLE);
                // The cast needs searching_img's drawable to be an AnimationDrawable, or it throws
                // ClassCastException; the animation is started on every bind of a searching row.
                AnimationDrawable anim= (AnimationDrawable)holder.searchingImg.getDrawable();
                anim.start();
            }
        }
    }

    /**
     * Swaps in a new list and refreshes every row. Returns the index of the new last row. Example:
     * 5 new rows return 4. A null list returns -1.
     */
    public int setDataList(List<SearchDataBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
        return getItemCount()-1;
    }

    /**
     * Works like setDataList but gives back no index.
     */
    public void setMoreNewsList(List<SearchDataBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Colours each ASCII digit with colorLightRed.
     * Example: "第12期" gets spans on indexes 1 and 2. A null string throws.
     */
    public SpannableStringBuilder setNumColor(String str){
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        for(int i = 0; i < str.length(); i++){
            char a = str.charAt(i);
            if(a >= '0' && a <= '9'){
                // Each digit gets its own one-character span; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                // inserted at either edge of it uncoloured.
                style.setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.colorLightRed)), i, i+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }

    /**
     * Looks up every section of search_news_item once when the holder is created, so binding does
     * not search the view tree again.
     */
    static class SearchViewHolder extends RecyclerView.ViewHolder{
        LinearLayout inputKeyLayout, notesLayout, newsLayout, loadMoreLayout;
        CustomFontTextView searchKey, notes, newsTitle, newsTime, moreNews;
        CustomEXImageView new_img;
        ImageView video_play, searchingImg;
        public SearchViewHolder(View v) {
            super(v);
            inputKeyLayout = v.findViewById(R.id.input_layout);
            notesLayout = v.findViewById(R.id.note_layout);
            newsLayout = v.findViewById(R.id.news_layout);
            loadMoreLayout = v.findViewById(R.id.load_more_layout);
            searchKey = v.findViewById(R.id.search_key);
            notes = v.findViewById(R.id.notes);
            searchingImg = v.findViewById(R.id.searching_img);
            newsTitle = v.findViewById(R.id.new_title);
            newsTime = v.findViewById(R.id.new_time);
            moreNews = v.findViewById(R.id.more_news);
            new_img = v.findViewById(R.id.new_img);
            video_play = v.findViewById(R.id.video_play);
        }
    }

    /**
     * 条目点击与查看更多回调
     */
    public interface OnItemBtnClick{
        /**
         * Gets the notes of the load-more row that was tapped.
         */
        void onLoadMore(String key);
        /**
         * Gets the result item of the tapped row, as returned by getItemData.
         */
        void onItemBtnClick(IListShowData data);
    }
}
