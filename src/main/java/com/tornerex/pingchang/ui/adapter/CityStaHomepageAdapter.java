/*
 * Shows NewsItem entries, inflating item_city_sta_homepage for each row into a
 * CityStaHomepageHolder; storing, binding and counting the data are left to BaseHolderAbsAdapter.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.adapter.holder.CityStaHomepageHolder;

import java.util.List;

public class CityStaHomepageAdapter extends BaseHolderAbsAdapter<NewsItem,CityStaHomepageHolder> {

    public CityStaHomepageAdapter(Context context, List<NewsItem> Data) {
        super(context, Data);
    }

    @Override
    public CityStaHomepageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_city_sta_homepage, parent, false);
        return new CityStaHomepageHolder(context,itemView);
    }
}
