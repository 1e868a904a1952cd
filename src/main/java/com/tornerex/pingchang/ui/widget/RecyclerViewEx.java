/*
 * Adds nothing to RecyclerView: the three constructors pass their arguments through unchanged,
 * which covers creation in code and inflation from a layout, with or without a default style.
 */
package com.tornerex.pingchang.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView of the voice search page.
 */
public class RecyclerViewEx extends RecyclerView {

    public RecyclerViewEx(Context context) {
        super(context);
    }

    public RecyclerViewEx(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEx(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
