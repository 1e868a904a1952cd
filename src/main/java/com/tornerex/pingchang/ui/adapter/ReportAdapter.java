/*
 * Shows a mixed IListShowData list where each item's getDataViewType picks its row. Type 1 becomes
 * a TopicHolder built with the topic selection listener given to the constructor, and any other
 * value becomes a ReportHolder. Both kinds report internal clicks to this adapter, which relays
 * them to the listener stored by setItemInternalClick when one is set.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FRebellion;
import com.tornerex.pingchang.ui.adapter.holder.BaseRebllionHolder;
import com.tornerex.pingchang.ui.adapter.holder.ReportHolder;
import com.tornerex.pingchang.ui.adapter.holder.TopicHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class ReportAdapter extends BaseHolderAbsAdapter<IListShowData, BaseRebllionHolder> implements OnItemInternalClick {

    private OnVideoClickListener mListener;
    private OnItemInternalClick onItemInternalClick;
    /**
     * Handed to every TopicHolder at creation, so all topic rows share this one listener.
     */
    private TopicHolder.OnTopicSelectListener listener;

    public ReportAdapter(Context context, List<IListShowData> data, TopicHolder.OnTopicSelectListener l) {
        super(context, data);
        listener = l;
    }


    @Override
    public BaseRebllionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        BaseRebllionHolder rebllionHolder;
        // For example, an item returning 0 gets a ReportHolder with the item_apply layout.
        if (viewType == 1){
            rebllionHolder = new TopicHolder(context, inflater.inflate(R.layout.item_topic, parent, false), listener);
            rebllionHolder.setInternalClick(this);
        }else {
            rebllionHolder = new ReportHolder(context, inflater.inflate(R.layout.item_apply, parent, false));
            rebllionHolder.setInternalClick(this);
        }
        return rebllionHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getDataViewType();
    }

    @Override
    public void onItemInternalClick(View itemView, View v, int pos) {
        // With no listener set, the click is dropped.
        if (onItemInternalClick != null) {
            onItemInternalClick.onItemInternalClick(itemView, v, pos);
        }
    }

    @Override
    public ReportAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        // Replaces any earlier listener and keeps it in this class's field rather than in the base
        // adapter.
        onItemInternalClick = itemInternalClick;
        return this;
    }

    public void setOnVideoClickListener(OnVideoClickListener l) {
        mListener = l;
    }



    public interface OnVideoClickListener {
        void onVideoClick(View itemView, View v, FRebellion rebellion);
    }

}
