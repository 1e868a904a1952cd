// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: the one media player shared by all player
// views. It plays through the ijkplayer stand-in (which decodes and draws nothing but keeps state and position) and passes its
// events to the player view that started it (the listener).
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class GSYVideoManager implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener {

    private static GSYVideoManager videoManager;

    private IjkMediaPlayer mediaPlayer;
    /** The player view that receives the events. */
    private GSYBaseVideoPlayer listener;
    /** The inline player view while its full-screen copy is the listener. */
    private GSYBaseVideoPlayer lastListener;
    private boolean needMute;

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYBaseVideoPlayer listener) {
        this.listener = listener;
    }

    public GSYBaseVideoPlayer lastListener() {
        return lastListener;
    }

    public void setLastListener(GSYBaseVideoPlayer lastListener) {
        this.lastListener = lastListener;
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /** Mutes or unmutes the current player; the setting also holds for the next prepared video. */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (mediaPlayer != null) {
            float volume = needMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** Drops the current player and starts preparing url; onPrepared or onError follows on the main thread. */
    public void prepare(String url, boolean looping) {
        releaseMediaPlayer();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setLooping(looping);
        mediaPlayer.setScreenOnWhilePlaying(true);
        setNeedMute(needMute);
        try {
            mediaPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.prepareAsync();
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        GSYBaseVideoPlayer target = listener;
        if (target != null) {
            target.onPrepared();
            target.onPrepared(mp);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        GSYBaseVideoPlayer target = listener;
        if (target == null) {
            return;
        }
        target.onCompletion(mp);
        // The view's completion listener may already have started the next video.
        if (listener == target && (mediaPlayer == null || mediaPlayer == mp)) {
            target.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        GSYBaseVideoPlayer target = listener;
        if (target != null) {
            target.onError(what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        GSYBaseVideoPlayer target = listener;
        if (target != null) {
            target.onInfo(what, extra);
            target.onInfo(mp, what, extra);
        }
        return false;
    }
}
