/*
 * Shows a mixed list of IListShowData in which each item's getDataViewType picks its row: TYPE_TOP
 * gives an AnchorCommentDynamicsHolder, and any other value gives a CommentHolder. Play clicks
 * from the top row go through internalPlayClick to whatever playClick is set at click time, so it
 * can be set after rows exist. Comment rows send internal clicks to the adapter and take the
 * anchorId current when they are built. The addData overloads create the list when absent, insert
 * one item and return its index, or -1 for a null item.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.adapter.holder.AnchorCommentDynamicsHolder;
import com.tornerex.pingchang.ui.adapter.holder.BaseAbsHolder;
import com.tornerex.pingchang.ui.adapter.holder.CommentHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailAdapter extends BaseHolderAbsAdapter<IListShowData,BaseAbsHolder<IListShowData>> {

    public CommentDetailAdapter(Context context, List<IListShowData> Data) {
        super(context, Data);
    }

    public OnItemInternalClick getPlayClick() {
        return playClick;
    }

    public void setPlayClick(OnItemInternalClick playClick) {
        this.playClick = playClick;
    }

    private OnItemInternalClick playClick;
    /**
     * View type of the top row; an item must return this from getDataViewType to get the anchor
     * layout.
     */
    public static final int TYPE_TOP = 301;
    @Override
    public BaseAbsHolder<IListShowData> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseAbsHolder bah;
        if (viewType==TYPE_TOP){
            View view=LayoutInflater.from(context).inflate(R.layout.item_anchor_comment_dynamics,null);
            AnchorCommentDynamicsHolder acdh=new AnchorCommentDynamicsHolder(context,view,null);
            acdh.setInternalClick(internalPlayClick);
            bah=acdh;
        }else {
            View view=LayoutInflater.from(context).inflate(R.layout.item_topic_detail_comment,null);
            CommentHolder ch=new CommentHolder(context,view,null);
            // Copied when the holder is created, so setAnchorId must be called before rows are
            // built to reach every comment row.
            ch.setAnchorId(anchorId);
            ch.setInternalClick(this);
            bah=ch;
        }
        return bah;
    }

    @Override
    public int getItemViewType(int position) {
        // A null item falls back to the base class's view type.
        IListShowData da= getItem(position);
        if (da!=null){
            return da.getDataViewType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public CommentDetailAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    @Override
    public int addData(IListShowData iListShowData) {
        int p = -1;
        if (iListShowData != null) {
            if (data == null) {
                data=new ArrayList<>();
            }
            // The new index is the old size; the full refresh after the insert notice rebinds
            // every row.
            p = data.size();
            data.add(iListShowData);
            notifyItemInserted(p);
            notifyDataSetChanged();
        }
        return p;
    }

    /**
     * Forwards to playClick when the click happens, so the listener can be set or swapped after
     * holders exist; clicks are dropped while it is null.
     */
    private OnItemInternalClick internalPlayClick=new OnItemInternalClick() {
        @Override
        public void onItemInternalClick(View itemView, View view, int position) {
            if (playClick!=null){
                playClick.onItemInternalClick(itemView,view,position);
            }
        }
    };

    @Override
    public int addData(IListShowData t, int pos) {
        int p = pos;
        if (t == null) {
            p =  -1;
        } else {
            if (data == null) {
                data=new ArrayList<>();
            }
            int s = data.size();
            // Positions outside 0 to size-1 append and report the size as the index; for example
            // pos -1 on 4 items adds at 4 and returns 4.
            if (p >= 0 && p < s) {
                data.add(p, t);
            } else {
                p = s;
                data.add(t);
            }
            notifyItemInserted(p);
            notifyDataSetChanged();
        }
        return p;
    }

    private String anchorId;
    public void setAnchorId(String anchorId) {
        this.anchorId=anchorId;
    }
}
