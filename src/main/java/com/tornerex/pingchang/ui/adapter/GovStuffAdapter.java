/*
 * Shows GovItemBean items, each in a GovStuffHolder from the item_gov_stuff layout, with the
 * holder's internal clicks reported to this adapter.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.GovItemBean;
import com.tornerex.pingchang.ui.adapter.holder.GovStuffHolder;

import java.util.List;

public class GovStuffAdapter extends BaseHolderAbsAdapter<GovItemBean,GovStuffHolder> {

    public GovStuffAdapter(Context context, List<GovItemBean> list) {
        super(context, list);
    }

    @Override
    public GovStuffHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout and holder serve every view type.
        View view = LayoutInflater.from(context).inflate(R.layout.item_gov_stuff,parent,false);
        GovStuffHolder holder = new GovStuffHolder(context,view);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public GovStuffAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {

        super.setItemInternalClick(itemInternalClick);
        return this;
    }
}
