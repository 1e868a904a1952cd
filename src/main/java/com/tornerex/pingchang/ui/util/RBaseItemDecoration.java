/*
 * Reserves a fixed gap after each RecyclerView item and, when a colour was given, paints into it.
 * getItemOffsets and onDraw classify the layout the same way, grid first, then horizontal linear,
 * else vertical, so the painted strips fall inside the reserved space.
 */
package com.tornerex.pingchang.ui.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Divider between list items: a gap of the given pixels after each item (below it in a vertical
 * list, to its right in a horizontal one, both in a grid), drawn in a colour when one is given and
 * left empty otherwise.
 */
public class RBaseItemDecoration extends RecyclerView.ItemDecoration {

    private final int dividerSize;
    /**
     * Null when only a size was given; onDraw then returns at once and the gap stays unpainted.
     */
    private Paint paint;

    /**
     * @param dividerSize gap in pixels; 0 adds nothing
     */
    public RBaseItemDecoration(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    public RBaseItemDecoration(int dividerSize, int color) {
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private boolean isGrid(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager || lm instanceof StaggeredGridLayoutManager;
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so it is excluded explicitly and a horizontal
     * grid counts as a grid. A missing layout manager gives false here and in isGrid, so it falls
     * through to the vertical case.
     */
    private boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager && !(lm instanceof GridLayoutManager)
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A zero or negative size reserves no space.
        if (dividerSize <= 0) {
            outRect.set(0, 0, 0, 0);
        } else if (isGrid(parent)) {
            // Every grid cell gets a right and a bottom gap, e.g. size 8 yields (0, 0, 8, 8),
            // including cells in the last column and row.
            outRect.set(0, 0, dividerSize, dividerSize);
        } else if (isHorizontal(parent)) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null || dividerSize <= 0) {
            return;
        }
        boolean grid = isGrid(parent);
        boolean horizontal = isHorizontal(parent);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (grid || !horizontal) {
                int left = grid ? child.getLeft() - lp.leftMargin : parent.getPaddingLeft();
                // In a grid the bottom strip is widened by dividerSize so it also covers the
                // corner under the right gap; e.g. a child spanning 100 to 300 with no margins and
                // size 8 draws from 100 to 308.
                int right = grid ? child.getRight() + lp.rightMargin + dividerSize : parent.getWidth() - parent.getPaddingRight();
                // Adding the translation keeps the strip under the item while it is being moved or
                // animated.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + dividerSize, paint);
            }
            if (grid || horizontal) {
                int top = grid ? child.getTop() - lp.topMargin : parent.getPaddingTop();
                int bottom = grid ? child.getBottom() + lp.bottomMargin : parent.getHeight() - parent.getPaddingBottom();
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, top, left + dividerSize, bottom, paint);
            }
        }
    }
}
