package com.briberen.generalibrary.ui.adapter;

import android.content.Context;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;

import java.util.List;

/**
 * Base for lists whose items can be edited (for example removed) while edit mode is on. Edit mode,
 * selection and binding with the edit flag come from BaseHolderAbsAdapter.
 */
public abstract class BaseEditHolderAbsAdapter<T, VH extends BaseRecylerHolder<T>> extends BaseHolderAbsAdapter<T, VH> {

    public BaseEditHolderAbsAdapter(Context context, List<T> data) {
        super(context, data);
    }
}
