package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.canyinghao.canrefresh.CanRefreshLayout;

/**
 * Content view of a CanRefreshLayout (id can_content_view) that hands the layout's "can the content
 * still scroll" questions to whoever is set through setiScrollView, usually the page that owns the
 * scrolling list. With nothing set, the content counts as not scrollable, so a pull refreshes.
 */
public class CustomLinearLayout extends LinearLayout implements CanRefreshLayout.IScrollView {

    private CanRefreshLayout.IScrollView iScrollView;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setiScrollView(CanRefreshLayout.IScrollView iScrollView) {
        this.iScrollView = iScrollView;
    }

    @Override
    public boolean canScrollUp(MotionEvent motionEvent) {
        return iScrollView != null && iScrollView.canScrollUp(motionEvent);
    }

    @Override
    public boolean canScrollDown(MotionEvent motionEvent) {
        return iScrollView != null && iScrollView.canScrollDown(motionEvent);
    }
}
