/*
 * Edits a list of picked LocalMedia items with one extra foot row at the end, used to add more.
 * getItemCount adds that foot row, and getItem and getItemViewType treat the position equal to
 * getDataSize() as the foot: it gets view type 1 and a placeholder LocalMedia(true). In edit mode,
 * tapping an image moves it from data into selectors and removes its row. Outside edit mode, and
 * for the foot, the tap is recorded in clickedPos and passed to the base handler. setEdting(true)
 * clears selectors, so each edit session collects only its own removed items.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.adapter.BaseEditHolderAbsAdapter;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.adapter.holder.RebllionCommitFootHolder;
import com.tornerex.pingchang.ui.adapter.holder.RebllionCommitHolder;

import java.util.ArrayList;
import java.util.List;

public class RebllionCommitAdapter extends BaseEditHolderAbsAdapter<LocalMedia, RebllionCommitHolder> {

    /**
     * Set in the constructor to the same list reference as the data argument.
     */
    private List<LocalMedia> list = null;
    private int clickedPos;
    /**
     * Items removed during edit mode; emptied each time edit mode is turned on.
     */
    private List<LocalMedia> selectors;
    private OnItemInternalClick onLongItemClick;
    private RemainListSize remainListSize;

    public RebllionCommitAdapter(Context context, List<LocalMedia> data) {
        super(context, data);
        list = data;
        selectors = new ArrayList<>();
    }

    public RemainListSize getRemainListSize() {
        return remainListSize;
    }

    public RebllionCommitAdapter setRemainListSize(RemainListSize remainListSize) {
        this.remainListSize = remainListSize;
        return this;
    }

    public OnItemInternalClick getOnLongItemClick() {
        return onLongItemClick;
    }

    public RebllionCommitAdapter setOnLongItemClick(OnItemInternalClick onLongItemClick) {
        this.onLongItemClick = onLongItemClick;
        return this;
    }

    @Override
    public void onItemInternalClick(View itemView, View v, int pos) {
        // A position equal to data.size() is the foot row; with three images the foot is at 3.
        if (pos == data.size()) {
            clickedPos = pos;
            super.onItemInternalClick(itemView, v, pos);
        } else {
            if (isEdting) {
                // Removing shifts later images down by one, so with four images, removing position
                // 1 moves the foot from 4 to 3.
                selectors.add(data.remove(pos));
                if (remainListSize != null) {
                    // The callback gets the shortened list after each removal, so the caller can
                    // update counts such as how many more may be added.
                    remainListSize.getRemainListSize(data);
                }
                // Only the removed row is animated out; the rows after it move up one position.
                notifyItemRemoved(pos);
            } else {
                clickedPos = pos;
                super.onItemInternalClick(itemView, v, clickedPos);

            }
        }

    }

    @Override
    public synchronized void setEdting(boolean edting) {
        super.setEdting(edting);
        if (edting) {
            selectors.clear();
        }
    }

    @Override
    public int getSelectorCount() {
        return selectors.size();
    }

    @Override
    public List<LocalMedia> getSelectList() {
        return selectors;
    }

    @Override
    public RebllionCommitHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RebllionCommitHolder holder;
        // View type 0 is an image row; it gets this adapter for taps and onLongItemClick as its
        // own listener, taken as it stands when the holder is created.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rebllion_com_pic, parent, false);
            holder = new RebllionCommitHolder(context, view);
            holder.setInternalClick(this);
            holder.setOnItemInternalClick(onLongItemClick);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rebllion_com_foot, parent, false);
            RebllionCommitFootHolder footHolder = new RebllionCommitFootHolder(context, view);
            footHolder.setInternalClick(this);
            holder = footHolder;
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        int total = 0;
        // A null or empty list gives 1, just the foot row; three images give 4.
        if (data != null && (total = data.size()) > 0)
            return total + 1;
        else
            return 1;
    }

    //添加此项
    @Override
    public LocalMedia getItem(int position) {
        // A new placeholder is made on each call for the foot position.
        return position == getDataSize() ? new LocalMedia(true) : super.getItem(position);
    }

    //返回item的类型，根据最后一个项目，返回不同的view类型
    @Override
    public int getItemViewType(int position) {
        // The foot reports type 1; onCreateViewHolder builds an image row only for 0 and the foot
        // layout for any other value.
        return position == getDataSize() ? 1 : super.getItemViewType(position);
    }

    @Override
    public RebllionCommitAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        super.setItemInternalClick(itemInternalClick);
        return this;
    }

    public interface RemainListSize {
        /**
         * Called with the live data list after each edit-mode removal.
         */
        void getRemainListSize(List<LocalMedia> datas);
    }

    public List<LocalMedia> getEqualDatas() {
        // Returns the live list rather than a copy, so changes made by the caller alter the rows.
        return data;
    }
}
