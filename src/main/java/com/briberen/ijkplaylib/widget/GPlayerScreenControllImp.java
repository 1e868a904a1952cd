/*
 * Draws the player's gesture feedback: volume and brightness percentages, seek offsets with target
 * and total time, and a loading indicator with network speed. onAddingView must run first, because
 * it inflates both overlay layouts into the player's container and assigns the view fields. The
 * slide methods and endGesture use those fields without null checks. The loading overlay is built
 * only when the weakly held activity is still alive, so loadBox and speed can stay null;
 * onProgressChanged, onInfo and setShowSpeed check for that. Most of the remaining callbacks are
 * empty or return fixed values.
 */
package com.briberen.ijkplaylib.widget;

import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briberen.ijkplaylib.R;
import com.briberen.ijkplaylib.utils.PlayerUtils;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GPlayerScreenControllImp extends AbsSreenControll {
    //滑动调整声音，亮度
    protected ViewGroup volumeBox;
    protected ImageView volumeIcon;
    protected TextView volumeTx;
    protected ViewGroup brightBox;
    protected ImageView brightIcon;
    protected TextView brightTx;
    //快进快退
    protected ViewGroup fastForwardBox;
    protected TextView fastForwardAll;
    protected TextView fastForwardTarget;
    protected TextView fastForward;
    //加载
    protected TextView speed;
    protected ViewGroup loadBox;
    protected ProgressBar progressBar;
    //配置
    protected boolean isShowSpeed=true;
    /**
     * A weak reference does not keep the activity reachable, so get can return null once the
     * activity has been collected.
     */
    protected WeakReference<AppCompatActivity> activityWeak;

    public GPlayerScreenControllImp(AppCompatActivity activity){
        this.activityWeak=new WeakReference<>(activity);
    }


    @Override
    public void onAddingView(GPlayerView playerView, LayoutInflater inflater, ViewGroup playerViewBox) {
        //视频手势
        View gview= inflater.inflate(R.layout.simple_player_touch_gestures,playerViewBox,false);
        volumeBox       = (ViewGroup) gview.findViewById(R.id.app_video_volume_box);
        volumeIcon      = (ImageView) gview.findViewById(R.id.app_video_volume_icon);
        volumeTx        = (TextView) gview.findViewById(R.id.app_video_volume);
        brightBox       = (ViewGroup) gview.findViewById(R.id.app_video_brightness_box);
        brightIcon      = (ImageView) gview.findViewById(R.id.app_video_brightness_icon);
        brightTx        = (TextView) gview.findViewById(R.id.app_video_brightness);
        //进度
        fastForwardBox  = (ViewGroup) gview.findViewById(R.id.app_video_fastForward_box);
        fastForwardAll  = (TextView) gview.findViewById(R.id.app_video_fastForward_all);
        fastForwardTarget=(TextView) gview.findViewById(R.id.app_video_fastForward_target);
        fastForward      = (TextView) gview.findViewById(R.id.app_video_fastForward);
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // CENTER_IN_PARENT is a RelativeLayout rule, so the centring takes effect only when
        // playerViewBox is a RelativeLayout.
        playerViewBox.addView(gview,params);
        //加载
        AppCompatActivity appCompatActivity=getActivityTemp();
        // With no live activity the loading overlay is skipped, and loadBox, progressBar and speed
        // stay null.
        if(appCompatActivity!=null){
            View view=inflater.inflate(R.layout.loading_player,playerViewBox,false);
            progressBar = (ProgressBar) view.findViewById(R.id.loading_progressbar);
            speed = (TextView) view.findViewById(R.id.loading_speed);
            RelativeLayout.LayoutParams params1=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            playerViewBox.addView(view,params1);
            loadBox=(ViewGroup)view;
            // This only forces the speed text visible; when the flag is false, the visibility from
            // the inflated layout is left as it is.
            if(isShowSpeed){
                speed.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestory() {

    }

    @Override
    public boolean isVolumeArea(float x,int viewWidth) {
        // The right half is the volume area: on a 1080-wide view, x=600 gives true and x=540 gives
        // false.
        return x>viewWidth*0.5f;
    }

    @Override
    public void onBrightnessSlide(float persent) {
        // persent is a fraction truncated to a whole percent, so 0.456 shows "45%". Hiding the
        // volume box keeps only one box on screen.
        volumeBox.setVisibility(View.GONE);
        brightBox.setVisibility(View.VISIBLE);
        brightTx.setText((int) (persent * 100) + "%");
    }

    @Override
    public void onVolumeSlide(int index) {
        // index is shown as a percent as given; 0 shows "off" with the muted icon instead of "0%".
        String text=index+"%";
        if(index==0){
            text="off";
        }
        volumeIcon.setImageResource(index == 0 ? R.drawable.simple_player_volume_off_white_36dp : R.drawable.simple_player_volume_up_white_36dp);
        brightBox.setVisibility(View.GONE);
        volumeBox.setVisibility(View.VISIBLE);
        volumeTx.setText(text);
    }

    @Override
    public void onProgressSlide(long delta, long duration, long newPosition) {
        // delta is an offset in milliseconds: 2400 gives "+2s" and -1500 gives
        // "-1s". Offsets under one second show nothing and leave the box as it was.
        int showDelta = (int) delta / 1000;
        if (showDelta != 0) {
            fastForwardBox.setVisibility(View.VISIBLE);
            String text = showDelta > 0 ? ("+" + showDelta) : "" + showDelta;
            fastForward.setText(text + "s");
            // The target time gets a trailing slash so that, next to the total, it reads as
            // position/duration.
            fastForwardTarget.setText(PlayerUtils.generateTime(newPosition) + "/");
            fastForwardAll.setText(PlayerUtils.generateTime(duration));
        }
    }

    @Override
    public void showStatus(String msg) {

    }

    @Override
    public void onProgressChanged(boolean isLoading) {
        // loadBox is null when onAddingView skipped the overlay or has not run yet.
        if (loadBox != null) {
            loadBox.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onShowSome(int mode) {
    }

    @Override
    public void onSetSome(int mode, Message msg) {

    }

    @Override
    public void endGesture() {
        // Hides all three gesture boxes; like the slide methods, this needs onAddingView to have
        // run first.
        volumeBox.setVisibility(View.GONE);
        brightBox.setVisibility(View.GONE);
        fastForwardBox.setVisibility(View.GONE);
    }

    @Override
    public boolean hasBarrage() {
        return false;
    }


    @Override
    public boolean onShowPanl(boolean isPortrait,boolean isLive,boolean isPlaying) { return true;}

    @Override
    public void onHidePanl(boolean isPortrait,boolean isLive,boolean isPlaying) {

    }

    @Override
    public void onPortrait() {

    }

    @Override
    public void onLandscape() {

    }

    @Override
    public void onDetach(ViewGroup container) {

    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        //加载速度信息
        if(what==IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH||what==503){
            // speed is null when the loading overlay was not built; extra is formatted by
            // PlayerUtils.getFormatSize.
            if(speed!=null){
                 speed.setText(PlayerUtils.getFormatSize(extra));
            }
        }
        // Returns false for every info event, including the two handled above.
        return false;
    }

    /**
     * Returns null when no reference was made or the activity has been collected.
     */
    protected AppCompatActivity getActivityTemp() {
        return activityWeak!=null?activityWeak.get():null;
    }

    public GPlayerScreenControllImp setShowSpeed(boolean showSpeed) {
        // Views change only when the flag actually flips. Before the overlay exists, only the flag
        // is stored, for onAddingView to read. Returns this so calls can be chained.
        boolean needChange=isShowSpeed!=showSpeed;
        isShowSpeed = showSpeed;
        if(needChange){
            if(speed!=null){
                speed.setVisibility(isShowSpeed?View.VISIBLE:View.GONE);
            }
        }
        return this;
    }
}
