/*
 * Generic recycler row holder for any item type that implements IListShowData; its setData does
 * nothing, so the row shows the inflated layout unchanged.
 */
package com.tornerex.pingchang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

public class ProgramBackHolder<T extends IListShowData> extends BaseRecylerHolder<T> {

    public ProgramBackHolder(Context contex, View itemView) {
        super(contex, itemView);
    }

    @Override
    public void setData(T t) {

    }
}
