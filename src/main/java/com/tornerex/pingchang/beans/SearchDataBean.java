/*
 * Holds one search page row as the type, notes and itemData given to the constructor. There are no
 * setters, so a row cannot be changed through this class after it is built.
 */
package com.tornerex.pingchang.beans;

import com.tornerex.pingchang.ui.util.IListShowData;

/**
 * 搜索页的一行
 * type 为 SearchNewsAdapter 中的行类型，notes 为提示文字，itemData 为搜索结果
 */
public class SearchDataBean {
    private int type;
    private String notes;
    private IListShowData itemData;

    public SearchDataBean(int type, String notes, IListShowData itemData) {
        this.type = type;
        this.notes = notes;
        this.itemData = itemData;
    }

    public int getType() {
        return type;
    }

    public String getNotes() {
        return notes;
    }

    public IListShowData getItemData() {
        return itemData;
    }
}
