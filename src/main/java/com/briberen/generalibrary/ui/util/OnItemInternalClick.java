package com.briberen.generalibrary.ui.util;

import android.view.View;

/**
 * Click on a view inside a list row: the row view, the clicked child and the row position.
 */
public interface OnItemInternalClick {
    void onItemInternalClick(View itemView, View view, int position);
}
