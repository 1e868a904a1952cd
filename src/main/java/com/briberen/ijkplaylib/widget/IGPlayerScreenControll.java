package com.briberen.ijkplaylib.widget;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Overlay of the player over the whole picture: gesture feedback (volume, brightness, seeking),
 * loading and status display, and the player's info codes.
 */
public interface IGPlayerScreenControll {

    /** Adds this control's views to the player's base layout. */
    void onAddingView(GPlayerView playerView, LayoutInflater inflater, ViewGroup playerViewBox);

    void onDestory();

    /** Whether a vertical swipe starting at x adjusts the volume (otherwise the brightness). */
    boolean isVolumeArea(float x, int viewWidth);

    /** @param percent new window brightness, 0.01 to 1 */
    void onBrightnessSlide(float percent);

    /** @param index new volume in percent, 0 to 100 */
    void onVolumeSlide(int index);

    /** A horizontal swipe: seek offset and target in milliseconds. */
    void onProgressSlide(long delta, long duration, long newPosition);

    void showStatus(String msg);

    /** Shows or hides the loading display. */
    void onProgressChanged(boolean isLoading);

    /** 1: playing on a mobile network needs the user's consent; 2: the player is ready. */
    void onShowSome(int mode);

    void onSetSome(int mode, Message msg);

    /** The swipe has ended: hide the gesture feedback. */
    void endGesture();

    boolean hasBarrage();

    /** @return whether the top and bottom controls may show */
    boolean onShowPanl(boolean isPortrait, boolean isLive, boolean isPlaying);

    void onHidePanl(boolean isPortrait, boolean isLive, boolean isPlaying);

    void onPortrait();

    void onLandscape();

    /** Removes this control's views from the player's base layout. */
    void onDetach(ViewGroup container);

    boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra);

    void onPlayerHide(GPlayerView playerView);

    Message obtainMessage(int mode);
}
