/*
 * Bundles a live broadcast's LiveInfo with its list of LiveDynamic entries, and the list is read
 * and written through getChannel and setChannel.
 */
package com.tornerex.pingchang.beans;

import java.util.List;

public class FLive {

    private LiveInfo liveInfo;
    private List<LiveDynamic> liveDynamicList;

    public List<LiveDynamic> getChannel() {
        return liveDynamicList;
    }

    public void setChannel(List<LiveDynamic> channel) {
        this.liveDynamicList = channel;
    }

    public LiveInfo getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }
}
