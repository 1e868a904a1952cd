package com.briberen.generalibrary.ui.util;

/**
 * Click on a whole list holder.
 */
public interface IHolderClick<VH> {
    void onHolderClick(VH holder, int position);
}
