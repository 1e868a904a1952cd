/*
 * List data that can return an owner item of the same type and a time string.
 */
package com.tornerex.pingchang.ui.util;

import com.briberen.generalibrary.ui.util.IListData;

public interface IListShowData extends IListData {
    IListShowData getOwenerData();
    String getTime();
}
