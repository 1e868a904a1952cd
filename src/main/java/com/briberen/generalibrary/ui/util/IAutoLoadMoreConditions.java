package com.briberen.generalibrary.ui.util;

import java.util.List;

/**
 * A custom rule for when an adapter should load more.
 */
public interface IAutoLoadMoreConditions<T> {
    /**
     * @return true when only this rule counts; false when the adapter's default rule also counts
     */
    boolean isOnlyThis();

    boolean matchLoadMore(List<T> datas, int position);
}
