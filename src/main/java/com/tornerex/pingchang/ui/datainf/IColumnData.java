/*
 * List item contract that adds only a subscription flag to the shared list-data methods.
 */
package com.tornerex.pingchang.ui.datainf;

import com.briberen.generalibrary.ui.util.IListData;

public interface IColumnData extends IListData {
    boolean isSubscribe();
}
