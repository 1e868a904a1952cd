/*
 * Builds the rows of a share list from IListShowData items, with each item's getDataViewType
 * choosing the holder: 1 gives a topic holder, 2 an image holder, and any other value a
 * share-plate holder. Every holder reports inner clicks to this adapter, which forwards them to
 * the listener stored through setItemInternalClick. The reward value is copied into share-plate
 * holders when they are created.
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
import com.tornerex.pingchang.ui.adapter.holder.ImgHolder;
import com.tornerex.pingchang.ui.adapter.holder.ShareHolder;
import com.tornerex.pingchang.ui.adapter.holder.TopicHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

/**
 * 分享适配器
 */
public class ShareAdapter extends BaseHolderAbsAdapter<IListShowData, BaseRebllionHolder>  implements OnItemInternalClick {

    private OnItemInternalClick onItemInternalClick;

    private OnVideoClickListener mListener;
    private TopicHolder.OnTopicSelectListener listener;

    /**
     * Read only when a share-plate holder is created, so call setReward before rows are built;
     * holders that already exist keep the value they were given.
     */
    private int reward;

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public interface OnVideoClickListener{
        void onVideoClick(View view, View videoView, FRebellion item);
    }

    public ShareAdapter(Context context, List<IListShowData> data, TopicHolder.OnTopicSelectListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    public BaseRebllionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        BaseRebllionHolder rebllionHolder;
        // Example: getDataViewType 2 inflates item_img with an ImgHolder, while 0 or 5 both give
        // item_share_plate with a ShareHolder.
        if(viewType == 1){
            rebllionHolder = new TopicHolder(context, inflater.inflate(R.layout.item_topic, parent, false), listener);
            rebllionHolder.setInternalClick(this);
        }else if(viewType == 2){
            rebllionHolder = new ImgHolder(context, inflater.inflate(R.layout.item_img, parent, false));
            rebllionHolder.setInternalClick(this);
        }else{
            rebllionHolder = new ShareHolder(context, inflater.inflate(R.layout.item_share_plate, parent, false));
            rebllionHolder.setInternalClick(this);
            ((ShareHolder) rebllionHolder).setReward(reward);
        }
        return rebllionHolder;
    }

    @Override
    public int getItemViewType(int position) {
        IListShowData shareData = data.get(position);
        return shareData.getDataViewType();
    }

    @Override
    public void onItemInternalClick(View view, View v, int position) {
        // A click is dropped when no listener has been registered.
        if (onItemInternalClick != null)
            onItemInternalClick.onItemInternalClick(view, v, position);
    }


    /**
     * The listener goes into this class's own field instead of the base class, because holders
     * report to the adapter and onItemInternalClick forwards from that field; returning this lets
     * calls be chained.
     */
    @Override
    public ShareAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        this.onItemInternalClick = itemInternalClick;
        return this;
    }

    public void setOnVideoClickListener(OnVideoClickListener listener){
        mListener = listener;
    }
}
