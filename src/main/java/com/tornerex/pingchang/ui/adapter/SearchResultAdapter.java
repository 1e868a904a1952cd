/*
 * Shows a mixed list of search results, picking a view type from each item's class and then a
 * holder and layout for that type. News and programme items share the article layout and holder;
 * topics reuse the article layout with a topic holder; live and anchor items each have their own
 * layout. On every bind the last row is marked ITEMMODE_LAST and every other row ITEMMODE_NORMAL.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.AFileItem;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.TopicItem;
import com.tornerex.pingchang.ui.adapter.holder.BaseSearchReultHolder;
import com.tornerex.pingchang.ui.adapter.holder.SearchResultAnchorHolder;
import com.tornerex.pingchang.ui.adapter.holder.SearchResultArticleconHolder;
import com.tornerex.pingchang.ui.adapter.holder.SearchResultLiveHolder;
import com.tornerex.pingchang.ui.adapter.holder.SearchResultTopicHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

/**
 * @describe:搜索结果界面适配器
 */

public class SearchResultAdapter extends BaseHolderAbsAdapter<IListShowData, BaseSearchReultHolder<IListShowData>>{
    public SearchResultAdapter(Context context, List<IListShowData> data) {
        super(context, data);
    }


    /**
     * Writes the base class's itemInternalClick field; onCreateViewHolder hands over the value
     * present when a holder is built, so set this before rows are first laid out.
     */
    public void setOnItemInternalClick(OnItemInternalClick onItemInternalClick){
        itemInternalClick = onItemInternalClick;
    }

    public final static int NEWS_ITEM = 0, SPECIAL_ITEM = 1, LIVE_ITEM = 2, PROGRAMME_ITEM = 3, ANCHOR_ITEM = 4;

    public final static int VIEWTYPE_TOPIC_TITLE = 6, // 标题
                            VIEWTYPE_TOPIC_CONTENT = 7, // 子内容
                            VIEWTYPE_ARTICLE_TITLE = 8,
                            VIEWTYPE_ARTICLE_CONTENT = 9;

    @Override
    public BaseSearchReultHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseSearchReultHolder holder = null;
        switch (viewType){
            case NEWS_ITEM:
            case PROGRAMME_ITEM:
                view =  LayoutInflater.from(context).inflate(R.layout.item_search_result_article_content, parent, false);
                holder =  new SearchResultArticleconHolder(context, view);
                break;
            case SPECIAL_ITEM:
                view =  LayoutInflater.from(context).inflate(R.layout.item_search_result_article_content, parent, false);
                holder =  new SearchResultTopicHolder(context, view);
                holder.setInternalClick(itemInternalClick);
                break;
            case LIVE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_live_search, parent, false);
                holder = new SearchResultLiveHolder(context, view);
                holder.setInternalClick(itemInternalClick);
                break;
            case ANCHOR_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_search_file, parent, false);
                holder = new SearchResultAnchorHolder(context, view);
                holder.setInternalClick(itemInternalClick);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that matches none of the classes below falls back to NEWS_ITEM. Example: an
        // FProgram gives 3, which onCreateViewHolder turns into the article layout with a
        // SearchResultArticleconHolder.
        IListShowData item = data.get(position);
        int type = NEWS_ITEM;
        if(item instanceof NewsItem){
            type = NEWS_ITEM;
        }else if(item instanceof TopicItem){
            type = SPECIAL_ITEM;
        }else if(item instanceof LiveItem){
            type = LIVE_ITEM;
        }else if(item instanceof FProgram){
            type = PROGRAMME_ITEM;
        }else if(item instanceof AFileItem){
            type = ANCHOR_ITEM;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(BaseSearchReultHolder<IListShowData> holder, int position) {
        // The base binding runs first and the mode is applied after it. Example: with 3 items,
        // position 2 gets ITEMMODE_LAST and positions 0 and 1 get ITEMMODE_NORMAL.
        super.onBindViewHolder(holder, position);
        // It is set on every bind because holders are recycled.
        holder.setItemMode(position==getItemCount()-1? BaseSearchReultHolder.ITEMMODE_LAST:BaseSearchReultHolder.ITEMMODE_NORMAL);
    }

}
