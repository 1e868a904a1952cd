/*
 * Binds a list of any IListShowData subtype T to ProgramBackHolder rows, passing the context and
 * list to the base adapter; the type parameter lets one adapter class serve any item class that
 * implements IListShowData.
 */
package com.tornerex.pingchang.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.pingchang.ui.adapter.holder.ProgramBackHolder;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class ProgramBackAdapter<T extends IListShowData> extends BaseHolderAbsAdapter<T, ProgramBackHolder<T>> {
    public ProgramBackAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Override
    public ProgramBackHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }


}
