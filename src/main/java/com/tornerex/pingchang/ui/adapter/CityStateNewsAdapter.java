/*
 * Shows NewsItem entries with one CityStaNewsHolder per row from item_city_state_news. Each holder
 * sends its internal clicks back to this adapter, which passes them on to the listener set through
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
import com.tornerex.pingchang.ui.adapter.holder.CityStaNewsHolder;

import java.util.List;

public class CityStateNewsAdapter extends BaseHolderAbsAdapter<NewsItem,CityStaNewsHolder> {

    public CityStateNewsAdapter(Context context, List<NewsItem> Data) {
        super(context, Data);
    }

    @Override
    public CityStaNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_city_state_news, parent, false);
        CityStaNewsHolder holder=new CityStaNewsHolder(context,itemView);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public CityStateNewsAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }
}
