/*
 * Base activity for screens that play video, built on the GSY player. It routes playback callbacks
 * either to a floating player helper or straight to a player view, and switches between portrait
 * and landscape or window fullscreen on request. It asks before playing on a mobile network and
 * reports playback states to a VideoTracker session. initVideoPlayer must run first, because it
 * creates the tracker `play` session that the lifecycle methods and the player callbacks later
 * feed. The session's live metrics read `mediaPlayer`, which is only captured on the first onInfo
 * callback.
 */
package com.tornerex.pingchang.base;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.gridsum.videotracker.VideoTracker;
import com.gridsum.videotracker.entity.LiveMetaInfo;
import com.gridsum.videotracker.entity.VideoInfo;
import com.gridsum.videotracker.entity.VodMetaInfo;
import com.gridsum.videotracker.play.LivePlay;
import com.gridsum.videotracker.play.Play;
import com.gridsum.videotracker.play.VodPlay;
import com.gridsum.videotracker.provider.IInfoProvider;
import com.gridsum.videotracker.provider.ILiveInfoProvider;
import com.gridsum.videotracker.provider.IVodInfoProvider;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.utils.NetModeUtil;
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.ui.dialog.NetModeDiaFragment;
import com.tornerex.pingchang.ui.utils.FloatGSYVideoUtils;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.OnFullClick;
import com.tornerex.pingchang.ui.utils.SampleListener;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.shuyu.gsyvideoplayer.listener.INetPromt;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Registers itself with the player as the info, prepared and completion listener, so raw ijk
 * player events reach the tracker session.
 */
public class BaseCanPlayActivity extends BaseDetailActivity implements   IMediaPlayer.OnInfoListener,IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener {
    /**
     * Fragment tag for the network prompt dialog; showNetProt also checks isAdded so the dialog is
     * not shown twice.
     */
    public final static String NET_TAG = "dia_net_mode_fragment";

    /**
     * Changed only in onConfigurationChanged. actionToPortrait and actionToLandscape read it to
     * skip asking for the orientation the screen already has.
     */
    protected boolean isPortrait = true;
    /**
     * Created at most once, by initFloatVideoUtils. When it exists, player callbacks are attached
     * to it instead of to the player view, and network handling acts only through it.
     */
    protected FloatGSYVideoUtils floatVideoUtils;
    //视频的原地址
    protected String contentVideoUrl;
    protected View playView;
    /**
     * Not assigned in this class; every use checks it for null, and most fall back to
     * actionToPortrait or actionToLandscape.
     */
    protected OrientationUtils orientationUtils;
    protected final String Action_Net_Change = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Chooses between the sensor-driven orientation constants (true) and the fixed ones (false) in
     * actionToPortrait and actionToLandscape.
     */
    private boolean isAutoRotation = false;
    private boolean hasRegistNetReciever;
    protected NetModeDiaFragment netModeDiaFragment;
    protected boolean isVideoTop = true;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        hasRegistNetReciever = true;
    }

    @Override
    protected void onResume() {
        // Rotation is turned back on only when canEnableOrientationWhenResume allows it; by
        // default that means a floating player is showing. The tracker session is marked visible
        // again.
        super.onResume();
        if(floatVideoUtils != null) {
            floatVideoUtils.onResume();
        }
        if(orientationUtils != null && canEnableOrientationWhenResume()) {
            orientationUtils.setEnable(true);
        }
        if(play != null) {
            play.setVisibility(true);
        }
    }
    @Override
    protected void onPause() {
        // Rotation is always turned off while paused. The tracker session is marked not visible
        // before super.onPause runs.
        if(floatVideoUtils != null) {
            floatVideoUtils.onPause();
        }
        if(orientationUtils != null ) {
            orientationUtils.setEnable(false);
        }
        if(play != null) {
            play.setVisibility(false);
        }
        super.onPause();
    }
    @Override
    public void onBackPressed() {
        // The orientation helper first returns the video to portrait. If backFromWindowFull then
        // reports that a window-fullscreen player was closed, the activity stays open and only
        // forces portrait.
        if(orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if(StandardGSYVideoPlayer.backFromWindowFull(this)) {
            actionToPortrait();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including undefined, counts as landscape here.
        // isPortrait is updated before the floating helper and the two hooks run, so they see the
        // new value.
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if(floatVideoUtils != null) {
            floatVideoUtils.onConfigurationChanged(this, newConfig, orientationUtils);
        }
        if(isPortrait) {
            onChangedToPortrait(newConfig);
        } else {
            onChangedToLandscape(newConfig);
        }
    }
    @Override
    protected void onDestroy() {
        // Teardown order: pause Glide requests, destroy the floating helper, release the
        // orientation listener, release the player, then end the tracker session before
        // super.onDestroy.
        Glide.with(getApplicationContext()).pauseRequests();
        if(floatVideoUtils != null) {
            floatVideoUtils.onDestory();
        }
        if(orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        if(getVideoPlayer() != null) {
            getVideoPlayer().release();
        }
        if(play != null) {
            play.endPlay();
        }
        super.onDestroy();
    }
    /**
     * Default rule for onResume: allow rotation only while the floating player is showing.
     */
    protected boolean canEnableOrientationWhenResume() {
        return floatVideoUtils!= null && floatVideoUtils.isShowing();
    }
    /**
     * Called from videoListener.onPrepared. It enables rotation once playback is prepared and
     * marks the floating helper as having played.
     */
    protected void onPlayPrepare(String url, Object... objects) {
        if(orientationUtils != null && canEnableOrientationWhenPrepare()) {
            orientationUtils.setEnable(true);
        }
        if(floatVideoUtils != null) {
            floatVideoUtils.setPlayed(true);
        }
    }
    protected boolean canEnableOrientationWhenPrepare() {
        return true;
    }
    protected int getCurrentScrollY() {
        return 0;
    }
    /**
     * Read by actionPlay after setUp, so a muted start is applied before startPlay.
     */
    protected boolean isShouldMuteStart() {
        return false;
    }
    /**
     * 播放该视频是否新视频
     */
    protected int actionPlay(@NonNull BasePlayerView playerView, @NonNull String url, String name, String headImage, boolean playNow) {
        // Returns 0 when the same URL is only resumed (any state other than playing), and 1 when the
        // player is set up again, which also resets the thumbnail.
        if(playNow && TextUtils.equals(playerView.getOriUrl(), url) && playerView.getCurrentState() != GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
            playerView.startPlay();
            return 0;
        }
        // Reached whenever the fast path does not apply. Example: same URL with playNow false sets
        // the view up again without starting it, and still returns 1.
        playerView.setUp(url, false, name);
        if(isShouldMuteStart()) {
            playerView.setMute(true);
        }
        if(playNow) {
            playerView.startPlay();
        }
        // The thumbnail is only touched when the view has a thumb ImageView and the activity is
        // neither finishing nor destroyed.
        if(playerView.getThumbImge() != null && !isFinishing() && !isDestroyed()) {
            // headImage is loaded with Glide only when it is non-empty and the call is on the main
            // thread. Otherwise the default 16:9 image replaces any old thumbnail.
            if(!TextUtils.isEmpty(headImage) && Util.isOnMainThread()) {
                GlideUtil.getGlideWithLarge169DefNotFit(this, headImage).into(playerView.getThumbImge());
            } else {
                playerView.getThumbImge().setImageResource(R.mipmap.icon_def_16_9_l);
            }
        }
        return 1;
    }
    /**
     * Hook called from onConfigurationChanged after isPortrait has been updated; empty by default.
     */
    protected void onChangedToPortrait(Configuration configuration) {

    }
    protected void onChangedToLandscape(Configuration configuration) {

    }
    //激活屏幕横竖监听
    protected void enableAutoRotation() {
        // Lets the orientation helper follow the sensor, and switches actionToPortrait and
        // actionToLandscape to the sensor variants.
        if(orientationUtils != null) {
            orientationUtils.setEnable(true);
        }
        isAutoRotation = true;
    }
    //设置屏幕只切换两个状态
    protected void disableAutoRotation() {
        // Stops sensor-following, so only explicit portrait and landscape requests change the
        // screen.
        if(orientationUtils != null) {
            orientationUtils.setEnable(false);
        }
        isAutoRotation = false;
    }
    protected boolean isAutoRotation() {
        return isAutoRotation;
    }
    public void setAutoRotation(boolean auto) {
        // Does nothing when the value is unchanged, so the orientation helper is not toggled
        // again.
        if(auto == isAutoRotation) {
            return;
        }
        if(auto) {
            enableAutoRotation();
        } else {
            disableAutoRotation();
        }
    }

    protected void actionToPortrait() {
        // Asks for an orientation only when the screen is in the other one. With auto rotation,
        // SENSOR_PORTRAIT allows either portrait direction; without it, plain PORTRAIT is used.
        if(!isPortrait) {
            if(isAutoRotation)  {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }
    protected void actionToLandscape() {
        // Mirrors actionToPortrait: it acts only when the screen is portrait, and uses
        // SENSOR_LANDSCAPE or LANDSCAPE depending on isAutoRotation.
        if(isPortrait) {
            if(isAutoRotation)  {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }
    protected void initVideoPlayer(@NonNull BasePlayerView playerView, VideoInfo info, boolean isLiving){
        // The tracker session is created before any listener is attached, so onPrepared, onInfo
        // and onCompletion find a `play` to report to.
        initGSMCode(isLiving, info);
        // With a floating helper, the listeners go to the helper; otherwise they go directly to
        // this view.
        if(floatVideoUtils != null) {
            floatVideoUtils.setSampleListener(videoListener);
            floatVideoUtils.setOninfoListener(this);
            floatVideoUtils.setOnCompletionListener(this);
            floatVideoUtils.setOnPreparedListener(this);
        } else {
            playerView.setStandardVideoAllCallBack(videoListener);
            playerView.setOninfoListener(this);
            playerView.setOnPreparedListener(this);
            playerView.setOnCompletionListener(this);
        }
        if(orientationUtils == null) {
        }
        playerView.setFullClick(new OnFullClick() {
            @Override
            public void onFullClick(StandardGSYVideoPlayer player, boolean full) {
                onFullClicked(player, full);
            }
        });
        // When the player asks for a network prompt, the dialog or auto-continue path in
        // showNetProt runs; the callback itself always returns false.
        playerView.setNetPromt(new INetPromt() {
            @Override
            public boolean onNetPromt() {
                showNetProt();
                return false;
            }
        });
    }

    /**
     * Same setup as the three-argument overload, but a full-screen click is first passed to the
     * given listener (if non-null) and then handled by onFullClicked.
     */
    protected void initVideoPlayer(@NonNull BasePlayerView playerView, VideoInfo info, boolean isLiving, OnPlayerFullClickListener fullClick) {
        initGSMCode(isLiving, info);
        if(floatVideoUtils != null) {
            floatVideoUtils.setSampleListener(videoListener);
            floatVideoUtils.setOninfoListener(this);
            floatVideoUtils.setOnCompletionListener(this);
            floatVideoUtils.setOnPreparedListener(this);
        } else {
            playerView.setStandardVideoAllCallBack(videoListener);
            playerView.setOninfoListener(this);
            playerView.setOnPreparedListener(this);
            playerView.setOnCompletionListener(this);
        }
        if(orientationUtils == null) {
        }
        playerView.setFullClick(new OnFullClick() {
            @Override
            public void onFullClick(StandardGSYVideoPlayer player, boolean full) {
                if(fullClick != null) {
                    fullClick.onFullClick(full);
                }
                onFullClicked(player, full);
            }
        });
        playerView.setNetPromt(new INetPromt() {
            @Override
            public boolean onNetPromt() {
                showNetProt();
                return false;
            }
        });
    }
    /**
     * Returns true only on the call that creates the helper; later calls keep the first helper and
     * its captured info. Its factory builds each player view lazily and always initialises it with
     * isLiving true, so those views get a live tracker session.
     */
    protected boolean initFloatVideoUtils(View topBar, AbsoluteLayout floatControllerView, int bottomHeight, VideoInfo info) {
        boolean isCreate = false;
        if(floatVideoUtils == null) {
            floatVideoUtils = new FloatGSYVideoUtils(this, topBar, floatControllerView, bottomHeight);
            floatVideoUtils.setPlayerFactor(new FloatGSYVideoUtils.IPlayerFactor() {
                @Override
                public BasePlayerView createPlayerView() {
                    BasePlayerView playerView = createdPlayerView();
                    initVideoPlayer(playerView, info, true);
                    return playerView;
                }
            });
            isCreate = true;
        }
        return isCreate;
    }
    @NonNull
    protected BasePlayerView createdPlayerView() {
        return new BasePlayerView(this);
    }
    /**
     * Picks the toast in onFullClicked: "loading" while data is still being fetched, otherwise
     * "data wrong".
     */
    protected boolean isDataGetting() {
        return false;
    }

    /**
     * `full` is the current state: true leaves fullscreen, false enters it. A player with no
     * original URL cannot toggle and only shows a toast.
     */
    protected void onFullClicked(StandardGSYVideoPlayer player, boolean full) {
        if(player != null && !TextUtils.isEmpty(player.getOriUrl())) {
            if(full) {
                player.setHideKey(false);
                if(orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                } else {
                    actionToPortrait();
                }
                //实现竖屏全屏的返回键
                StandardGSYVideoPlayer.backFromWindowFull(this);
            } else {
                player.setHideKey(true);
                if(orientationUtils != null) {
                    orientationUtils.resolveByClick();
                } else if(player.getWidthToHeightRatio() == 0 || player.getWidthToHeightRatio() > 1) {
                    actionToLandscape();
                }
                // The fullscreen copy's back button is routed to onBackPressed, so leaving
                // fullscreen goes through the same portrait-restoring path as the system back key.
                StandardGSYVideoPlayer fullPlay = (StandardGSYVideoPlayer) player.startWindowFullscreen(this, true, true);
                if(fullPlay != null) {
                    fullPlay.getBackButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseCanPlayActivity.this.onBackPressed();
                        }
                    });
                }
            }
        } else {
            if(isDataGetting()) {
                toast(R.string.loading_data_wait);
            } else {
                toast(R.string.data_wrong);
            }
        }

    }
    private void showNetProt() {
        // Once the user has accepted mobile playback, the stored Cache flag skips the dialog and
        // playback continues at once.
        if(Cache.getInstance().isCheckNet()) {
            onNetPromptCallBacked(true);
        } else {
            // A single dialog instance is reused. It is shown only when it is not already added
            // and the show helper is absent or reports the activity as resuming.
            if (netModeDiaFragment == null) {
                netModeDiaFragment = new NetModeDiaFragment();
            }

            if((fragmentDialogShowHelper == null || fragmentDialogShowHelper.isResuming()) && !netModeDiaFragment.isAdded()) {
                netModeDiaFragment.setCallBack(netBack);
                netModeDiaFragment.show(getSupportFragmentManager(), NET_TAG);
            }
        }
    }

    /**
     * Default returns null; subclasses that own a player view can return it.
     */
    protected BasePlayerView initVideoPlayer() {
        return null;
    }
    /**
     * Default returns null. onDestroy, onNetPromptCallBacked and setSampleVideoListener all check
     * for null before using the result.
     */
    protected StandardGSYVideoPlayer getVideoPlayer() {
        return null;
    }

    BaseDialogFragment.ICallBack netBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message message) {
            switch(message.what) {
                // NO_TAG does nothing. Only OK_TAG stores the acceptance and continues playback.
                case NetModeDiaFragment.NO_TAG:
                    break;
                case NetModeDiaFragment.OK_TAG:
                    Cache.getInstance().setCheckNet(true);
                    onNetPromptCallBacked(true);
                    break;
            }
        }
    };

    /**
     * Acts only on the value from NetModeUtil.GetNetype. With 1, it pauses floating playback if
     * playing and calls whenNetReceiveToPause. With any larger value, an open network dialog is
     * dismissed and playback continues as if accepted. Values below 1 do nothing.
     */
    protected void recieveNetBrodcast() {
        int mode = NetModeUtil.GetNetype(this);
        if(mode == 1) {
            if (floatVideoUtils != null) {
                if (floatVideoUtils.isPlaying()) {
                    floatVideoUtils.pausePlay();
                }
            }
            whenNetReceiveToPause();
        } else if(mode >= 1) {
            if(netModeDiaFragment != null && netModeDiaFragment.isShowing()) {
                netModeDiaFragment.dismissAllowingStateLoss();
                onNetPromptCallBacked(true);
            }
        }
    }
    /**
     * Works only through the floating helper. Continuing restarts getVideoPlayer with
     * startPlayLogic; declining stops the floating view.
     */
    public void onNetPromptCallBacked(boolean isContinue) {
        if(floatVideoUtils != null) {
            if(isContinue) {
                StandardGSYVideoPlayer player = getVideoPlayer();
                if (player != null) {
                    player.startPlayLogic();
                }
            } else {
                floatVideoUtils.stopVideoView(false);
            }
        }
    }
    public void setSampleVideoListener(SampleListener listener) {
        // Passing null, or videoListener itself, changes nothing. Otherwise the new listener gets
        // videoListener through setInternal and replaces it on the player.
        if(getVideoPlayer() != null && listener != null && listener != videoListener) {
            listener.setInternal(videoListener);
            getVideoPlayer().setStandardVideoAllCallBack(listener);
        }
    }
    /**
     * Hook run after recieveNetBrodcast pauses on network mode 1; empty by default.
     */
    protected void whenNetReceiveToPause() {

    }

    /**
     * Default callback set for every player view. Preparation enables rotation through
     * onPlayPrepare, and leaving fullscreen returns the screen to portrait.
     */
    protected SampleListener videoListener = new SampleListener() {
        @Override
        public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            onPlayPrepare(url, objects);
        }

        @Override
        public void onClickBlank(String url, Object... objects) {
            super.onClickBlank(url, objects);
        }

        @Override
        public void onQuitFullscreen(String url, Object... objects) {
            super.onQuitFullscreen(url, objects);
            if(orientationUtils != null) {
                orientationUtils.backToProtVideo();
            } else {
                actionToPortrait();

            }
        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
        }


        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
        }
    };

    protected void onPlayerConstructor(GPlayerView player, ViewGroup videoRoot) {

    }

    protected void onChangeToPlaying() {

    }

    protected void onChangeToStop() {

    }

    /**
     * 结束播放，用于在第一次创建播放对象后，更新视频元数据
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Nothing is reported if initVideoPlayer has not created a tracker session yet. The
        // metadata type follows the session type: VOD or live.
        if (play != null) {
            if (play instanceof VodPlay) {
                VodMetaInfo metaInfo = new VodMetaInfo();
                // The bitrate comes from the player's media metadata and is truncated to an int.
                metaInfo.setBitrateKbps((int) iMediaPlayer.getMediaInfo().mMeta.mBitrate);

                // The cast comes before the division, so milliseconds become fractional seconds.
                // Example: 90500 ms gives 90.5.
                metaInfo.videoDuration = (float) iMediaPlayer.getDuration() / 1000;
                metaInfo.setIsBitrateChangeable(false);
                ((VodPlay) play).endPerparing(true, metaInfo);

            } else if (play instanceof LivePlay) {
                LiveMetaInfo metaInfo = new LiveMetaInfo();
                metaInfo.setBitrateKbps((int) iMediaPlayer.getMediaInfo().mMeta.mBitrate);
                metaInfo.setIsBitrateChangeable(false);//决定后续播放过程中是否需要每秒更新 bps 值
                ((LivePlay) play).endPerparing(true, metaInfo);
            }
        }

    }

    /**
     * 开始准备播放
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Starts the tracker's preparing phase; onCompletion later ends it with the measured
        // metadata.
        if (play != null) {
            play.beginPerparing();
        }
    }

    private VideoTracker tracker = null;
    private IInfoProvider infoProvider = null;
    /**
     * Replaced on every initGSMCode call, so it always refers to the session for the most recently
     * initialised player view.
     */
    private Play play = null;


    /**
     * Filled on the first onInfo callback and not replaced after that; the info providers report 0
     * until then.
     */
    private IjkMediaPlayer mediaPlayer;
    public interface OnPlayerFullClickListener {
        void onFullClick(boolean full);
    }
    /*统计接口相关
    1. 获取 tracker 对象、infoProvider 实现
    2. 调用 tracker 相应接口，创建 play 对象
    3. 播放、跳转时调用 play 相应的方法
     */
    private void initGSMCode(boolean isLiving, VideoInfo videoInfo) {
        // Device metadata is set on VideoTracker itself: the manufacturer, a fixed device string,
        // and the OS release passed as the chip value.
        VideoTracker tracker = VideoTracker.getInstance("YOUR_VIDEO_TRACKER_CODE", "YOUR_VIEW_TRACK_CODE", this);
        VideoTracker.setMfrs(Build.MANUFACTURER);
        VideoTracker.setDevice("android");
        VideoTracker.setChip(Build.VERSION.RELEASE);
        if (isLiving){
            // Live sessions report frame rate and bitrate only. Both are read from `mediaPlayer`
            // each time they are asked for, not copied at setup.
            infoProvider = new ILiveInfoProvider() {
                @Override
                public double getFramesPerSecond() {
                    return mediaPlayer != null ? mediaPlayer.getVideoDecodeFramesPerSecond() : 0;
                }

                @Override
                public double getBitrate() {
                    return mediaPlayer != null ? mediaPlayer.getBitRate() : 0;
                }
            };
            play = tracker.newLivePlay(videoInfo, (ILiveInfoProvider) infoProvider);
        }else {
            // VOD sessions also report the playback position, read from `mediaPlayer` at query
            // time.
            infoProvider = new IVodInfoProvider() {
                @Override
                public double getPosition() {
                    return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
                }

                @Override
                public double getFramesPerSecond() {
                    return mediaPlayer != null ? mediaPlayer.getVideoDecodeFramesPerSecond() : 0;
                }

                @Override
                public double getBitrate() {
                    return mediaPlayer != null ? mediaPlayer.getBitRate() : 0;
                }
            };
            play = tracker.newVodPlay(videoInfo, (IVodInfoProvider) infoProvider);
        }

    }

    //判断状态以通知统计接口
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int arg2) {
        // Only the first player seen is kept, and it is cast to IjkMediaPlayer for the provider
        // metrics.
        if(iMediaPlayer != null && mediaPlayer == null ) {
            mediaPlayer = (IjkMediaPlayer) iMediaPlayer;
        }
        if(play != null) {     //开始buffering
            // Maps player info codes to tracker state strings: buffering start gives "buffering",
            // buffering end gives "playing", and an accurate seek complete gives "seeking". Other
            // codes are ignored.
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                Log.e("onInfo", "MEDIA_INFO_BUFFERING_START");
                play.onStateChanged("buffering");
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {       //结束buffering
                Log.e("onInfo", "MEDIA_INFO_BUFFERING_END");
                play.onStateChanged("playing");
            } else if (what == IMediaPlayer.MEDIA_INFO_MEDIA_ACCURATE_SEEK_COMPLETE) {     //拖动进度条会回调这个
                play.onStateChanged("seeking");
            }
        }
        return false;
    }

}
