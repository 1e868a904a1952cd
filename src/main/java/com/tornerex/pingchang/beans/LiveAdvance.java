/*
 * Holds an ArrayList of LiveAdvanceInfo entries, and toString includes the list through each
 * entry's own toString.
 */
package com.tornerex.pingchang.beans;

import java.util.ArrayList;

public class LiveAdvance {

    private ArrayList<LiveAdvanceInfo> list;

    public ArrayList<LiveAdvanceInfo> getList() {
        return list;
    }

    public void setList(ArrayList<LiveAdvanceInfo> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "LiveAdvance{" +
                "list=" + list +
                '}';
    }
}
