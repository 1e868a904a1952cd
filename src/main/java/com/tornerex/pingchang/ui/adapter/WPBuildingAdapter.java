/*
 * Shows WPBuildingBean items in the item_special layout, one WPBuildingHolder per row, with
 * internal clicks routed through the adapter to the listener set by setItemInternalClick.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.WPBuildingBean;
import com.tornerex.pingchang.ui.adapter.holder.WPBuildingHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class WPBuildingAdapter<T extends IListShowData> extends BaseHolderAbsAdapter<WPBuildingBean, WPBuildingHolder> {


    public WPBuildingAdapter(Context context, List<WPBuildingBean> data, int template) {
        super(context, data);

    }

    public void setAct(boolean toMinePage) {

    }

    @Override
    public WPBuildingHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(context).inflate(R.layout.item_special,parent,false);
        WPBuildingHolder holder = new WPBuildingHolder(context, view);
        // The holder is told its view type once, at creation; this stays correct because
        // RecyclerView reuses a holder only for rows of the same view type.
        holder.setType(viewType);
        holder.setInternalClick(WPBuildingAdapter.this);
        return holder;
    }

    /**
     * Returns this as a WPBuildingAdapter so setup calls can be chained.
     */
    @Override
    public WPBuildingAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }
}
