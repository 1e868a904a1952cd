/*
 * Carries the data for a live TV screen: video and audio channel lists, the live programme list
 * and a lookback URL. It implements IListShowData, but every interface method returns null or 0.
 * List code therefore gets no title, image, id, time or owner from it, and these values are
 * reached only through its own getters.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public class TvLivingList implements IListShowData {
    private List<FChannel> channel;
    private List<FChannel> audioChannel;

    private List<FLiveProgram> liveProgrammeList;

    private String lookbackUrl;

    public List<FChannel> getChannel() {
        return channel;
    }

    /**
     * Lists are stored as given, not copied.
     */
    public void setChannel(List<FChannel> channel) {
        this.channel = channel;
    }

    public List<FLiveProgram> getLiveProgrammeList() {
        return liveProgrammeList;
    }

    public void setLiveProgrammeList(List<FLiveProgram> liveProgrammeList) {
        this.liveProgrammeList = liveProgrammeList;
    }

    public String getLookbackUrl() {
        return lookbackUrl;
    }

    public void setLookbackUrl(String lookbackUrl) {
        this.lookbackUrl = lookbackUrl;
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
     * Type and view type are fixed at 0, unlike TopicListItem, which reports its viewType.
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

    @Override
    public String getTime() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    public List<FChannel> getAudioChannel() {
        return audioChannel;
    }

    public void setAudioChannel(List<FChannel> audioChannel) {
        this.audioChannel = audioChannel;
    }
}
