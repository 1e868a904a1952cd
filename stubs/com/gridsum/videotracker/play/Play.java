// Stand-in for the Gridsum video tracker (com.gridsum.videotracker), not served by any registry: the record of one play of a video;
// it keeps its state and sends nothing.
package com.gridsum.videotracker.play;

import com.gridsum.videotracker.entity.VideoInfo;
import com.gridsum.videotracker.provider.IInfoProvider;

public abstract class Play {
    protected final VideoInfo videoInfo;
    protected final IInfoProvider provider;
    protected String state = "init";
    protected boolean visible = true;
    protected boolean preparing;
    protected boolean ended;

    protected Play(VideoInfo videoInfo, IInfoProvider provider) {
        this.videoInfo = videoInfo;
        this.provider = provider;
    }

    public void setVisibility(boolean visible) {
        this.visible = visible;
    }

    public void beginPerparing() {
        preparing = true;
        state = "preparing";
    }

    /** "playing", "buffering", "seeking", ... */
    public void onStateChanged(String state) {
        if (!ended) {
            this.state = state;
        }
    }

    public void endPlay() {
        ended = true;
        state = "ended";
    }
}
