/*
 * Lists ADynamicsItem entries with AnchorCircleHolder rows and routes each row's clicks back
 * through the adapter. Clicks on the video play view go to a separate playClick listener when one
 * is set, and all other clicks fall through to the base adapter's handling.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.ui.adapter.holder.AnchorCircleHolder;

import java.util.List;

public class AnchorCircleAdapter extends BaseHolderAbsAdapter<ADynamicsItem, AnchorCircleHolder> {
    private boolean canDelete;
    private OnItemInternalClick playClick;

    public OnItemInternalClick getPlayClick() {
        return playClick;
    }

    public void setPlayClick(OnItemInternalClick playClick) {
        this.playClick = playClick;
    }

    public AnchorCircleAdapter(Context context, List<ADynamicsItem> datas) {
        super(context, datas);
    }

    @Override
    public AnchorCircleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_anchor_home_dynamics, parent, false);
        AnchorCircleHolder holder = new AnchorCircleHolder(context, view);
        holder.setInternalClick(AnchorCircleAdapter.this);
        // canDelete is read only when a holder is created, so setCanDelete must run before rows
        // are built; holders that already exist keep the state they were given.
        if (canDelete) {
            holder.enableDelete();
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(AnchorCircleHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onItemInternalClick(View itemView, View view, int position) {
        if (playClick != null && view != null && view.getId() == R.id.item_anchor_home_dynamics_video_play)
            playClick.onItemInternalClick(itemView, view, position);
        else
            super.onItemInternalClick(itemView, view, position);
    }

    @Override
    public void onDestory() {
        // Drops the reference to the outside click listener so it is not held once the adapter is
        // torn down.
        itemInternalClick = null;
        super.onDestory();
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }
}
