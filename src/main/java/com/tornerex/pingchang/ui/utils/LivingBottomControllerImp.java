/*
 * Bottom player controller for live playback: it inflates the living bottom bar, binds its views
 * to the base controller's fields, shows the stream title from LiveInfo, toggles the play icon and
 * shows the barrage button only when barrage is enabled. The barrage flag may be set before or
 * after onCreateView; it is stored and applied when the view is built.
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
import com.tornerex.pingchang.beans.LiveInfo;

public class LivingBottomControllerImp extends AbsLivingBottomController {
    private CustomFontTextView topTitle;
    /**
     * Last barrage flag set, false until setHasBarrage is called; onCreateView reads it again.
     */
    private boolean hasBarrageAction;

    public LivingBottomControllerImp(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public boolean canChangeScreen() {
        return true;
    }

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
        // The button is touched only when the flag changes. Before onCreateView, barrageBtn is
        // null and the stored flag is applied at inflation.
        boolean isActioned = hasBarrageAction != hasBarrage;
        hasBarrageAction = hasBarrage;
        if (isActioned) {
            if (barrageBtn != null) {
                barrageBtn.setVisibility(hasBarrage ? View.VISIBLE : View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(GPlayerView playerView, LayoutInflater inflater, ViewGroup group) {
        View v = inflater.inflate(R.layout.living_play_bottom_controll, group, false);
        topTitle = (CustomFontTextView) v.findViewById(R.id.living_top_title);
        playBtn = (ImageView) v.findViewById(R.id.living_top_img_play);
        barrageBtn = (CustomFontTextView) v.findViewById(R.id.living_top_barrage);
        fullBtn = (CustomFontTextView) v.findViewById(R.id.living_top_full_screen);
        // Applies a flag that was set before the view existed.
        barrageBtn.setVisibility(hasBarrageAction ? View.VISIBLE : View.GONE);
        return v;
    }

    @CallSuper
    @Override
    public void onDestory() {
        super.onDestory();
        topTitle.setOnClickListener(null);
    }

    /**
     * topTitle must already be bound by onCreateView; a null info leaves the title unchanged.
     */
    @Override
    public void initInfo(LiveInfo info) {
        if (info != null) {
            topTitle.setText(info.getLiveTitle());
        }
    }
}
