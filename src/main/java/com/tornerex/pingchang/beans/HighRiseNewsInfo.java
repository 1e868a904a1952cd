/*
 * Pairs one wrapped list row (itemData) with an integer type, a notes string and an optional
 * more-link URL. The only constructor fills type, notes and itemData.
 */
package com.tornerex.pingchang.beans;

import com.tornerex.pingchang.ui.util.IListShowData;

public class HighRiseNewsInfo {
    public HighRiseNewsInfo(int type, String notes, IListShowData itemData) {
        this.type = type;
        this.notes = notes;
        this.itemData = itemData;
    }

    /**
     * The constructor does not set it, so it stays null unless setMoreUrl is called.
     */
    private String moreUrl;
    private int type;
    private String notes;

    public String getMoreUrl() {
        return moreUrl;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public IListShowData getItemData() {
        return itemData;
    }

    public void setItemData(IListShowData itemData) {
        this.itemData = itemData;
    }

    private IListShowData itemData;
}
