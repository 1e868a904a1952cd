package com.briberen.generalibrary.ui.util;

import java.util.List;

/**
 * Asked by an adapter to load the next page when binding nears the end of its data.
 */
public interface IAutoLoadMore<T> {
    /**
     * @param adapter the adapter asking
     * @param datas   the adapter's current data
     * @return true when a load has started; the adapter then asks no more until it is told the
     * load has ended
     */
    boolean OnAutoLoadMore(Object adapter, List<T> datas);
}
