package com.briberen.ijkplaylib.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.briberen.ijkplaylib.bean.IPlayClarity;

/**
 * Control bar at the top of the player.
 */
public interface IGPlayerTopControll {

    /** Adds this control's views to the player's base layout. */
    void onAddingView(GPlayerView playerView, LayoutInflater inflater, ViewGroup container);

    /** The source being played has changed to clarity. */
    void onClarityChange(IPlayClarity clarity);

    void setHasBarrage(boolean hasBarrage);

    boolean onShowPanl(boolean isPortrait, boolean isLive, boolean isPlaying);

    void onHidePanl(boolean isPortrait, boolean isLive, boolean isPlaying);

    void onPortrait();

    void onLandscape();

    /** Removes this control's views from the player's base layout. */
    void onDetach(ViewGroup container);

    void onDestory();

    void onPlayerHide(GPlayerView playerView);
}
