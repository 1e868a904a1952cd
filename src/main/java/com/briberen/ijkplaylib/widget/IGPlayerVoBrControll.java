package com.briberen.ijkplaylib.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Volume and brightness control of the player.
 */
public interface IGPlayerVoBrControll {

    /** Adds this control's views to the player's base layout. */
    void onAddingView(GPlayerView playerView, LayoutInflater inflater, ViewGroup playerViewBox);

    void onDestory();

    /** @param percent new window brightness, 0.01 to 1 */
    void onBrightnessSlide(float percent);
}
