/*
 * Shows a detail page as a mixed list of IListShowData items, each of which reports its own view
 * type. Type 0 is a top section built with TopicDetailTopHolder, and type 1 is a news row built
 * with News24Holder, the only holder that receives the news click listener. After the base class
 * binds a row, the adapter gives the final row ITEMMODE_LAST and every other row ITEMMODE_NORMAL.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.pingchang.ui.adapter.holder.News24Holder;
import com.tornerex.pingchang.ui.adapter.holder.TopicDetailTopHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class WPBuildingDetailAdapter extends BaseHolderAbsAdapter<IListShowData,BaseAbsHolder<IListShowData>> {
    public static final int VIEWTYPE_TOP  = 0;
    public static final int VIEWTYPE_NEWS = 1;
    private News24Holder.OnNewsItemClickListener listener;

    public WPBuildingDetailAdapter(Context context, List<IListShowData> data, News24Holder.OnNewsItemClickListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseAbsHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The type from getItemViewType picks both the layout and the holder:
        // item_topic_detail_top for the top section, item_news_24_cl for news rows.
        switch (viewType) {
            case VIEWTYPE_TOP:
                holder = new TopicDetailTopHolder(context,inflater.inflate(R.layout.item_topic_detail_top, parent, false));
                break;
            case VIEWTYPE_NEWS:
                holder = new News24Holder(context,inflater.inflate(R.layout.item_news_24_cl, parent, false),listener);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getDataViewType();
    }

    /**
     * With 5 items, position 4 equals getItemCount() - 1 and gets ITEMMODE_LAST, while positions 0
     * to 3 get ITEMMODE_NORMAL.
     */
    @Override
    public void onBindViewHolder(BaseAbsHolder<IListShowData> holder, int position) {
        super.onBindViewHolder(holder,position);
        // Set after the base bind and on every bind, since holders are recycled.
        holder.setItemMode(position== getItemCount()-1?BaseAbsHolder.ITEMMODE_LAST:BaseAbsHolder.ITEMMODE_NORMAL);
    }

    /**
     * Narrows the return type so the call can be chained on this adapter.
     */
    @Override
    public WPBuildingDetailAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }
}
