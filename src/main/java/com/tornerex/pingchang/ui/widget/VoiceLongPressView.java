/*
 * An image view that tells a short tap from a long press by timing. Each touch down schedules a
 * check minTime milliseconds later: if the finger is still down then, onLongClick fires and the
 * later release fires onClickUp; if it was lifted before then, onClick fires instead.
 */
package com.tornerex.pingchang.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class VoiceLongPressView extends ImageView {
    /**
     * Delay in milliseconds, read at each touch down, so a change only affects presses that start
     * after it.
     */
    private int minTime = 100;

    public int getMinTime() {
        return minTime;
    }

    /**
     * 判定短按时间 默认100毫秒
     */
    public void setMinTime(int minTime) {
        this.minTime = minTime;
    }

    public OnVoiceClickListener getShortClickListener() {
        return shortClickListener;
    }

    public void setShortClickListener(OnVoiceClickListener shortClickListener) {
        this.shortClickListener = shortClickListener;
    }

    public OnLongVoiceClickListener getLongClickListener() {
        return longClickListener;
    }

    public void setLongClickListener(OnLongVoiceClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    private OnVoiceClickListener shortClickListener;
    private OnLongVoiceClickListener longClickListener;
    /**
     * Touch downs whose delayed check has not run yet.
     */
    private int mCounter;
    private boolean isReleased;
    private Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            mCounter--;
            // Long press: this is the latest pending check and no release came. Example: two quick
            // downs give 2, so the first check leaves 1 and reports a short click.
            if (mCounter <= 0 && !isReleased) {
                if (longClickListener != null) {
                    longClickListener.onLongClick();
                }
            } else {
                if (shortClickListener != null) {
                    shortClickListener.onClick();
                }
            }
        }
    };

    public VoiceLongPressView(Context context) {
        this(context, null, 0);
    }

    public VoiceLongPressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLongPressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VoiceLongPressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returns true without calling super, so every touch event is consumed and the view's own
        // OnTouchListener and onTouchEvent never run.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCounter++;
                isReleased = false;
                postDelayed(mLongPressRunnable, minTime);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isReleased = true;
                // A counter at or below zero means the delayed check already ran; a release before
                // it fires nothing here, and the check then reports a short click.
                if (mCounter <= 0) {
                    if (longClickListener != null) {
                        longClickListener.onClickUp();
                    }
                }
                break;
        }
        return true;
    }

    public interface OnVoiceClickListener {
        public void onClick();
    }

    public interface OnLongVoiceClickListener {
        public void onLongClick();

        public void onClickUp();
    }
}
