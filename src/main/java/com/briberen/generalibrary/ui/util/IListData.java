package com.briberen.generalibrary.ui.util;

/**
 * An item a list can show: title, image, tag, id, its data type and view type, and the item that
 * owns it.
 */
public interface IListData {
    String getDataTitle();

    String getDataImg();

    String getDataTag();

    String getDataId();

    int getDataType();

    int getDataViewType();

    IListData getOwner();
}
