/*
 * Carries a single image URL as a list row whose layout is the view type given to setViewType. The
 * interface's title, image, tag, id, time and owner getters return null and getDataType returns 0,
 * so the URL is reachable only through getImageUrl.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

public class HighRiseImage implements IListShowData{
    private String imageUrl;
    /**
     * Defaults to 0 until setViewType is called.
     */
    private int viewType;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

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
    public String getDataId() {
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }


    @Override
    public IListData getOwner() {
        return null;
    }
}
