/*
 * An immutable tab entry: the constructor fixes a title and an icon address, and the tab layout
 * reads them back through the CustomTabEntity getters. Null values are not rejected.
 */
package com.tornerex.pingchang.ui.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab with a title and an icon address.
 */
public class TabLayoutEntity implements CustomTabEntity {

    private final String title;
    private final String iconUrl;

    public TabLayoutEntity(String title, String iconUrl) {
        this.title = title;
        this.iconUrl = iconUrl;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public String getTabIconUrl() {
        return iconUrl;
    }
}
