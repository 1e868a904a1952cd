/*
 * Serializable entry of a share panel: the icon and name resource ids are fixed at construction,
 * and a string tag is optional. setTag returns the item itself, so it can be chained onto
 * creation, as in new ShareItem(icon, name).setTag(tag).
 */
package com.briberen.generalibrary.beans;

import java.io.Serializable;

/**
 * 分享面板中的一项
 */
public class ShareItem implements Serializable {
    private static final long serialVersionUID = 65665055604965559L;

    private int iconRes;
    private int itemNameRes;
    private String itemName;
    private String tag;

    public ShareItem(int iconRes, int itemNameRes) {
        this.iconRes = iconRes;
        this.itemNameRes = itemNameRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getItemNameRes() {
        return itemNameRes;
    }

    public String getItemName() {
        return itemName;
    }

    public String getTag() {
        return tag;
    }

    public ShareItem setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
