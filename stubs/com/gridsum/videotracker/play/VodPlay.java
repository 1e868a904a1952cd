// Stand-in for the Gridsum video tracker (com.gridsum.videotracker), not served by any registry: the play record of an on-demand video.
package com.gridsum.videotracker.play;

import com.gridsum.videotracker.entity.VideoInfo;
import com.gridsum.videotracker.entity.VodMetaInfo;
import com.gridsum.videotracker.provider.IVodInfoProvider;

public class VodPlay extends Play {
    private VodMetaInfo metaInfo;

    public VodPlay(VideoInfo videoInfo, IVodInfoProvider provider) {
        super(videoInfo, provider);
    }

    /** Preparing is over; success says whether the video could be played. */
    public void endPerparing(boolean success, VodMetaInfo metaInfo) {
        preparing = false;
        this.metaInfo = metaInfo;
        state = success ? "playing" : "failed";
    }
}
