/*
 * A ViewPager that catches IllegalArgumentException thrown by the base class's touch handling and
 * prints its stack trace instead of letting it propagate.
 */
package com.tornerex.pingchang.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MypageViewPager extends ViewPager {

    public MypageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public MypageViewPager(Context context) {
        super(context);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If that exception is caught, the event is reported as not consumed.
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here does not intercept, so the event goes on to the child views.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
