/*
 * A video player view built on StandardGSYVideoPlayer that uses its own control layout, keeps the
 * top and bottom control bars hidden in each show-state it overrides, and drives two play icons
 * and a status text from the player state. A mute flag is kept in step across a checkbox,
 * GSYVideoManager and the fullscreen copy of the player: the checkbox listener pushes it to the
 * manager, setMute and syncMute move the checkbox, and onPrepared calls syncMute.
 * startWindowFullscreen copies live mode, mute and the fullscreen click handler onto the new
 * player and installs fullListener, which forwards its fullscreen events to this view's callback.
 * When the view returns to normal, resolveNormalVideoShow copies the mute state back and records
 * whether that player was playing.
 */
package com.tornerex.pingchang.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.utils.OnFullClick;
import com.tornerex.pingchang.ui.utils.SampleListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.INetPromt;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * SimplePlayerView
 * 视频播放器基类
 */
public class SimplePlayerView extends StandardGSYVideoPlayer {
    protected ImageView centerPlayView;
    protected ImageView bottomPlay;
    protected CustomFontTextView liveMode;
    protected CustomFontTextView toastView;
    protected CustomFontTextView fullBtn;
    protected ViewGroup progressLay;
    protected CheckBox muteToggle;
    protected ImageView thumbImge;
    /**
     * Extra listener told about every mute checkbox change, after the manager and isMute have been
     * updated.
     */
    protected CompoundButton.OnCheckedChangeListener muteChangeListener;

    /**
     * When true, the fullscreen copy hides its progress layout, and the flag is also passed on to
     * the SampleListener callbacks.
     */
    protected boolean isLiving;
    /**
     * Set to true on the fullscreen copy; it is passed to OnFullClick and makes showTop return
     * true.
     */
    protected boolean isLandscape;
    protected boolean isShowLiveMode;
    protected boolean isShowTopPortait = true;
    /**
     * Wanted mute state; the checkbox mirrors it and the manager follows while isInVideo holds.
     */
    protected boolean isMute;
    /**
     * Set on return to normal to whether the other player was playing, and cleared in
     * updatePauseCover.
     */
    protected boolean isFullPlaying;
    protected OnFullClick fullClick;
    /**
     * When set, replaces the built-in non-wifi confirmation dialog.
     */
    protected INetPromt netPromt;
    /**
     * Receives every current-time string; release clears it, so it must be set again after a
     * release.
     */
    private IPlayerTimeListener timeListener;

    public SimplePlayerView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        simplePlayerInit(context);
    }

    public SimplePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        simplePlayerInit(context);
    }

    public SimplePlayerView(Context context) {
        super(context);
        simplePlayerInit(context);
    }

    /**
     * Runs after the superclass constructor returns, so these values replace any set during it.
     */
    protected void simplePlayerInit(Context context) {
        mIsTouchWiget = false;//禁用拖动
        mIsTouchWigetFull = false;//禁用全屏拖动
    }

    @Override
    protected void init(Context context) {
        // Assigned before super.init so the value is already in place while the superclass sets
        // up.
        mRotateViewAuto = false;//禁用全屏时 自动旋转屏幕
        super.init(context);
        // These ids come from video_layout_base, returned by getLayoutId; the casts need the
        // layout to use these view types.
        centerPlayView = (ImageView) findViewById(R.id.player_toast_icon);
        bottomPlay = (ImageView) findViewById(R.id.player_bottom_play);
        liveMode = (CustomFontTextView) findViewById(R.id.player_top_live_mode);
        toastView = (CustomFontTextView) findViewById(R.id.player_toast_text);
        fullBtn = (CustomFontTextView) findViewById(R.id.player_bottom_full);
        progressLay = (ViewGroup) findViewById(R.id.player_bottom_lay_progress);
        muteToggle = (CheckBox) findViewById(R.id.player_top_mute);
        thumbImge = (ImageView) findViewById(R.id.player_thumb_view);
        // Points the superclass thumbnail field at the thumbnail view from this layout.
        mThumbImageView = thumbImge;
        muteToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Outside the preparing-to-playing range only isMute is recorded; syncMute applies
                // it to the manager once the player is prepared.
                if (isInVideo()) {//音频播放中 静音状态
                    GSYVideoManager.instance().setNeedMute(isChecked);
                }
                isMute = isChecked;
                if (muteChangeListener != null) {
                    muteChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });
        // Re-applies a stored mute state to the checkbox, which fires the listener above.
        if (isMute) {
            muteToggle.setChecked(true);
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnTouchListener(null);
        }
        bottomPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom play button takes the same path as the center start button.
                clickStartIcon();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_base;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Pushes isMute to GSYVideoManager now that playback is ready.
        syncMute();
    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        super.onPrepared(mediaPlayer);
    }

    public ImageView getThumbImge() {
        return thumbImge;
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        // Keeps the start button showing while paused, even after the other widgets are hidden.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mStartButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
    }

    @Override
    protected void changeUiToNormal() {
        Debuger.printfLog("changeUiToNormal");
        // Only the top and bottom bars change here; the loading bar, start button and thumbnail
        // keep their state.
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mTopContainer, View.INVISIBLE);
    }

    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mLoadingProgressBar, View.VISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, View.VISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow");
        // While playing, nothing is shown over the video.
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
        setViewShowState(mLoadingProgressBar, View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
    }

    @Override
    protected void changeUiToPauseShow() {
        Debuger.printfLog("changeUiToPauseShow");
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mTopContainer, View.INVISIBLE);
        // Paused shows only the start button.
        setViewShowState(mStartButton, View.VISIBLE);
        setViewShowState(mLoadingProgressBar, View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mTopContainer, View.INVISIBLE);
        setViewShowState(mLoadingProgressBar, View.VISIBLE);
        setViewShowState(mStartButton, View.INVISIBLE);
        setViewShowState(mThumbImageViewLayout, View.INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        // Completion leaves the start button and thumbnail as they were.
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mTopContainer, View.INVISIBLE);
    }

    @Override
    protected void changeUiToClear() {
        super.changeUiToClear();
        // Same rule as hideAllWidget: a paused player keeps its start button visible.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            mStartButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setThumbImageView(View view) {
        // With no thumbnail layout the given view is ignored and mThumbImageView stays unchanged.
        if (mThumbImageViewLayout != null) {
            mThumbImageView = view;
            resolveThumbImage(view);
        }
    }

    @Override
    protected void updatePauseCover() {
        super.updatePauseCover();
        // A paused cover means nothing counts as still playing from fullscreen.
        isFullPlaying = false;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The superclass builds the fullscreen player from this class, so the cast holds; settings
        // below are copied from this view.
        SimplePlayerView play = (SimplePlayerView) super.startWindowFullscreen(context, actionBar, statusBar);
        play.setLiving(isLiving);
        // Landscape makes showTop true and makes the full click report true.
        play.setLandscape(true);
        play.setMute(isMute);
        play.setFullClick(fullClick);
        play.setViewShowState(play.getBackButton(), GONE);
        if (isLiving) {//直播时关闭进度
            play.setViewShowState(play.getProgressLay(), GONE);
        }
        // fullListener forwards the fullscreen player's enter, stop, resume and blank-click events
        // to this view's callback.
        play.setStandardVideoAllCallBack(fullListener);
        if (mRotateViewAuto) {
            play.setRotateViewAuto(true);
        }
        return play;
    }

    @Override
    protected void showWifiDialog() {
        // With no network only a toast is shown and playback does not start.
        if (!NetworkUtils.isAvailable(mContext)) {
            Toast.makeText(mContext, getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }
        if (netPromt != null) {
            netPromt.onNetPromt();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
            builder.setMessage(getResources().getString(R.string.tips_not_wifi));
            builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Confirming starts playback despite the non-wifi network; cancel only closes
                    // the dialog.
                    startPlayLogic();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onBackFullscreen() {
        super.onBackFullscreen();
    }

    @Override
    public void setTitleStr(String str) {
        super.setTitleStr(str);
        JLog.e("ssas  title=" + str + "    " + mTitleTextView);
    }

    @Override
    public void release() {
        super.release();
        timeListener = null;
    }

    @Override
    protected void setCurrentTimeStr(CharSequence str) {
        super.setCurrentTimeStr(str);
        if (timeListener != null) {
            timeListener.setCurrentTimeStr(str);
        }
    }

    @Override
    protected void updateStartImage() {
        // PLAYING shows the on-air and pause icons with no status text; AUTO_COMPLETE and ERROR
        // show the play icons plus a completed or error message; all other states show the play
        // icons with no text.
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                centerPlayView.setImageResource(R.mipmap.icon_home_onair);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_pause_white);
                toastView.setVisibility(View.GONE);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                toastView.setVisibility(View.VISIBLE);
                toastView.setText(R.string.play_complet);
                centerPlayView.setImageResource(R.mipmap.icon_play);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_play_white);
                break;
            case CURRENT_STATE_ERROR:
                toastView.setVisibility(View.VISIBLE);
                toastView.setText(R.string.small_problem);
                centerPlayView.setImageResource(R.mipmap.icon_play);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_play_white);
                break;
            default:
                toastView.setVisibility(View.GONE);
                centerPlayView.setImageResource(R.mipmap.icon_play);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_play_white);
                break;
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        // Handles buffering and rotation itself without calling super. At buffering start the
        // current state is saved, and the buffering state is entered only once playback has begun,
        // the state is not PREPAREING and it is above NORMAL.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mBackUpPlayingBufferState = mCurrentState;
            //避免在onPrepared之前就进入了 buffering
            if (mHadPlay && (mCurrentState != CURRENT_STATE_PREPAREING) && mCurrentState > CURRENT_STATE_NORMAL) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            // -1 means no saved state; the saved state is restored under the same checks, then
            // cleared.
            if (mBackUpPlayingBufferState != -1) {
                if (mHadPlay && (mCurrentState != CURRENT_STATE_PREPAREING) && mCurrentState > CURRENT_STATE_NORMAL) {
                    setStateAndUi(mBackUpPlayingBufferState);
                }
                mBackUpPlayingBufferState = -1;
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
            // extra carries the rotation in degrees, applied to the texture view when one exists.
            mRotate = extra;
            if (mTextureView != null)
                mTextureView.setRotation(mRotate);
        }
        JLog.e("what=" + what + "   extra=" + extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        JLog.e("what=" + what + "   extra=" + extra);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        // The player passed in is read as a SimplePlayerView; its mute flag is copied back and
        // isFullPlaying records whether it was in the playing state.
        boolean mute = ((SimplePlayerView) gsyVideoPlayer).isMute;
        isFullPlaying = gsyVideoPlayer.getCurrentState() == CURRENT_STATE_PLAYING;
        if (isMute != mute) {
            setMute(mute);
        }
    }

    protected boolean showTop() {
        // True in landscape, or in portrait while isShowTopPortait is true, which is the default.
        return isLandscape || isShowTopPortait;
    }

    public void setLiving(boolean living) {
        isLiving = living;
        // Live mode also reaches the current callback when it is a SampleListener, and
        // fullListener, so both know about live mode.
        if (mStandardVideoAllCallBack != null && mStandardVideoAllCallBack instanceof SampleListener) {
            ((SampleListener) mStandardVideoAllCallBack).setLiving(living);
        }
        fullListener.setLiving(living);
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public void setShowTopPortait(boolean showTopPortait) {
        isShowTopPortait = showTopPortait;
    }

    protected View getProgressBar() {
        return mProgressBar;
    }

    public ViewGroup getProgressLay() {
        return progressLay;
    }

    public void setShowLiveMode(boolean showLiveMode) {
        isShowLiveMode = showLiveMode;
        JLog.e("is show live mode=" + isShowLiveMode + "   live " + liveMode);
        if (liveMode != null) {
            // INVISIBLE rather than GONE, so the label keeps its space in the layout.
            setViewShowState(liveMode, isShowLiveMode ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setMute(boolean mute) {
        isMute = mute;
        if (muteToggle != null) {
            // CheckBox.setChecked calls the listener only when the value changes, and the listener
            // then updates the manager if isInVideo holds.
            muteToggle.setChecked(mute);
        }
    }

    public boolean isMute() {
        return isMute;
    }

    private void syncMute() {
        // When the checkbox already matches isMute, setChecked would not fire the listener, so the
        // manager is set directly; otherwise the checkbox is flipped and its listener does the
        // push, subject to isInVideo.
        if (isMute) {
            if (muteToggle.isChecked()) {
                GSYVideoManager.instance().setNeedMute(true);
            } else {
                muteToggle.setChecked(true);
            }
        } else {//普通声音
            if (!muteToggle.isChecked()) {
                GSYVideoManager.instance().setNeedMute(false);
            } else {
                muteToggle.setChecked(false);
            }
        }
    }

    protected boolean isInVideo() {
        // Relies on the order of the state constants: from PREPAREING inclusive up to
        // AUTO_COMPLETE exclusive.
        return mCurrentState >= CURRENT_STATE_PREPAREING
                && mCurrentState < CURRENT_STATE_AUTO_COMPLETE;
    }

    protected View.OnClickListener internalFullClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onInternalFullClick();
        }
    };

    protected void onInternalFullClick() {
        if (fullClick != null) {
            // Reports isLandscape, which is true on a fullscreen copy.
            fullClick.onFullClick(this, isLandscape);
        }
    }

    public void setFullClick(OnFullClick fullClick) {
        this.fullClick = fullClick;
        // The button listener is installed only for a non-null handler; after a later null, the
        // installed listener does nothing because onInternalFullClick checks for null.
        if (this.fullClick != null) {
            fullBtn.setOnClickListener(internalFullClick);
        }
    }

    public void setNetPromt(INetPromt netPromt) {
        this.netPromt = netPromt;
    }

    public void startPlay() {
        if (mStartButton != null) {
            // Clicking the start button runs the same path as a user tap; startPlayLogic is the
            // fallback when the button is absent.
            mStartButton.callOnClick();
        } else {
            startPlayLogic();
        }
    }

    public boolean isFullPlaying() {
        GSYBaseVideoPlayer player = getFullWindowPlayer();
        // True while the fullscreen player is playing, or when the flag set on return from
        // fullscreen has not been cleared since by updatePauseCover.
        return (player != null && player.getCurrentState() == CURRENT_STATE_PLAYING) || isFullPlaying;
    }

    /**
     * Installed on the fullscreen copy. Each of its four fullscreen events runs the SampleListener
     * behaviour, then goes to this view's callback if one is set; other events are not forwarded.
     */
    protected SampleListener fullListener = new SampleListener() {
        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null) {
                mStandardVideoAllCallBack.onEnterFullscreen(url, objects);
            }
        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {
            super.onClickStopFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null) {
                mStandardVideoAllCallBack.onClickStopFullscreen(url, objects);
            }
        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            super.onClickResumeFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null) {
                mStandardVideoAllCallBack.onClickResumeFullscreen(url, objects);
            }
        }

        @Override
        public void onClickBlankFullscreen(String url, Object... objects) {
            super.onClickBlankFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null) {
                mStandardVideoAllCallBack.onClickBlankFullscreen(url, objects);
            }
        }

    };

    public void setMuteChangeListener(CompoundButton.OnCheckedChangeListener muteChangeListener) {
        this.muteChangeListener = muteChangeListener;
    }

    public void setTimeListener(IPlayerTimeListener timeListener) {
        this.timeListener = timeListener;
    }

    public void setOrientationChangeEnable(boolean b) {
        if (mOrientationUtils != null) {
            // Does nothing when no OrientationUtils exists.
            mOrientationUtils.setEnable(b);
        }
    }

    public OrientationUtils getOrientationUtils() {
        return mOrientationUtils;
    }
}
