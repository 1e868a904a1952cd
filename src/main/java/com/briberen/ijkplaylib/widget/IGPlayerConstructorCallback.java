package com.briberen.ijkplaylib.widget;

import android.view.ViewGroup;

/**
 * Called by {@link GPlayerView}'s constructor once the base layout and video view are found and
 * before any control is added: the place to set the screen and volume-brightness controls.
 */
public interface IGPlayerConstructorCallback {

    void onGPlayerConstructor(GPlayerView playerView, ViewGroup baseLay);
}
