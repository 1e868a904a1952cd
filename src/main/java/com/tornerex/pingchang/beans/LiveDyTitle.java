/*
 * A title row in a live feed: getDataTitle returns the stored title prefixed with the fixed label
 * 主持人：, and getDataViewType returns the type given to setType. All ILiveDy content getters and the
 * date getters return null.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.sql.Date;
import java.util.List;

public class LiveDyTitle implements ILiveDy {
    private String title;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getDataTitle() {
        // Java string concatenation writes null as the text null, so an unset title yields the
        // label followed by null.
        return "主持人：" + title;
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
        return type;
    }


    @Override
    public IListData getOwner() {
        return null;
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
    public List<ImageInfo> getContentImage() {
        return null;
    }

    @Override
    public String getContentText() {
        return null;
    }

    @Override
    public String getDyVideoUrl() {
        return null;
    }

    @Override
    public Date getDataDate() {
        return null;
    }

    /**
     * Empty body, so the date passed in is discarded and getDataDate still returns null.
     */
    @Override
    public void setDataDate(Date date) {

    }

    @Override
    @NonNull
    public String getDatePattern() {
        return null;
    }

    @Override
    public String getDateString() {
        return null;
    }
}
