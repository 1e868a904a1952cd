/*
 * Supplies the player's overlay layer: boxes shown during volume, brightness and seek gestures, a
 * loading spinner with network speed, a full-size background image, and a status toast with a play
 * icon. onAddingView builds all of these into the player's group and keeps only weak references to
 * the player and the activity. The player's gesture callbacks toggle the boxes, and endGesture
 * hides them. onProgressChanged switches the loading box, showStatus raises the toast, and tapping
 * its icon restarts playback. Messages passed in through onSetSome go to a Handler created on the
 * constructing thread, and mode -50 clears the background, toast and loading box.
 */
package com.tornerex.pingchang.ui.utils;

import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.ui.widget.CustomRadioGroup;
import com.briberen.ijkplaylib.utils.PlayerUtils;
import com.briberen.ijkplaylib.widget.AbsSreenControll;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.tornerex.pingchang.R;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GSFPlayerScreenControllImp extends AbsSreenControll implements View.OnClickListener {

    protected ProgressBar progressBar;
    protected ViewGroup volumeBox;
    protected ImageView volumeIcon;
    protected TextView volumeTx;
    protected ViewGroup brightBox;
    protected ImageView brightIcon;
    protected TextView brightTx;
    protected ViewGroup fastForwardBox;
    protected TextView fastForwardAll;
    protected TextView fastForwardTarget;
    protected TextView fastForward;
    protected CustomFontTextView toast;
    protected ViewGroup toastLay;
    protected ImageView playIcon;
    protected WeakReference<GPlayerView> playerWeak;
    protected TextView speed;
    protected ViewGroup loadBox;
    /**
     * Defaults to true; when false, onInfo leaves the speed label unchanged.
     */
    protected boolean isShowSpeed = true;

    protected WeakReference<AppCompatActivity> activityWeak;
    private Handler handler;
    /**
     * Read only inside onAddingView, so setBackUrl must be called before the views are added for
     * the image to load.
     */
    private String backUrl;
    private ImageView imgBack;

    public GSFPlayerScreenControllImp(AppCompatActivity activity) {
        activityWeak = new WeakReference<>(activity);
        // Handler() binds to the looper of the thread running the constructor, and messages from
        // onSetSome and obtainMessage are dispatched there.
        handler = new Handler();
    }

    @Override
    public void onAddingView(GPlayerView playerView, LayoutInflater inflater, ViewGroup group) {
        // Held weakly so the play icon's click can reach the player without keeping it alive.
        playerWeak = new WeakReference<>(playerView);

        View v = inflater.inflate(R.layout.scfocus_player_touch_gestures, group, false);
        volumeBox = (ViewGroup) v.findViewById(R.id.app_video_volume_box);
        volumeIcon = (ImageView) v.findViewById(R.id.app_video_volume_icon);
        volumeTx = (TextView) v.findViewById(R.id.app_video_volume);

        brightBox = (ViewGroup) v.findViewById(R.id.app_video_brightness_box);
        brightIcon = (ImageView) v.findViewById(R.id.app_video_brightness_icon);
        brightTx = (TextView) v.findViewById(R.id.app_video_brightness);

        fastForwardBox = (ViewGroup) v.findViewById(R.id.app_video_fastForward_box);
        fastForwardAll = (TextView) v.findViewById(R.id.app_video_fastForward_all);
        fastForwardTarget = (TextView) v.findViewById(R.id.app_video_fastForward_target);
        fastForward = (TextView) v.findViewById(R.id.app_video_fastForward);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Children draw in the order they are added: gesture boxes, then the loading box, the
        // background image and finally the toast, which ends up on top.
        group.addView(v, lp);

        AppCompatActivity ac = getActivityTemp();
        // The loading box is built only while the activity is alive, so loadBox may stay null;
        // onProgressChanged checks for that.
        if (ac != null) {
            v = inflater.inflate(R.layout.loading_player_scfocus, group, false);
            progressBar = (ProgressBar) v.findViewById(R.id.loading_progressbar);
            speed = (TextView) v.findViewById(R.id.loading_speed);

            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
            group.addView(v, lp1);
            loadBox = (ViewGroup) v;
        }

        toastLay = (ViewGroup) inflater.inflate(R.layout.player_toast, group, false);
        toast = (CustomFontTextView) toastLay.findViewById(R.id.player_toast_text);
        playIcon = (ImageView) toastLay.findViewById(R.id.player_toast_icon);
        playIcon.setOnClickListener(this);

        imgBack = new ImageView(getActivityTemp());
        CustomRadioGroup.LayoutParams ilp = new CustomRadioGroup.LayoutParams(
                CustomRadioGroup.LayoutParams.MATCH_PARENT, CustomRadioGroup.LayoutParams.MATCH_PARENT);
        group.addView(imgBack, ilp);

        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        group.addView(toastLay, lp1);
        // The toast starts hidden and appears only through showStatus.
        toastLay.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(backUrl)) {
            GlideUtil.getGlid(getActivityTemp(), backUrl).into(imgBack);
        }
    }

    @Override
    public boolean isVolumeArea(float x, int screenWidth) {
        // Touches on the right half of the screen adjust volume, and the left half goes to
        // brightness.
        return x > screenWidth * 0.5f;
    }

    @Override
    public void onBrightnessSlide(float persent) {
        volumeBox.setVisibility(View.GONE);
        brightBox.setVisibility(View.VISIBLE);
        // persent is a 0–1 fraction, truncated, so 0.456 shows 45%.
        brightTx.setText((int) (persent * 100) + "%");
    }

    @Override
    public void onVolumeSlide(int volume) {
        String text = volume + "%";
        // Zero reads "off" and switches to the muted icon; the brightness box is hidden so the two
        // boxes are never shown together.
        if (volume == 0) {
            text = "off";
        }
        volumeIcon.setImageResource(volume == 0 ? R.drawable.simple_player_volume_off_white_36dp
                : R.drawable.simple_player_volume_up_white_36dp);
        brightBox.setVisibility(View.GONE);
        volumeBox.setVisibility(View.VISIBLE);
        volumeTx.setText(text);
    }

    @Override
    public void onProgressSlide(long delta, long duration, long pos) {
        // The cast binds before the division, so delta becomes an int and then whole seconds:
        // 12500 ms gives 12, and anything under one second in either direction gives 0 and shows
        // nothing.
        int showDelta = (int) delta / 1000;
        if (showDelta != 0) {
            fastForwardBox.setVisibility(View.VISIBLE);
            // Positive values get an explicit plus and negatives already carry their minus, e.g.
            // "+12s" or "-5s".
            String text = showDelta > 0 ? ("+" + showDelta) : "" + showDelta;
            fastForward.setText(text + "s");
            fastForwardTarget.setText(PlayerUtils.generateTime(pos) + "/");
            fastForwardAll.setText(PlayerUtils.generateTime(duration));
        }
    }

    @Override
    public void showStatus(String text) {
        // Null or empty text leaves the toast as it is.
        if (!TextUtils.isEmpty(text)) {
            toastLay.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            toast.setVisibility(View.VISIBLE);
            toast.setText(text);
        }
    }

    @Override
    public void onProgressChanged(boolean isShow) {
        if (loadBox != null) {
            loadBox.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        // Showing the loading box hides the toast, while hiding it leaves the toast alone.
        if (toastLay != null && isShow) {
            toastLay.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean hasBarrage() {
        return false;
    }

    @Override
    public boolean onShowPanl(boolean isPortrait, boolean isLive, boolean isPlaying) {
        return true;
    }

    @Override
    public void onHidePanl(boolean isPortrait, boolean isLive, boolean isPlaying) {

    }

    @Override
    public void onShowSome(int mode) {
        JLog.e("gsfPlayer mode=" + mode);
    }

    @Override
    public void onSetSome(int mode, Message msg) {
        JLog.e("gsf mode=" + mode + "  msg=" + msg);
        if (msg != null) {
            // Any message is posted to the handler before the mode is checked.
            handler.sendMessage(msg);
        }
        // Mode -50 hides the background and the toast, then the loading box through
        // onProgressChanged(false).
        if (mode == -50) {
            if (imgBack != null) imgBack.setVisibility(View.GONE);
            if (toastLay != null) toastLay.setVisibility(View.GONE);
            onProgressChanged(false);
        }
    }

    @Override
    public void onPlayerHide(GPlayerView playerView) {
        super.onPlayerHide(playerView);
        if (toastLay != null) {
            toastLay.setVisibility(View.GONE);
        }
    }

    @Override
    public void endGesture() {
        // Hides all three gesture boxes at once, whichever one was shown.
        volumeBox.setVisibility(View.GONE);
        brightBox.setVisibility(View.GONE);
        fastForwardBox.setVisibility(View.GONE);
    }

    @Override
    public void onPortrait() {


    }

    @Override
    public void onLandscape() {

    }

    @Override
    public void onDetach(ViewGroup group) {


    }

    @Override
    public void onDestory() {
        handler = null;
        playIcon.setOnClickListener(null);
    }

    @Override
    public Message obtainMessage(int what) {
        // Messages obtained here target the same handler that onSetSome posts to.
        return handler.obtainMessage(what);
    }

    /**
     * 加载时更新网速显示
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        JLog.e("GPlayerView   what=" + what + " extra=" + extra);
        // MEDIA_INFO_NETWORK_BANDWIDTH and the raw code 503 are handled alike, with extra passed
        // to PlayerUtils.getFormatSize for display.
        if (what == IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH || what == 503) {
            JLog.e("dou361  ====extra=======" + extra);
            if (speed != null && isShowSpeed) {
                speed.setText(PlayerUtils.getFormatSize(extra));
            }
        }
        // Returns false for every code.
        return false;
    }

    /**
     * set the url of the background image shown behind the player
     *
     * @param url
     */
    public void setBackUrl(String url) {
        this.backUrl = url;
    }

    private void onChangedToPlaying() {


    }

    private void onChangedToError() {


    }

    protected AppCompatActivity getActivityTemp() {
        return activityWeak != null ? activityWeak.get() : null;
    }

    protected GPlayerView getPlayerTemp() {
        return playerWeak != null ? playerWeak.get() : null;
    }

    public GSFPlayerScreenControllImp setShowSpeed(boolean showSpeed) {
        if (isShowSpeed != showSpeed) {
        }
        isShowSpeed = showSpeed;
        // Returns this so calls can be chained.
        return this;
    }

    @Override
    public void onClick(View v) {
        GPlayerView playerView = getPlayerTemp();
        if (playerView != null) {
            // The toast closes only when the player is still reachable; otherwise the tap has no
            // effect.
            playerView.startPlay();
            toastLay.setVisibility(View.GONE);
        }
    }
}
