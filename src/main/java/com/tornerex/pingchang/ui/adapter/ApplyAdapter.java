/*
 * Shows a mixed list where view type 1 builds a TopicHolder, given the topic-select listener from
 * the constructor, and any other type builds an ApplyHolder. Both holders send clicks to this
 * adapter, which passes them to the listener stored by setItemInternalClick, or drops them when
 * none is set.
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
import com.tornerex.pingchang.ui.adapter.holder.ApplyHolder;
import com.tornerex.pingchang.ui.adapter.holder.BaseRebllionHolder;
import com.tornerex.pingchang.ui.adapter.holder.TopicHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class ApplyAdapter extends BaseHolderAbsAdapter<IListShowData, BaseRebllionHolder> implements OnItemInternalClick {

    private TopicHolder.OnTopicSelectListener listener;

    private OnItemInternalClick onItemInternalClick;

    // 主要是判断 标识当前是"我的列表"在使用?
    private boolean my;

    public boolean isMy() {
        return my;
    }

    public void setMy(boolean my) {
        this.my = my;
    }

    public ApplyAdapter(Context context, List<IListShowData> datas, TopicHolder.OnTopicSelectListener listener) {
        super(context, datas);
        this.listener = listener;
    }

    @Override
    public BaseRebllionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRebllionHolder holder;

        LayoutInflater inflater = LayoutInflater.from(context);

        if (viewType == 1) {  //topic
            holder = new TopicHolder(context, inflater.inflate(R.layout.item_topic, parent, false), listener);
            holder.setInternalClick(this);
        } else {
            holder = new ApplyHolder(context, inflater.inflate(R.layout.item_apply, parent, false));
            holder.setInternalClick(this);
            ((ApplyHolder)holder).setMy(my);
        }


        return holder;
    }

    @Override
    public int getItemViewType(int position) {

        // The item's getDataViewType value picks the holder type in onCreateViewHolder.
        return data.get(position).getDataViewType();
    }

    @Override
    public void onItemInternalClick(View itemView, View view, int position) {
        if (onItemInternalClick!=null)onItemInternalClick.onItemInternalClick(itemView,view,position);
    }

    @Override
    public ApplyAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        // Keeps the listener in this class's own field and does not hand it to the base adapter,
        // so clicks reach it only through onItemInternalClick above.
        onItemInternalClick = itemInternalClick;
        return this;
    }

    private OnVideoClickListener mListener;

    public void setOnVideoClickListener(OnVideoClickListener listener) {
        mListener = listener;
    }

    /**
     * Callback carrying the row view, the clicked view and the FRebellion behind it.
     */
    public interface OnVideoClickListener {
        void onVideoClick(View itemView, View view, FRebellion rebellion);
    }
}
