/*
 * Wraps one image so that list views can show it through IListShowData. The list image is
 * imageUrl, the title is imageTitle and the view type is whatever setViewType stored. Id, tag,
 * owner, owner data and time are all reported as null, and the data type as 0.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;

/**
 * 图片
 */
public class ImageInfo implements Serializable, IListShowData {
    private static final long serialVersionUID = -1283221516570495372L;

    private String imageUrl;
    private String imageTitle;
    /**
     * Stays 0 until setViewType is called, so images share view type 0 unless the caller picks
     * another.
     */
    private int viewType;

    public ImageInfo() {
    }

    /**
     * Builds an image from a URL alone; the title stays null and the view type stays 0.
     */
    public ImageInfo(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String getDataTitle() {
        return imageTitle;
    }

    @Override
    public String getDataImg() {
        return imageUrl;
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

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    @Override
    public String getTime() {
        return null;
    }
}
