package com.briberen.generalibrary.ui.util;

/**
 * Something that can show a progress indicator for itself or for a child. level -13 asks for the
 * activity level, -11 for the parent level, where pNumber counts the parents still to climb.
 */
public interface IProgressShowing {
    boolean showProgress(int level, int pNumber);

    boolean isProgressShowing(int level, int pNumber);

    boolean closeProgress(int level, int pNumber);
}
