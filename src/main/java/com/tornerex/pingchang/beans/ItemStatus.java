/*
 * Mutable position record for one row of the city list, with a getter and setter for each of its
 * three ints. It is not Serializable, and every field starts at 0.
 */
package com.tornerex.pingchang.beans;

/**
 * 城市列表中一行的位置: 所在的组、组内序号和显示类型(0 城市，1 区县)
 */
public class ItemStatus {
    private int viewType;
    private int groupItemIndex;
    private int subItemIndex;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getGroupItemIndex() {
        return groupItemIndex;
    }

    public void setGroupItemIndex(int groupItemIndex) {
        this.groupItemIndex = groupItemIndex;
    }

    public int getSubItemIndex() {
        return subItemIndex;
    }

    public void setSubItemIndex(int subItemIndex) {
        this.subItemIndex = subItemIndex;
    }
}
