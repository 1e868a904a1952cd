/*
 * Adds no behaviour to StellarMap: each of the three constructors passes its arguments straight to
 * the superclass, so the view can be built in code or inflated from a layout, with or without a
 * default style attribute.
 */
package com.tornerex.pingchang.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shitou.googleplay.lib.randomlayout.StellarMap;

/**
 * The scattered hot-word view of the voice search page.
 */
public class MyStellarMap extends StellarMap {

    public MyStellarMap(Context context) {
        super(context);
    }

    public MyStellarMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyStellarMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
