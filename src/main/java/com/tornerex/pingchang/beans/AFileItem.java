/*
 * Holds an anchor's profile: id, name, avatar, intro and current work. In lists it shows the name
 * as the title, the avatar as the image and anchorId as the id. It reports a data type of 0 and no
 * time.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;

/**
 * 主播资料
 */
public class AFileItem implements Serializable, IListShowData {
    private static final long serialVersionUID = -982501872487340850L;

    private String anchorId;
    private String anchorName;
    private String anchorAvatar;
    private String anchorInfoUrl;
    private String anchorIntro;
    private String currentWork;
    /**
     * Set locally through setViewType and returned by getDataViewType; it defaults to 0.
     */
    private int viewType;
    /**
     * Flag set only through setHasMore; it defaults to false.
     */
    private boolean isHasMore;

    public String getAnchorId() {
        return anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public String getAnchorInfoUrl() {
        return anchorInfoUrl;
    }

    public String getAnchorIntro() {
        return anchorIntro;
    }

    public String getCurrentWork() {
        return currentWork;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isHasMore() {
        return isHasMore;
    }

    public void setHasMore(boolean hasMore) {
        isHasMore = hasMore;
    }

    @Override
    public String getDataTitle() {
        return anchorName;
    }

    @Override
    public String getDataImg() {
        return anchorAvatar;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public String getDataId() {
        return anchorId;
    }

    @Override
    public int getDataType() {
        // Every profile reports the same data type, 0.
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
        // Profiles carry no time, so this is null.
        return null;
    }
}
