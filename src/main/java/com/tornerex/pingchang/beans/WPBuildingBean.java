/*
 * Holds one channel entry: id, name, URL, a sub-channel type string and two cover strings,
 * nodeCover and ZhdjNodeCover. It implements IListShowData, but each interface method returns null
 * or 0. List code calling getDataTitle, getDataImg or getDataId gets null, and the channel values
 * are reached only through the channel getters.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

public class WPBuildingBean implements IListShowData {
    private String channelId;
    private String channelName;
    private String channelUrl;
    private String subChannelType;
    private String nodeCover;
    private String ZhdjNodeCover;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getSubChannelType() {
        return subChannelType;
    }

    public void setSubChannelType(String subChannelType) {
        this.subChannelType = subChannelType;
    }

    public String getNodeCover() {
        return nodeCover;
    }

    public void setNodeCover(String nodeCover) {
        this.nodeCover = nodeCover;
    }

    public String getZhdjNodeCover() {
        return ZhdjNodeCover;
    }

    /**
     * The field name starts with a capital letter and the parameter does not, so the plain
     * assignment reaches the field without this.
     */
    public void setZhdjNodeCover(String zhdjNodeCover) {
        ZhdjNodeCover = zhdjNodeCover;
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

    /**
     * Type and view type are 0 for every instance.
     */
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
