/*
 * Shows mixed search results in one list and picks each row's layout and holder from the runtime
 * class of its IListShowData item. getItemViewType turns NewsItem, TopicItem, LiveItem, FProgram
 * and AFileItem into type codes, and onCreateViewHolder turns each code into a layout and holder.
 * The base adapter binds each row, and then the last row is switched to its own item mode. The
 * internal-click callback is handed to holders when they are created, so it has to be set before
 * the list first lays out.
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
import com.tornerex.pingchang.ui.adapter.holder.SearchMoreResultLiveHolder;
import com.tornerex.pingchang.ui.adapter.holder.SearchMoreResultTopicHolder;
import com.tornerex.pingchang.ui.adapter.holder.SearchResultAnchorHolder;
import com.tornerex.pingchang.ui.adapter.holder.SearchResultArticleconHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

/**
 * 搜索结果adapter
 */
public class MoreSearchResultAdapter extends BaseHolderAbsAdapter<IListShowData, BaseSearchReultHolder<IListShowData>> {

    /**
     * Codes that getItemViewType returns; news and programme results share one layout.
     */
    public static final int NEWS_ITEM = 0;
    public static final int SPECIAL_ITEM = 1;
    public static final int LIVE_ITEM = 2;
    public static final int PROGRAMME_ITEM = 3;
    public static final int ANCHOR_ITEM = 4;

    /**
     * 专题详情标题item
     */
    public static final int VIEWTYPE_TOPIC_TITLE = 6;
    /**
     * 专题文章item
     */
    public static final int VIEWTYPE_TOPIC_CONTENT = 7;

    /**
     * 文章标题item
     */
    public static final int VIEWTYPE_ARTICLE_TITLE = 8;
    /**
     * 文章列表内容item
     */
    public static final int VIEWTYPE_ARTICLE_CONTENT = 9;


    /**
     * The context and data are kept by the base adapter, which exposes them as the context and
     * data fields used below.
     */
    public MoreSearchResultAdapter(Context context, List<IListShowData> data) {
        super(context, data);
    }

    /**
     * Holders created before this call keep the callback they were given.
     */
    public void setOnItemInternalClick(OnItemInternalClick internalClick) {
        itemInternalClick = internalClick;
    }

    @Override
    public BaseSearchReultHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseSearchReultHolder holder = null;
        View view = null;
        switch (viewType) {
            // News and programme rows share the article layout and holder, and that holder is not
            // given the internal-click callback.
            case NEWS_ITEM:
            case PROGRAMME_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_search_result_article_content, parent, false);
                holder = new SearchResultArticleconHolder(context, view);
                break;
            case SPECIAL_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_topic_detail_sub, parent, false);
                holder = new SearchMoreResultTopicHolder(context, view);
                holder.setInternalClick(itemInternalClick);
                break;
            case LIVE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_search_more_live_child, parent, false);
                holder = new SearchMoreResultLiveHolder(context, view);
                holder.setInternalClick(itemInternalClick);
                break;
            case ANCHOR_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_anchor_search_more_file, parent, false);
                holder = new SearchResultAnchorHolder(context, view);
                holder.setInternalClick(itemInternalClick);
                break;

        }
        // getItemViewType returns only codes 0 to 4, and each of these has a case, so the holder
        // is set.
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        IListShowData showData=data.get(position);
        // Any item that matches none of the classes below is shown with the news layout.
        int viewType = NEWS_ITEM;
        if (showData instanceof NewsItem) {
            viewType = NEWS_ITEM;
        } else if (showData instanceof TopicItem) {
            viewType = SPECIAL_ITEM;
        } else if (showData instanceof LiveItem) {
            viewType = LIVE_ITEM;
        } else if (showData instanceof FProgram) {
            viewType = PROGRAMME_ITEM;
        } else if (showData instanceof AFileItem) {
            viewType = ANCHOR_ITEM;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(BaseSearchReultHolder<IListShowData> holder, int position) {
        // The base binding runs first, then the mode is set on every bind so recycled holders are
        // reset. With 5 results, position 4 gets ITEMMODE_LAST and positions 0 to 3 get
        // ITEMMODE_NORMAL.
        super.onBindViewHolder(holder, position);
        // the last item gets a different item mode than the others
        holder.setItemMode(position==getItemCount()-1?BaseSearchReultHolder.ITEMMODE_LAST:BaseSearchReultHolder.ITEMMODE_NORMAL);
    }
}
