/*
 * Gives two screen-controller callbacks defaults: hiding does nothing, and obtainMessage returns
 * null for every mode.
 */
package com.briberen.ijkplaylib.widget;

import android.os.Message;

public abstract class AbsSreenControll implements IGPlayerScreenControll {
    @Override
    public void onPlayerHide(GPlayerView playerView) {
        //播放器隐藏时
    }

    @Override
    public Message obtainMessage(int mode) {
        return null;
    }
}
