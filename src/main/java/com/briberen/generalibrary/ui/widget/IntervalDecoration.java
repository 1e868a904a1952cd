/*
 * Sets each item's offsets on every layout: the right offset is horInterval, the bottom is
 * verInterval, and left and top are zero. isFarRight picks the right-most test by layout manager
 * type. GridLayoutManager is checked before LinearLayoutManager because it extends it. Other
 * layout managers, and items with no adapter position, keep the right gap.
 */
package com.briberen.generalibrary.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Leaves a horizontal gap to the right of each item and a vertical gap below it. Items in the
 * right-most column get no right gap while ignorFarRight is on (the default).
 */
public class IntervalDecoration extends RecyclerView.ItemDecoration {

    private int horInterval;
    private int verInterval;
    private boolean ignorFarRight = true;

    public IntervalDecoration(int horInterval, int verInterval) {
        this.horInterval = horInterval;
        this.verInterval = verInterval;
    }

    /**
     * The new values take effect on the next layout pass; this method does not request one.
     */
    public void setInterval(int horInterval, int verInterval) {
        this.horInterval = horInterval;
        this.verInterval = verInterval;
    }

    public IntervalDecoration setIgnorFarRight(boolean ignorFarRight) {
        this.ignorFarRight = ignorFarRight;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int right = horInterval;
        if (ignorFarRight && isFarRight(view, parent, state)) {
            right = 0;
        }
        outRect.set(0, 0, right, verInterval);
    }

    private boolean isFarRight(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item with no adapter position is not treated as right-most, so it keeps the right
        // gap.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            int spanCount = glm.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            if (glm.getOrientation() == RecyclerView.VERTICAL) {
                // In a vertical grid an item is right-most when its span reaches the last column.
                // For example, spanCount 3, span index 1 and span size 2 give 1 + 2 = 3.
                return lookup.getSpanIndex(position, spanCount) + lookup.getSpanSize(position) == spanCount;
            }
            // Horizontal grid: the right-most column is the span group of the last position.
            return lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(state.getItemCount() - 1, spanCount);
        } else if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            StaggeredGridLayoutManager sglm = (StaggeredGridLayoutManager) lm;
            // Full-span items also cover the last column, so they count as right-most.
            return lp.isFullSpan() || lp.getSpanIndex() == sglm.getSpanCount() - 1;
        } else if (lm instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL) {
                // In a horizontal list only the last item is right-most. state.getItemCount gives
                // the count for the current layout pass.
                return position == state.getItemCount() - 1;
            }
            // A vertical list is one column, so every item is right-most.
            return true;
        }
        return false;
    }
}
