package com.briberen.ijkplaylib.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Control bar at the bottom of the player: play button, progress and full-screen switch.
 */
public interface IGPlayerBottomControll {

    /** Adds this control's views to the player's base layout. */
    void onAddingView(GPlayerView playerView, LayoutInflater inflater, ViewGroup container);

    void onDestory();

    /** Whether the player may switch between portrait and landscape. */
    boolean canChangeScreen();

    void onUpdateUI(boolean isPlaying, boolean isLive, boolean isPortrait);

    /**
     * Shows the video view's progress.
     *
     * @return the current position in milliseconds; 0 or less ends the progress updates
     */
    long syncProgress(IjkVideoView videoView);

    void setHasBarrage(boolean hasBarrage);

    boolean onShowPanl(boolean isPortrait, boolean isLive, boolean isPlaying);

    void onHidePanl(boolean isPortrait, boolean isLive, boolean isPlaying);

    void onPlayerHide(GPlayerView playerView);

    void onProgressSlide(long delta);

    void onPortrait();

    void onLandscape();

    /** Removes this control's views from the player's base layout. */
    void onDetach(ViewGroup container);
}
