package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.pingchang.ui.util.IListShowData;

/**
 * Base holder for IListShowData items. setData binds nothing here, so subclasses must bind their
 * own views.
 */
public class BaseRebllionHolder extends BaseRecylerHolder<IListShowData> {
    private OnItemInternalClick onItemInternalClick;

    public BaseRebllionHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(IListShowData item) {

    }

    /**
     * Returns this, so the listener can be set in the same expression that creates the holder.
     * Subclasses deliver their clicks to it.
     */
    public BaseRebllionHolder setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.internalClick = onItemInternalClick;
        return this;
    }
}
