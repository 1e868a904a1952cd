/*
 * Holds a goods item: rule and detail text, an H5 url, a list of icon strings, and id,
 * goodsIntegral, name, note and price, all kept as strings. It has only plain accessors plus
 * toAllString, which gives a readable dump.
 */
package com.tornerex.pingchang.beans;

import java.util.List;

public class GoodsBean{

    private String activityRule;
    private String goodsDetail;
    private String goodsH5Url;
    /**
     * goodsIcon is the only list field, and its getter returns the stored list itself, so changes
     * made through it affect this bean.
     */
    private List<String> goodsIcon;
    private String goodsId;
    private String goodsIntegral;
    private String goodsName;
    private String goodsNote;
    private String goodsPrice;

    public String getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public String getGoodsH5Url() {
        return goodsH5Url;
    }

    public void setGoodsH5Url(String goodsH5Url) {
        this.goodsH5Url = goodsH5Url;
    }

    public List<String> getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(List<String> goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsIntegral() {
        return goodsIntegral;
    }

    public void setGoodsIntegral(String goodsIntegral) {
        this.goodsIntegral = goodsIntegral;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsNote() {
        return goodsNote;
    }

    public void setGoodsNote(String goodsNote) {
        this.goodsNote = goodsNote;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String toAllString() {
        // The prefix copies the form of Object.toString: class name, then @, then the hash in hex,
        // e.g. hashCode 255 gives GoodsBean@ff. hashCode is not overridden, so it is Object's
        // identity hash and usually differs between beans with equal fields. goodsH5Url is the one
        // field not printed.
        return "GoodsBean"+"@"+Integer.toHexString(hashCode())+"{" +
                "activityRule='" + activityRule + '\'' +
                ", goodsDetail='" + goodsDetail + '\'' +
                ", goodsIcon=" + goodsIcon +
                ", goodsId='" + goodsId + '\'' +
                ", goodsIntegral='" + goodsIntegral + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsNote='" + goodsNote + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                '}';
    }
}
