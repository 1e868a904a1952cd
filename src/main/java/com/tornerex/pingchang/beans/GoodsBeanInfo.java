/*
 * Wraps one GoodsBean; getData and setData read and write the field listInfo.
 */
package com.tornerex.pingchang.beans;

public class GoodsBeanInfo{

    protected GoodsBean listInfo;

    public GoodsBean getData() {
        return listInfo;
    }

    public void setData(GoodsBean data) {
        this.listInfo = data;
    }
}
