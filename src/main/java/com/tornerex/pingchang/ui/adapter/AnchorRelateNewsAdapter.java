/*
 * Lists IListShowData items as related-news rows, each one an AnchorRelateNewsHolder whose clicks
 * come back to the adapter. addDatas appends batches to the list, and setData and
 * setItemInternalClick return the adapter so calls can be chained.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.adapter.holder.AnchorRelateNewsHolder;
import com.tornerex.pingchang.ui.adapter.holder.BaseAnchorHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class AnchorRelateNewsAdapter extends BaseHolderAbsAdapter<IListShowData, BaseAnchorHolder<IListShowData>> {


    public AnchorRelateNewsAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public BaseAnchorHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the inflater ignores the layout_ attributes on the row's root element,
        // so the row's width and height come from defaults chosen when it is added rather than
        // from the XML.
        View view = LayoutInflater.from(context).inflate(R.layout.item_anchor_relate,null);
        BaseAnchorHolder holder = new AnchorRelateNewsHolder(context,view);
        holder.setInternalClick(this);
        return holder;
    }

    @Override
    public AnchorRelateNewsAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public void onBindViewHolder(BaseAnchorHolder<IListShowData> holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public AnchorRelateNewsAdapter setData(List data) {
        super.setData( data);
        return this;
    }

    @Override
    public void addDatas(List ds) {
        // A null list is replaced only when the batch has items; otherwise the call does nothing.
        if (this.data == null){
            if (ListUtils.isListValued(ds)) {
                this.data = new ArrayList<>();
                this.data.addAll(ds);
                notifyDataSetChanged();
            }
        }else {
            if (ds==null || ds.size()<=0){
                return;
            }
            // fromPos is the count before appending; for example, 20 rows plus 4 new ones gives an
            // insert notice at 20 for 4 items, then a full refresh.
            int fromPos = getItemCount();
            if (fromPos<0)fromPos = 0;
            this.data.addAll(ds);
            notifyItemRangeInserted(fromPos,ds.size());
            notifyDataSetChanged();
        }
    }
}
