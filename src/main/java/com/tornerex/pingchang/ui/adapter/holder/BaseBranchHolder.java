package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.beans.Branch;

/**
 * Base holder for Branch items. setData binds nothing here, so subclasses must bind their own
 * views.
 */
public class BaseBranchHolder extends BaseRecylerHolder<Branch> {
    private OnItemInternalClick onItemInternalClick;

    public BaseBranchHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(Branch branch) {

    }

    /**
     * Returns this, so the listener can be set in the same expression that creates the holder.
     * Subclasses deliver their clicks to it.
     */
    public BaseBranchHolder setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.internalClick = onItemInternalClick;
        return this;
    }
}
