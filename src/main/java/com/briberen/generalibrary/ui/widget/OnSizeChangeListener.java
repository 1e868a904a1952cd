package com.briberen.generalibrary.ui.widget;

import android.view.View;

/**
 * Told when a view's size changes: new width and height, then the old ones.
 */
public interface OnSizeChangeListener {
    void onSizeChanged(View view, int w, int h, int ow, int oh);
}
