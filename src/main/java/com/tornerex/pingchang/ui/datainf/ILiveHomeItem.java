/*
 * Dated list entry for a live home screen that also reports whether it is live.
 */
package com.tornerex.pingchang.ui.datainf;

import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.pingchang.ui.util.IListShowData;

public interface ILiveHomeItem extends IListShowData , IDataDate {
    boolean isLiving();
}
