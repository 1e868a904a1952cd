/*
 * Abstract base for home-screen rows that defines eight item type codes and answers the shared
 * interface getters with null or 0. getDataViewType is not implemented here, so each concrete
 * subclass must supply the row's layout code.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

public abstract class HomeItem implements IListShowData {
    /**
     * The codes run from 0 to 7 with no gaps, and each must stay distinct from the others.
     */
    public static final int ITEMTYPE_HEADER = 0;
    public static final int ITEMTYPE_BANNER = 1;
    public static final int ITEMTYPE_ACTIVE = 2;
    public static final int ITEMTYPE_HISTORY = 3;
    public static final int ITEMTYPE_TITLE = 4;
    public static final int ITEMTYPE_MAP_BIG = 5;
    public static final int ITEMTYPE_MAP_SMALL = 6;
    public static final int ITEMTYPE_MAP_VER = 7;

    @Override
    public String getDataTitle() {
        return null;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    @Override
    public String getDataId() {
        return null;
    }

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }
}
