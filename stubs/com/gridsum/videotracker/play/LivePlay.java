// Stand-in for the Gridsum video tracker (com.gridsum.videotracker), not served by any registry: the play record of a live stream.
package com.gridsum.videotracker.play;

import com.gridsum.videotracker.entity.LiveMetaInfo;
import com.gridsum.videotracker.entity.VideoInfo;
import com.gridsum.videotracker.provider.ILiveInfoProvider;

public class LivePlay extends Play {
    private LiveMetaInfo metaInfo;

    public LivePlay(VideoInfo videoInfo, ILiveInfoProvider provider) {
        super(videoInfo, provider);
    }

    /** Preparing is over; success says whether the stream could be played. */
    public void endPerparing(boolean success, LiveMetaInfo metaInfo) {
        preparing = false;
        this.metaInfo = metaInfo;
        state = success ? "playing" : "failed";
    }
}
