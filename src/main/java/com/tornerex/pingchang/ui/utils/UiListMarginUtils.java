/*
 * Keeps one IntervalDecoration per helper; the first call creates it and adds it to the given
 * RecyclerView, and later calls only change its intervals. Every call also sets the list's right
 * margin to its left margin minus the horizontal interval. If one helper is reused with a second
 * RecyclerView, the decoration stays attached to the first list, and only the second list's margin
 * changes.
 */
package com.tornerex.pingchang.ui.utils;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.widget.IntervalDecoration;

public class UiListMarginUtils {

    private IntervalDecoration decoration;

    public UiListMarginUtils setMargin(Context context, RecyclerView recycleriew, @DimenRes int horMargin, @DimenRes int verMargin) {
        if (decoration != null) {
            int hor = context.getResources().getDimensionPixelOffset(horMargin);
            int ver = context.getResources().getDimensionPixelOffset(verMargin);
            decoration.setInterval(hor, ver);
            setFilterRightMagin(hor, recycleriew);
        } else {
            int hor = context.getResources().getDimensionPixelOffset(horMargin);
            int ver = context.getResources().getDimensionPixelOffset(verMargin);

            // Only this path calls setIgnorFarRight(false); the other two creation paths keep the
            // library's default.
            decoration = new IntervalDecoration(hor, ver).setIgnorFarRight(false);
            setFilterRightMagin(hor, recycleriew);
            recycleriew.addItemDecoration(decoration);
        }
        return this;
    }

    public UiListMarginUtils setHorMargin(Context context, RecyclerView recyclerView, @DimenRes int horMargin) {
        if (decoration != null) {
            int hor = context.getResources().getDimensionPixelOffset(horMargin);
            // Reusing the decoration here sets the vertical interval to 0, replacing any value set
            // by setMargin.
            decoration.setInterval(hor, 0);
            setFilterRightMagin(hor, recyclerView);
        } else {
            int hor = context.getResources().getDimensionPixelOffset(horMargin);
            decoration = new IntervalDecoration(hor, 0);
            setFilterRightMagin(hor, recyclerView);
            recyclerView.addItemDecoration(decoration);
        }
        return this;
    }


    public UiListMarginUtils setVerticalMargin(Context context, RecyclerView recyclerView, @DimenRes int vertical) {
        if (decoration != null) {
            int ver = context.getResources().getDimensionPixelOffset(vertical);
            // Likewise sets the horizontal interval to 0, which makes the right margin equal to
            // the left margin.
            decoration.setInterval(0, ver);
            setFilterRightMagin(0, recyclerView);
        } else {
            int ver = context.getResources().getDimensionPixelOffset(vertical);
            decoration = new IntervalDecoration(0, ver);
            setFilterRightMagin(0, recyclerView);
            recyclerView.addItemDecoration(decoration);
        }
        return this;
    }


    private void setFilterRightMagin(int horDecoration, RecyclerView recycleriew) {
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) recycleriew.getLayoutParams();
        // The cast needs margin layout params. Left margin 16 with interval 10 gives a right
        // margin of 6; interval 20 would give −4, which is raised to 0.
        mlp.rightMargin = mlp.leftMargin - horDecoration;
        if (mlp.rightMargin < 0) {
            mlp.rightMargin = 0;
        }
        recycleriew.setLayoutParams(mlp);
    }

}
