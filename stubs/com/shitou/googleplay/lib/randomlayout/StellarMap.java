// Stand-in for StellarMap (com.shitou.googleplay.lib.randomlayout), not served by any registry: scatters one group of the adapter's views over a grid of cells; a fling or pinch moves to the group the adapter names.
package com.shitou.googleplay.lib.randomlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The area inside the inner padding is cut into xRegularity columns by yRegularity rows; each view
 * of the shown group is put in its own randomly chosen cell (cells are reused when there are more
 * views than cells), at a random spot that keeps it inside the cell where it fits.
 */
public class StellarMap extends FrameLayout {

    public interface Adapter {
        int getGroupCount();

        int getCount(int group);

        View getView(int group, int position, View convertView);

        int getNextGroupOnPan(int group, float degree);

        int getNextGroupOnZoom(int group, boolean isZoomIn);
    }

    private Adapter mAdapter;
    private int mGroup = -1;
    private int mXRegularity = 1;
    private int mYRegularity = 1;
    private final Rect mInnerPadding = new Rect();
    private final Random mRandom = new Random();
    private final List<Integer> mCells = new ArrayList<>();
    private final List<float[]> mSpots = new ArrayList<>();
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;

    public StellarMap(Context context) {
        this(context, null);
    }

    public StellarMap(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StellarMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mAdapter == null || mGroup < 0) {
                    return false;
                }
                float degree = (float) Math.toDegrees(Math.atan2(-velocityY, velocityX));
                setGroup(mAdapter.getNextGroupOnPan(mGroup, degree), true);
                return true;
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (mAdapter != null && mGroup >= 0) {
                    setGroup(mAdapter.getNextGroupOnZoom(mGroup, detector.getScaleFactor() > 1f), true);
                }
            }
        });
    }

    public void setInnerPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        mInnerPadding.set(paddingLeft, paddingTop, paddingRight, paddingBottom);
        requestLayout();
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setRegularity(int xRegularity, int yRegularity) {
        mXRegularity = Math.max(1, xRegularity);
        mYRegularity = Math.max(1, yRegularity);
        if (mGroup >= 0) {
            pickCells();
            requestLayout();
        }
    }

    /** Replaces the shown views with those of groupIndex, fading and growing them in when playAnimation is set. */
    public void setGroup(int groupIndex, boolean playAnimation) {
        if (mAdapter == null || groupIndex < 0 || groupIndex >= mAdapter.getGroupCount()) {
            return;
        }
        mGroup = groupIndex;
        removeAllViews();
        int count = mAdapter.getCount(groupIndex);
        for (int i = 0; i < count; i++) {
            View view = mAdapter.getView(groupIndex, i, null);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (playAnimation) {
                AnimationSet set = new AnimationSet(true);
                set.addAnimation(new AlphaAnimation(0f, 1f));
                set.addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
                set.setDuration(600);
                view.startAnimation(set);
            }
        }
        pickCells();
        requestLayout();
    }

    private void pickCells() {
        mCells.clear();
        mSpots.clear();
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < mXRegularity * mYRegularity; i++) {
            all.add(i);
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (i % all.size() == 0) {
                Collections.shuffle(all, mRandom);
            }
            mCells.add(all.get(i % all.size()));
            mSpots.add(new float[]{mRandom.nextFloat(), mRandom.nextFloat()});
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int areaLeft = getPaddingLeft() + mInnerPadding.left;
        int areaTop = getPaddingTop() + mInnerPadding.top;
        int areaWidth = right - left - areaLeft - getPaddingRight() - mInnerPadding.right;
        int areaHeight = bottom - top - areaTop - getPaddingBottom() - mInnerPadding.bottom;
        float cellWidth = areaWidth / (float) mXRegularity;
        float cellHeight = areaHeight / (float) mYRegularity;
        for (int i = 0; i < getChildCount() && i < mCells.size(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int cell = mCells.get(i);
            float[] spot = mSpots.get(i);
            float cellLeft = areaLeft + (cell % mXRegularity) * cellWidth;
            float cellTop = areaTop + (cell / mXRegularity) * cellHeight;
            float x = cellLeft + Math.max(0, cellWidth - w) * spot[0];
            float y = cellTop + Math.max(0, cellHeight - h) * spot[1];
            x = Math.max(areaLeft, Math.min(x, areaLeft + areaWidth - w));
            y = Math.max(areaTop, Math.min(y, areaTop + areaHeight - h));
            child.layout((int) x, (int) y, (int) x + w, (int) y + h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        if (mScaleDetector.isInProgress()) {
            return true;
        }
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
