/*
 * Runs a tick on a main-looper Handler while the view is attached. Every 500 to 1500 ms it takes
 * the oldest queued message and, if the view is visible and laid out, adds a white single-line
 * TextView on a random line and slides it across with a linear TranslateAnimation. Attaching
 * starts the tick and detaching cancels it. Each text view removes itself once its animation ends.
 */
package com.briberen.generalibrary.ui.barrage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.Random;

/**
 * Barrage over a video: queued messages fly from the right edge to the left one, each on a
 * randomly chosen line, and are removed when they have left the screen.
 */
public class BarrageView extends RelativeLayout {

    private static final int WHAT_NEXT = 1;
    private static final long GAP_MIN = 500;
    private static final long GAP_MAX = 1500;
    private static final int TEXT_SIZE_SP = 16;
    private static final int MIN_DURATION = 5000;
    private static final int MAX_DURATION = 9000;

    private final LinkedList<String> messages = new LinkedList<>();
    private final Random random = new Random();
    /**
     * Bound to the main looper, so showNext, which adds views, runs on the UI thread. Each
     * WHAT_NEXT shows one message and then schedules the next one, which keeps the loop going.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_NEXT) {
                showNext();
                scheduleNext();
            }
        }
    };
    private int lineHeight;

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One line is the 16 sp text plus 12 sp of room, in pixels; at a scale of 2 that is 56 px.
        // This sets both the line spacing and how many lines fit.
        lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP + 12,
                getResources().getDisplayMetrics());
    }

    /**
     * Queues a message; it is shown at the next tick.
     */
    public void addMessage(String message) {
        if (message == null) {
            return;
        }
        messages.add(message);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeMessages(WHAT_NEXT);
        super.onDetachedFromWindow();
    }

    private void scheduleNext() {
        // Dropping any pending tick first keeps at most one in flight, so attaching again does not
        // double the rate.
        handler.removeMessages(WHAT_NEXT);
        // nextFloat is in [0,1), so the gap runs from 500 ms up to, but not including, 1500 ms;
        // 0.25 gives 500 + 250 = 750 ms.
        long gap = GAP_MIN + (long) (random.nextFloat() * (GAP_MAX - GAP_MIN));
        handler.sendEmptyMessageDelayed(WHAT_NEXT, gap);
    }

    private void showNext() {
        // Messages taken while hidden are dropped, as a closed barrage shows nothing later.
        if (messages.isEmpty()) {
            return;
        }
        String text = messages.removeFirst();
        // A zero width or height means the view is not laid out yet, which would give no lines and
        // no distance to travel.
        if (getVisibility() != VISIBLE || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        final BarrageItem item = new BarrageItem();
        item.textView = new TextView(getContext());
        item.textView.setText(text);
        item.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        item.textView.setTextColor(Color.WHITE);
        item.textView.setShadowLayer(2, 1, 1, Color.BLACK);
        item.textView.setSingleLine(true);
        Rect bounds = new Rect();
        // The width comes from the paint's text bounds because the new view has not been measured
        // yet. It is how far left the text must move to be fully off screen.
        item.textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        item.textMeasuredWidth = bounds.width();
        item.textHeight = lineHeight;
        // Counts the lines that fit, at least one: a 200 px tall view with 56 px lines gives 3, so
        // the top is 0, 56 or 112.
        int lines = Math.max(1, getHeight() / lineHeight);
        item.verticalPos = random.nextInt(lines) * lineHeight;
        // Gives 5000 to 8999 ms; the speed depends on this time and on the text width.
        item.moveDuration = MIN_DURATION + random.nextInt(MAX_DURATION - MIN_DURATION);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.topMargin = item.verticalPos;
        addView(item.textView, params);

        // Moves from x equal to the view width, just past the right edge, to minus the text width,
        // just past the left edge.
        TranslateAnimation anim = new TranslateAnimation(getWidth(), -item.textMeasuredWidth, 0, 0);
        anim.setDuration(item.moveDuration);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removed after the current frame, not while the animation is still finishing.
                post(new Runnable() {
                    @Override
                    public void run() {
                        removeView(item.textView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        item.textView.startAnimation(anim);
    }
}
