// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, the project's modified copy), not served by any registry: the player's callbacks.
// Each gets the original url and then the title and the player that calls.
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack {
    /** Prepared; playback has started. */
    void onPrepared(String url, Object... objects);

    /** The start button started a video from its normal state. */
    void onClickStartIcon(String url, Object... objects);

    /** The start button paused playback. */
    void onClickStop(String url, Object... objects);

    /** The start button paused playback in full screen. */
    void onClickStopFullscreen(String url, Object... objects);

    /** The start button resumed playback. */
    void onClickResume(String url, Object... objects);

    /** The start button resumed playback in full screen. */
    void onClickResumeFullscreen(String url, Object... objects);

    /** Playback was started from the thumbnail or through startPlayLogic. */
    void onClickStartThumb(String url, Object... objects);

    /** A tap on the video area. */
    void onClickBlank(String url, Object... objects);

    /** A tap on the video area in full screen. */
    void onClickBlankFullscreen(String url, Object... objects);

    /** The video played to its end. */
    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
