/*
 * Gives empty defaults for the adding, destroy and brightness-slide callbacks, so subclasses need
 * override only what they use.
 */
package com.briberen.ijkplaylib.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class GPlayerVoBrControllImp implements IGPlayerVoBrControll {
    @Override
    public void onAddingView(GPlayerView playerView, LayoutInflater inflater, ViewGroup playerViewBox) {

    }

    @Override
    public void onDestory() {

    }

    @Override
    public void onBrightnessSlide(float percent) {

    }
}
