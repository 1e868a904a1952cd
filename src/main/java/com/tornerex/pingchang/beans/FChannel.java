/*
 * Describes one TV or radio channel and exposes it to generic list views through IListData, which
 * reads its title, image and id from channelName, channelImage and channelId. Apart from the radio
 * and selection flags, no field has a setter in this class.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;

import java.io.Serializable;

/**
 * 电视/广播频道
 */
public class FChannel implements Serializable, IListData {
    private static final long serialVersionUID = 1279568780510051671L;

    private String channelId;
    private String channelName;
    private String channelImage;
    private String liveUrl;
    private String liveProgrammeList;
    private boolean isRadio;
    /**
     * Selection flag; together with isRadio it is the only state that can be changed through this
     * class after the object exists.
     */
    private boolean isChoice;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getLiveProgrammeList() {
        return liveProgrammeList;
    }

    public boolean isRadio() {
        return isRadio;
    }

    public void setRadio(boolean radio) {
        isRadio = radio;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    @Override
    public String getDataTitle() {
        return channelName;
    }

    @Override
    public String getDataImg() {
        return channelImage;
    }

    /**
     * No tag, type or owner is reported, so list code sees every channel with type 0, view type 0
     * and a null owner.
     */
    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public String getDataId() {
        return channelId;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public int getDataViewType() {
        return 0;
    }

    @Override
    public IListData getOwner() {
        return null;
    }
}
