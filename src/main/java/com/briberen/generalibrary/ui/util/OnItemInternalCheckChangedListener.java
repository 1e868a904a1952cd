package com.briberen.generalibrary.ui.util;

import android.view.View;

/**
 * Check change of a checkable view inside a list row.
 */
public interface OnItemInternalCheckChangedListener {
    void onItemInternalCheckedChanged(View itemView, View checkView, int position, boolean isChecked);
}
