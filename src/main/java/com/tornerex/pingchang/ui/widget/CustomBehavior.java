/*
 * App bar behavior whose touch handling can be switched off. While setSkipTouch(true) is in
 * effect, both touch callbacks return false without calling super, so the app bar ignores drags.
 */
package com.tornerex.pingchang.ui.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomBehavior extends AppBarLayout.Behavior {

    private boolean isSkipTouch;

    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {

        // The short-circuit keeps super from seeing any event while skipping is on.
        return !isSkipTouch && super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return !isSkipTouch && super.onTouchEvent(parent, child, ev);
    }

    public void setSkipTouch(boolean skipTouch) {
        isSkipTouch = skipTouch;
    }
}
