/*
 * List item contract that adds a subscription flag and a time string.
 */
package com.tornerex.pingchang.ui.datainf;

import com.briberen.generalibrary.ui.util.IListData;

public interface IAdvanceData extends IListData {
    boolean isSubscribe();
    String getTime();
}
