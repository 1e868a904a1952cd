/*
 * Holds one playback quality option for the player library's IPlayClarity interface: stream and
 * url strings filled through the setters, plus a flag saying whether this option is the selected
 * one.
 */
package com.briberen.generalibrary.beans;

import com.briberen.ijkplaylib.bean.IPlayClarity;

public class GPlayClarity implements IPlayClarity {

    /**是否为当前所选的清晰度*/
    private boolean isSelect;

    private String stream;
    private String url;

    @Override
    public String getStream() {
        return stream;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
