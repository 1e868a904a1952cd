/*
 * Feeds a list of IColumnData items into rows inflated from item_add_column, each held by an
 * AddColumnHolder. Each holder is given the adapter itself as its click and check-change listener,
 * so row events arrive at the adapter. Listeners set from outside go to the base adapter through
 * the two setters, which return the adapter so calls can be chained.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalCheckChangedListener;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.adapter.holder.AddColumnHolder;
import com.tornerex.pingchang.ui.datainf.IColumnData;

import java.util.List;

public class AddCollumnAdapter<T extends IColumnData> extends BaseHolderAbsAdapter<T, AddColumnHolder<T>> {
    public AddCollumnAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public AddColumnHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false keeps the row's XML layout params
        // without adding the row to the parent, which the RecyclerView does itself later.
        View view = LayoutInflater.from(context).inflate(R.layout.item_add_column, parent, false);
        AddColumnHolder<T> holder = new AddColumnHolder<>(context, view);
        holder.setInternalClick(this);
        holder.setInternalCheckChangedListener(this);

        return holder;
    }

    @Override
    public AddCollumnAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public AddCollumnAdapter setItemInternalCheckChangedListener(OnItemInternalCheckChangedListener itemInternalCheckChangedListener) {
        super.setItemInternalCheckChangedListener(itemInternalCheckChangedListener);
        return this;
    }
}
