/*
 * Holds the settings for one tab: normal and selected image ints, display name, the fragment
 * Class, channel url and type, and a Bundle, each with a plain getter and setter.
 */
package com.tornerex.pingchang.beans;

import android.os.Bundle;

/**
 * fragment bean 数据
 */
public class FragmentBean {

    private int tabsNormalImg; //tabs 正常图片
    private int tabsSelectImg; //tabs  选择图片
    private String nameText;  //tabs 名称
    /**
     * A Class object is stored rather than a fragment instance, and the raw type accepts any
     * class, so nothing here checks that it is a fragment.
     */
    private Class tabsFragments; //tabs碎片
    private String channelUrl;
    private String channelType;
    /**
     * The Bundle reference is stored as given, so later changes made to it through another
     * reference show here too.
     */
    private Bundle bundle;

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getNameText() {
        return nameText;
    }

    public void setNameText(String nameText) {
        this.nameText = nameText;
    }

    public int getTabsNormalImg() {
        return tabsNormalImg;
    }

    public void setTabsNormalImg(int tabsNormalImg) {
        this.tabsNormalImg = tabsNormalImg;
    }

    public int getTabsSelectImg() {
        return tabsSelectImg;
    }

    public void setTabsSelectImg(int tabsSelectImg) {
        this.tabsSelectImg = tabsSelectImg;
    }

    public Class getTabsFragments() {
        return tabsFragments;
    }

    public void setTabsFragments(Class tabsFragments) {
        this.tabsFragments = tabsFragments;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
