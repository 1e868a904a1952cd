/*
 * Keeps a list of strings, a selected index and a drag offset, moveLen. onTouchEvent changes the
 * offset, and shiftSelection moves the index whenever the offset passes half a row, so the offset
 * stays within half a row. onDraw places every item from the index and the offset. On release,
 * settle animates the offset back to zero, so the wheel always comes to rest with the selected
 * item centred.
 */
package com.tornerex.pingchang.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll wheel of text items: the selected item is drawn large in the middle, its neighbours
 * smaller and fainter above and below. Dragging moves the wheel; on release it settles on the
 * nearest item.
 */
public class PickerView extends View {

    private static final float MAX_TEXT_SP = 20f;
    private static final float MIN_TEXT_SP = 14f;
    private static final int MAX_ALPHA = 255;
    private static final int MIN_ALPHA = 90;
    /**
     * Items shown on each side of the selected one; with 2 the view is measured five rows tall.
     */
    private static final int VISIBLE_HALF = 2;

    /**
     * setData copies the caller's items into this list, so later changes to the caller's list do
     * not show here.
     */
    private final List<String> data = new ArrayList<>();
    /**
     * setData and shiftSelection keep this inside the list; it is 0 when the list is empty.
     */
    private int selectedIndex;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxTextSize;
    private float minTextSize;
    private int selectedColor = 0xFF222222;
    private int normalColor = 0xFF989898;

    /**
     * How far the wheel is dragged from the selected item, in pixels (positive = down).
     */
    private float moveLen;
    private float lastY;
    private ValueAnimator settleAnimator;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are converted from sp once, so they follow the user's font scale; itemHeight is
        // derived from maxTextSize.
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MAX_TEXT_SP, getResources().getDisplayMetrics());
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SP, getResources().getDisplayMetrics());
        // With centred alignment, onDraw can pass the middle of the view as x.
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Replaces the items and selects the one at selected (clamped into the list).
     */
    public void setData(List<String> datas, int selected) {
        data.clear();
        if (datas != null) {
            data.addAll(datas);
        }
        // With 4 items, a selected value of 7 becomes 3 and -1 becomes 0.
        selectedIndex = data.isEmpty() ? 0 : Math.max(0, Math.min(selected, data.size() - 1));
        moveLen = 0;
        invalidate();
    }

    /**
     * @return the selected item, or null when there are none
     */
    public String getSelected() {
        return data.isEmpty() ? null : data.get(selectedIndex);
    }

    private float itemHeight() {
        // A row is 2.2 times the largest text size, which leaves a gap between items.
        return maxTextSize * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a maxTextSize of 40 px gives 88 px rows and a wanted height of 440 px
        // before padding.
        int wantH = (int) (itemHeight() * (VISIBLE_HALF * 2 + 1));
        int h = resolveSize(wantH + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int w = resolveSize((int) (maxTextSize * 5), widthMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float itemH = itemHeight();
        // One item beyond VISIBLE_HALF on each side is also drawn, so a row sliding in during a
        // drag is visible at the edge.
        for (int offset = -VISIBLE_HALF - 1; offset <= VISIBLE_HALF + 1; offset++) {
            int index = selectedIndex + offset;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            float y = centerY + offset * itemH + moveLen;
            // 0 at the centre and 1 at three rows away or more; one row away gives 1/3, so alpha
            // is 255 - 165/3 = 200.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemH * (VISIBLE_HALF + 1)));
            float size = maxTextSize - (maxTextSize - minTextSize) * distance;
            int alpha = (int) (MAX_ALPHA - (MAX_ALPHA - MIN_ALPHA) * distance);
            paint.setTextSize(size);
            // Only the item within half a row of the centre gets the selected colour.
            paint.setColor(Math.abs(y - centerY) < itemH / 2 ? selectedColor : normalColor);
            // The alpha is set after setColor because setColor also replaces the alpha.
            paint.setAlpha(alpha);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifts the baseline by half the text's ascent plus descent, so the glyphs are
            // centred vertically on y.
            float baseline = y - (fm.ascent + fm.descent) / 2;
            canvas.drawText(data.get(index), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            // With no items, the touch is left to the default View handling.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any settling animation, so the drag continues from where the
                // wheel is now.
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastY;
                lastY = event.getY();
                // Runs before the redraw so that moveLen is already back within half a row.
                shiftSelection();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the selection by whole items as the drag passes half an item, stopping at the ends.
     */
    private void shiftSelection() {
        float itemH = itemHeight();
        // With 88 px rows, a drag of 100 px down moves the selection up one item and leaves
        // moveLen at 12.
        while (moveLen > itemH / 2 && selectedIndex > 0) {
            selectedIndex--;
            moveLen -= itemH;
        }
        while (moveLen < -itemH / 2 && selectedIndex < data.size() - 1) {
            selectedIndex++;
            moveLen += itemH;
        }
        // Past the first or last item the wheel only gives a little.
        moveLen = Math.max(-itemH / 2, Math.min(itemH / 2, moveLen));
    }

    private void settle() {
        // The index was already moved by shiftSelection, so only the offset has to ease back to
        // zero, over 150 ms.
        settleAnimator = ValueAnimator.ofFloat(moveLen, 0f);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveLen = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settleAnimator.start();
    }
}
