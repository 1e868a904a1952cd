/*
 * Bottom player controller that inflates the living bottom bar, binds its title, play, barrage and
 * full-screen views into the fields the base controller uses, and swaps the play icon by play
 * state. It allows screen changes and ignores the barrage flag, so the barrage button keeps the
 * visibility the layout gives it.
 */
package com.tornerex.pingchang.ui.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.tornerex.pingchang.R;

public class LivedBottomControllerImp extends AbsLivingBottomController {
    private CustomFontTextView topTitle;

    public LivedBottomControllerImp(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public boolean canChangeScreen() {
        return true;
    }
    /**
     * The pause icon shows whenever playing, live or not, and the play icon shows when paused;
     * isPortrait is not read.
     */
    @Override
    public void onUpdateUI(boolean isPlaying, boolean isLive, boolean isPortrait) {
        if (isPlaying) {
            if (isLive) {
                playBtn.setImageResource(R.mipmap.icon_living_cr_pause_white);
            } else {
                playBtn.setImageResource(R.mipmap.icon_living_cr_pause_white);
            }
        } else {
            playBtn.setImageResource(R.mipmap.icon_living_cr_play_white);
        }
    }
    @Override
    public void setHasBarrage(boolean hasBarrage) {

    }
    /**
     * Inflated with attachToRoot false, so the view is returned unattached to group.
     */
    @NonNull
    @Override
    public View onCreateView(GPlayerView playerView, LayoutInflater inflater, ViewGroup group) {
        View v = inflater.inflate(R.layout.living_play_bottom_controll, group, false);
        topTitle = (CustomFontTextView) v.findViewById(R.id.living_top_title);
        playBtn = (ImageView) v.findViewById(R.id.living_top_img_play);
        barrageBtn = (CustomFontTextView) v.findViewById(R.id.living_top_barrage);

        fullBtn = (CustomFontTextView) v.findViewById(R.id.living_top_full_screen);


        return v;
    }

    /**
     * topTitle is set in onCreateView, so this must run after it.
     */
    @CallSuper
    @Override
    public void onDestory() {
        super.onDestory();
        topTitle.setOnClickListener(null);

    }


}
