/*
 * Drives the audio bar of a news detail view for a GPlayerView. It shows a play or pause icon from
 * the state given in onUpdateUI, writes the current position into a time label on each
 * syncProgress, and on a tap pauses or starts the player captured in onAddingView. The player is
 * held through a WeakReference, so a tap before onAddingView or after the player is collected does
 * nothing.
 */
package com.tornerex.pingchang.ui.utils;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.ijkplaylib.utils.PlayerUtils;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.briberen.ijkplaylib.widget.IGPlayerBottomControll;
import com.briberen.ijkplaylib.widget.IjkVideoView;
import com.tornerex.pingchang.R;

import java.lang.ref.WeakReference;

public class NewsAudioBottomControllerImp implements IGPlayerBottomControll,View.OnClickListener {

    protected boolean isPortrait;
    protected ImageView playBtn;
    protected View base;
    private CustomFontTextView playedTime;
    private boolean isPlaying;
    /**
     * Weak so this controller does not keep the player view reachable.
     */
    private WeakReference<GPlayerView> playerViewWea;

    public NewsAudioBottomControllerImp(View base) {
        this.base = base;
        // base must contain the audio play button and the played-time label looked up here.
        initViews();
    }

    private void initViews() {
        playBtn = (ImageView) base.findViewById(R.id.news_detail_audio_play);
        playBtn.setOnClickListener(this);
        playedTime = (CustomFontTextView) base.findViewById(R.id.news_detail_audio_time_played);
    }

    @Override
    public void onProgressSlide(long delta) {

    }


    @Override
    public void onPlayerHide(GPlayerView playerView) {

    }

    @Override
    public void onDetach(ViewGroup decorView) {

    }

    @Override
    public boolean canChangeScreen() {
        return true;
    }

    @Override
    public void onUpdateUI(boolean isPlaying, boolean isLiving, boolean isPortrait) {
        this.isPortrait = isPortrait;
        // Kept so onClick knows whether a tap should pause or start.
        this.isPlaying = isPlaying;
        if (isPlaying) {
            playBtn.setImageResource(R.mipmap.icon_home_onair);
            // Once playback is running, auto-hiding the panel is switched off on the player view.
            GPlayerView gPlayerView = getGPlayerTemp();
            if (gPlayerView != null) {
                gPlayerView.setAutoHidePanel(false);
            }
        } else {
            playBtn.setImageResource(R.mipmap.icon_home_play);
        }
    }

    @Override
    public long syncProgress(IjkVideoView ijkVideoView) {
        long position = 0;
        if (ijkVideoView != null) {
            // Position comes from IjkVideoView and is formatted by PlayerUtils.generateTime; a
            // null view returns 0 and leaves the label unchanged.
            position = ijkVideoView.getCurrentPosition();
            if (playedTime != null)
                playedTime.setText(PlayerUtils.generateTime(position));
        }
        return position;
    }

    @Override
    public void setHasBarrage(boolean hasBarrage) {
        //do nothing
    }

    @Override
    public void onAddingView(GPlayerView gPlayerView, LayoutInflater inflater, ViewGroup decorView) {
        playerViewWea = new WeakReference<GPlayerView>(gPlayerView);
    }

    @Override
    public boolean onShowPanl(boolean isPortrait, boolean isLive, boolean isPlaying) {
        return false;
    }

    @Override
    public void onHidePanl(boolean isPortrait, boolean isLive, boolean isPlaying) {

    }

    @Override
    public void onPortrait() {

    }

    @Override
    public void onLandscape() {

    }

    @Override
    public void onDestory() {
        // Detaches the click listener and drops the view references so the views can be released.
        if (playBtn != null) {
            playBtn.setOnClickListener(null);
        }
        base = null;
        playBtn = null;
        playedTime = null;
    }

    @Override
    public void onClick(View v) {
        // Toggles from the last isPlaying given to onUpdateUI, not from a fresh query of the
        // player.
        GPlayerView gPlayerView = getGPlayerTemp();
        if (gPlayerView != null) {
            if (isPlaying) {
                gPlayerView.pausePlay();
            } else {
                gPlayerView.startPlay();
            }
        }

    }

    @Nullable
    private GPlayerView getGPlayerTemp() {
        return playerViewWea != null ? playerViewWea.get() : null;
    }
}
