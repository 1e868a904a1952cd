/*
 * Callback for a full-screen tap on a GSY video player, with its full-screen state.
 */
package com.tornerex.pingchang.ui.utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public interface OnFullClick {
    void onFullClick(StandardGSYVideoPlayer gsyVideoPlayer, boolean isFullScreen);
}
