package com.tornerex.pingchang.ui.utils;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

/**
 * Player callback with every method overridable. Listeners chain: a listener given another one
 * through setInternal passes each callback on to it, so a page can add its own listener on top of
 * the one already on the player and both run.
 */
public class SampleListener implements StandardVideoAllCallBack {

    private SampleListener internal;
    private boolean isPlayed;
    /**
     * Whether the player is showing a live stream; overriding callbacks may read it.
     */
    protected boolean isLiving;

    public void setInternal(SampleListener internal) {
        // Chaining a listener to itself would loop forever.
        if (internal != this) {
            this.internal = internal;
        }
    }

    /**
     * True once a video has been prepared and started through this listener.
     */
    public boolean isPlayed() {
        return isPlayed;
    }

    public void setLiving(boolean living) {
        isLiving = living;
        if (internal != null) {
            internal.setLiving(living);
        }
    }

    /**
     * The player was hidden (its float window closed or scrolled away).
     */
    public void onPlayerHiddened() {
        if (internal != null) {
            internal.onPlayerHiddened();
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        isPlayed = true;
        if (internal != null) {
            internal.onPrepared(url, objects);
        }
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
        if (internal != null) {
            internal.onClickStartIcon(url, objects);
        }
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        if (internal != null) {
            internal.onClickStop(url, objects);
        }
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        if (internal != null) {
            internal.onClickStopFullscreen(url, objects);
        }
    }

    @Override
    public void onClickResume(String url, Object... objects) {
        if (internal != null) {
            internal.onClickResume(url, objects);
        }
    }

    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        if (internal != null) {
            internal.onClickResumeFullscreen(url, objects);
        }
    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {
        if (internal != null) {
            internal.onClickStartThumb(url, objects);
        }
    }

    @Override
    public void onClickBlank(String url, Object... objects) {
        if (internal != null) {
            internal.onClickBlank(url, objects);
        }
    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {
        if (internal != null) {
            internal.onClickBlankFullscreen(url, objects);
        }
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
        if (internal != null) {
            internal.onAutoComplete(url, objects);
        }
    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        if (internal != null) {
            internal.onEnterFullscreen(url, objects);
        }
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        if (internal != null) {
            internal.onQuitFullscreen(url, objects);
        }
    }

    @Override
    public void onPlayError(String url, Object... objects) {
        if (internal != null) {
            internal.onPlayError(url, objects);
        }
    }
}
