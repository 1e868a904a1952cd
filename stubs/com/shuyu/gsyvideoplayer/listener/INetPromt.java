// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, the project's modified copy), not served by any registry: the prompt the player asks when it is not on wifi.
package com.shuyu.gsyvideoplayer.listener;

public interface INetPromt {
    /**
     * Called instead of the player's own "not on wifi" dialog; starting playback is then the
     * prompt's job.
     */
    boolean onNetPromt();
}
