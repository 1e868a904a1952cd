/*
 * A video player view built on the GSY StandardGSYVideoPlayer that supplies its own layout and
 * decides which controls show in each playback state. It adds mute, live-stream, audio-only,
 * screenshot and fullscreen-forwarding behaviour. init binds the layout's views and wires the
 * click handlers. The changeUiTo* overrides and updateStartImage run on state changes and read the
 * shared flags isLiving, isRadio, isShowLiveMode, isLandscape and isMute. Mute is held both in
 * isMute and in the mute checkbox, and syncMute brings them in line with the shared
 * GSYVideoManager. startWindowFullscreen copies these flags into the fullscreen copy and relays
 * its callbacks through fullListener, and resolveNormalVideoShow copies mute back when fullscreen
 * ends.
 */
package com.tornerex.pingchang.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.utils.OnFullClick;
import com.tornerex.pingchang.ui.utils.SampleListener;
import com.tornerex.pingchang.utils.BitmapUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.INetPromt;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import moe.codeest.enviews.ENDownloadView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class BasePlayerView extends StandardGSYVideoPlayer {
    /**
     * Codes meant for the Status field. Nothing in this class reads them; callers store and read
     * them through setStatus and getStatus.
     */
    public static int STATUS_PREPARE  = 100;
    public static int STATUS_PAUSE   = 101;
    public static int STATUS_COMPLETE = 102;
    /**
     * An opaque value kept for callers. Neither playback nor the UI here depends on it.
     */
    private int Status;
    protected ViewGroup progressLay;
    /**
     * Forwarded from onInfo(IMediaPlayer, int, int); the player-level info events go only here.
     */
    protected IMediaPlayer.OnInfoListener infoListener;
    private   IPlayerTimeListener         timeListener;
    /**
     * When true, the progress layout is hidden in every state that handles it, and
     * canChangePositionInTouch refuses drag seeking.
     */
    protected boolean                     isLiving;
    /**
     * The wanted mute state. muteToggle mirrors it, and syncMute pushes it to GSYVideoManager once
     * media is prepared or the UI returns to normal.
     */
    protected boolean                     isMute;
    protected boolean                     isShowLiveMode;
    protected ImageView                   thumbImge, centerPlayView;
    protected CustomFontTextView          liveMode;
    protected CustomFontTextView toastView, fullBtn;
    protected RelativeLayout     fullre;
    /**
     * Set by resolveNormalVideoShow to whether the fullscreen copy was playing when fullscreen
     * ended. updatePauseCover clears it.
     */
    protected boolean            isFullPlaying;
    /**
     * Forced true on the fullscreen copy. It makes showTop return true and is handed to fullClick
     * so the listener knows which window was tapped.
     */
    protected boolean            isLandscape;
    /**
     * Defaults to true, so the top bar shows in portrait unless setShowTopPortait(false) is
     * called.
     */
    protected boolean            isShowTopPortait = true;
    protected OnSendComment      sendListener;
    protected CheckBox           muteToggle;
    protected ImageView          bottomPlay;
    protected OnFullClick        fullClick;
    protected INetPromt          netPromt;
    protected View               vCutButton; // 截图按钮
    protected View               vCutSave;   // 截图保存按钮
    protected View               vCutPreview;
    protected ImageView          ivCutView;
    /**
     * Receives one callback each time updateStartImage runs, chosen by mCurrentState.
     */
    protected OnPlayerStatusChanged playerStatusListener;
    protected CompoundButton.OnCheckedChangeListener muteChangeListener;
    protected IMediaPlayer.OnCompletionListener      completionListener;
    protected IMediaPlayer.OnPreparedListener preparedListener;
    public BasePlayerView(Context context) {
        super(context);
        basePlayerInit(context);
    }

    public void setOninfoListener(IMediaPlayer.OnInfoListener listener){
        infoListener = listener;
    }
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }
    public BasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        basePlayerInit(context);
    }

    public BasePlayerView(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        basePlayerInit(context);
    }

    /**
     * Runs after the super call in each of the three constructors, so the value set here replaces
     * what the parent assigned during construction.
     */
    protected void basePlayerInit(Context context) {
        mIsTouchWiget    = false;    // 设置播放器触摸事件为false
    }

    @Override
    public void setThumbImageView(View view) {
        super.setThumbImageView(view);
    }


    /**
     * 重写播放器初始化
     * @param context
     */
    @Override
    protected void init(Context context) {
        // 禁掉自动旋转
        mRotateViewAuto = false;
        // mRotateViewAuto is cleared before super.init so it is already false while the parent's
        // init runs.
        super.init(context);
        centerPlayView      = (ImageView) findViewById(R.id.player_toast_icon);
        bottomPlay          = (ImageView) findViewById(R.id.player_bottom_play);
        thumbImge           = (ImageView) findViewById(R.id.player_thumb_view);
        // Points the inherited thumbnail field at this layout's thumbnail view, so the parent's
        // thumbnail handling works on it.
        mThumbImageView     = thumbImge;
        liveMode            = (CustomFontTextView) findViewById(R.id.player_top_live_mode);
        toastView           = (CustomFontTextView) findViewById(R.id.player_toast_text);
        fullBtn             = (CustomFontTextView) findViewById(R.id.player_bottom_full);
        fullre              = (RelativeLayout) findViewById(R.id.re_full);
        progressLay         = (ViewGroup) findViewById(R.id.player_bottom_lay_progress);
        muteToggle          = (CheckBox) findViewById(R.id.player_top_mute);
        vCut                = findViewById(R.id.rl_cut);
        vCutButton          = findViewById(R.id.v_screen_cut);
        // Grabs the current frame, shows it in the preview and stores the same bitmap in the
        // ImageView tag, so the preview click can save exactly this frame. vCutPreview and
        // ivCutView are read only at click time, so looking them up below is enough.
        vCutButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final Bitmap bitmap = cutScreenBitmap();
                if (vCutPreview != null && ivCutView != null) {
                    vCutPreview.setVisibility(View.VISIBLE);
                    ivCutView.setImageBitmap(bitmap);
                    ivCutView.setTag(bitmap);
                }

            }
        });
        //cut保存
        vCutPreview = findViewById(R.id.ll_cut_preview);
        ivCutView   = (ImageView) findViewById(R.id.iv_cut_preview);
        // Saves the bitmap stored in the tag by the screenshot button to the gallery and toasts
        // the result. The preview is hidden whether or not the save succeeded.
        vCutPreview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivCutView != null) {
                    Bitmap bitmap = (Bitmap) ivCutView.getTag();
                    boolean result = BitmapUtils.saveImageToGallery(getContext(), bitmap);
                    if (result) {
                        Toast.makeText(getContext(), "保存成功，请到系统相册查看", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
                    }
                    vCutPreview.setVisibility(GONE);
                }
            }
        });
        // The shared manager is only muted or unmuted while isInVideo holds. Outside that range
        // only isMute changes, and syncMute applies it at the next onPrepared. The external
        // listener is told after the state is recorded.
        muteToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isInVideo())
                    GSYVideoManager.instance().setNeedMute(isChecked);
                isMute = isChecked;
                if (muteChangeListener != null)
                    muteChangeListener.onCheckedChanged(buttonView, isChecked);

            }
        });
        // Restores a mute chosen before init bound the checkbox; setChecked fires the listener
        // above.
        if (isMute)
            muteToggle.setChecked(true);
        // Clears any touch listener on the inherited fullscreen button. This view handles
        // fullscreen through fullre, which setFullClick wires.
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnTouchListener(null);
        }

        bottomPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
    }


    /**
     * Attached to fullre by setFullClick. It notifies fullClick first, then runs the subclass hook
     * onClickFullBtn.
     */
    protected OnClickListener internalFullClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            onInternalFullClick();
            onClickFullBtn();
        }
    };

    /**
     * Empty hook that subclasses override to react after a fullscreen tap.
     */
    protected void onClickFullBtn() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_base;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Now that media is prepared, applies isMute to the manager, or flips the checkbox so its
        // listener does.
        syncMute();
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Only forwards the player-level prepared event to preparedListener; the superclass
        // version is not called here.
        if (preparedListener != null)
            preparedListener.onPrepared(mp);
    }

    @Override
    protected void hideAllWidget() {
        // After the parent hides everything, the start button stays visible while paused, and for
        // audio the top bar stays visible.
        super.hideAllWidget();
        // 暂停时显示播放按钮
        if (mCurrentState == CURRENT_STATE_PAUSE)
            mStartButton.setVisibility(VISIBLE);

        // 如果是声音
        if (isRadio) {
            setViewShowState(mTopContainer, VISIBLE);
        }
    }

    @Override
    public void onVideoPause() {
        JLog.i("Log", " playerView   onVideoPause  ");
        super.onVideoPause();
    }

    @Override
    protected void changeUiToNormal() {
        Debuger.printfLog("changeUiToNormal");
        syncMute();
        updateStartImage();
        setViewShowState(mTopContainer, showTop()? View.VISIBLE: View.INVISIBLE);
        setViewShowState(liveMode, isShowLiveMode ? View.VISIBLE:View.INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mBackButton, GONE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        // The fullscreen button shows only when a source URL is set, and the audio-only check just
        // below always hides it.
        setViewShowState(fullBtn, TextUtils.isEmpty(mOriginUrl) ? GONE : VISIBLE);
        if (isRadio) {
            setViewShowState(fullBtn, View.GONE);
        }

        // Live streams have no seekable length, so the progress layout is hidden for them in this
        // and the other state layouts.
        if (isLiving)
            setViewShowState(progressLay, GONE);
        else
            setViewShowState(progressLay, VISIBLE);
        // The loading view may be an ENDownloadView; resetting it stops its animation when the UI
        // returns to normal.
        if (mLoadingProgressBar instanceof ENDownloadView)
            ((ENDownloadView) mLoadingProgressBar).reset();
    }

    @Override
    protected void changeUiToPreparingShow() {
        Debuger.printfLog("changeUiToPreparingShow");
        setViewShowState(mTopContainer, showTop()? View.VISIBLE: View.INVISIBLE);
        setViewShowState(liveMode, isShowLiveMode ? View.VISIBLE:View.INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        // For audio the thumbnail stays up because there is no video frame to show, and the
        // fullscreen button is removed.
        if (isRadio) {
            setViewShowState(mThumbImageView, VISIBLE);
            mThumbImageViewLayout.setVisibility(View.VISIBLE);
            setViewShowState(fullBtn, View.GONE);
        } else {
            setViewShowState(fullBtn, View.VISIBLE);
            setViewShowState(mThumbImageViewLayout, VISIBLE);

        }
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mBackButton, GONE);
        setViewShowState(mLockScreen, GONE);
        if (isLiving)
            setViewShowState(progressLay, GONE);
        else
            setViewShowState(progressLay, VISIBLE);
        // The download animation starts only when the view reports state 0, so repeated preparing
        // calls in another state leave it alone.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView downloadView = (ENDownloadView) mLoadingProgressBar;
            if (downloadView.getCurrentState() == 0)
                ((ENDownloadView) mLoadingProgressBar).start();
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        Debuger.printfLog("changeUiToPlayingShow");
        setViewShowState(mTopContainer, showTop()? View.VISIBLE: View.INVISIBLE);
        setViewShowState(liveMode, isShowLiveMode ? View.VISIBLE:View.INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        // A start tap sets isStartClick, which hides the start button for this one transition. The
        // flag is cleared right after, so later playing transitions show the button again.
        if (isStartClick)
            setViewShowState(mStartButton, GONE);
        else
            setViewShowState(mStartButton, VISIBLE);
        isStartClick = false;

        setViewShowState(mLoadingProgressBar, INVISIBLE);
        // Audio keeps the thumbnail visible and makes fullBtn INVISIBLE, so it still takes up its
        // space. Video hides the thumbnail to reveal the picture and shows fullBtn.
        if (isRadio) {
            setViewShowState(mThumbImageView, VISIBLE);
            mThumbImageViewLayout.setVisibility(View.VISIBLE);
            setViewShowState(fullBtn, View.INVISIBLE);
        } else {
            setViewShowState(mThumbImageViewLayout, INVISIBLE);
            setViewShowState(fullBtn, View.VISIBLE);
        }
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mBackButton, GONE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (isLiving)
            setViewShowState(progressLay, GONE);
        else
            setViewShowState(progressLay, VISIBLE);
        if (mLoadingProgressBar instanceof ENDownloadView)
            ((ENDownloadView) mLoadingProgressBar).reset();
        updateStartImage();
    }

    @Override
    protected void changeUiToPauseShow() {
        Debuger.printfLog("changeUiToPauseShow");
        // Unlike the other states, the top bar is always shown while paused, whatever showTop
        // returns. progressLay is left as it was.
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);

        if (isRadio) {
            setViewShowState(mThumbImageView, VISIBLE);
            mThumbImageViewLayout.setVisibility(View.VISIBLE);
            setViewShowState(fullBtn, View.INVISIBLE);
        } else {
            setViewShowState(mThumbImageViewLayout, INVISIBLE);
            setViewShowState(fullBtn, View.VISIBLE);
        }
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mBackButton, GONE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView)
            ((ENDownloadView) mLoadingProgressBar).reset();
        updateStartImage();
        // Also clears isFullPlaying through the override below.
        updatePauseCover();
    }

    @Override
    protected void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        Debuger.printfLog("changeUiToPlayingBufferingShow");
        // Logs the state and this instance, which tells inline and fullscreen copies apart while
        // buffering.
        JLog.e("qqaq  state=" + mCurrentState +"   " + this);
        setViewShowState(mTopContainer, showTop()? View.VISIBLE: View.INVISIBLE);
        setViewShowState(liveMode, isShowLiveMode ? View.VISIBLE:View.INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        if (isRadio) {
            setViewShowState(mThumbImageViewLayout, VISIBLE);
            setViewShowState(mThumbImageView, VISIBLE);
            setViewShowState(fullBtn, View.INVISIBLE);
        } else {
            setViewShowState(mThumbImageViewLayout, INVISIBLE);
            setViewShowState(fullBtn, View.VISIBLE);
        }
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        setViewShowState(mBackButton, GONE);
        // Same guard as in the preparing state: the animation starts only from state 0, so
        // buffering events that follow each other do not restart it.
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView downloadView = (ENDownloadView) mLoadingProgressBar;
            if (downloadView.getCurrentState() == 0)
                ((ENDownloadView) mLoadingProgressBar).start();
        }
    }


    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        setViewShowState(mTopContainer, showTop()? View.VISIBLE : View.INVISIBLE);
        setViewShowState(liveMode, isShowLiveMode ? View.VISIBLE:View.INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mBackButton, GONE);
        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ? VISIBLE : GONE);
        // After completion an audio item hides fullBtn (GONE), while a video item shows it.
        if (isRadio) {
            setViewShowState(fullBtn, View.GONE);
        } else {
            setViewShowState(fullBtn, View.VISIBLE);
        }

        if (mLoadingProgressBar instanceof ENDownloadView)
            ((ENDownloadView) mLoadingProgressBar).reset();
        updateStartImage();
    }

    @Override
    protected void changeUiToClear() {
        // The parent clears the controls, but a paused player keeps its start button so playback
        // can resume.
        super.changeUiToClear();
        // 暂停时显示播放按钮
        if (mCurrentState == CURRENT_STATE_PAUSE)
            mStartButton.setVisibility(VISIBLE);
    }

    @Override
    protected void updatePauseCover() {
        super.updatePauseCover();
        // Once the pause cover is drawn, the view no longer counts as fullscreen-playing.
        isFullPlaying = false;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast assumes the parent built the fullscreen copy as this same class. The flags are
        // copied because the copy starts with its own defaults.
        BasePlayerView play = (BasePlayerView) super.startWindowFullscreen(context, actionBar, statusBar);
        play.setLiving(isLiving);
        play.setSendListener(sendListener);
        // Landscape makes showTop true on the copy and is reported to fullClick from there.
        play.setLandscape(true);
        play.setMute(isMute);
        play.setFullClick(fullClick);
        play.fullBtn.setBackground(getResources().getDrawable(R.drawable.video_shrink));
        play.setViewShowState(play.getBackButton(), GONE);
        // Hidden right away so a live copy never flashes a progress bar before its first state
        // change.
        if (isLiving)
            play.setViewShowState(play.getProgressLay(), GONE);
        // The copy reports through fullListener, which relays every event back to this view's
        // callback.
        play.setStandardVideoAllCallBack(fullListener);
        if (mRotateViewAuto)
            play.setRotateViewAuto(true);
        return play;
    }

    @Override
    protected boolean canChangePositionInTouch() {
        // Dragging to seek is allowed only for non-live content.
        return !isLiving;
    }

    // 不是wifi提醒
    @Override
    protected void showWifiDialog() {
        // Checks run in order: with no network, a toast ends it. A custom netPromt replaces the
        // dialog entirely. Otherwise the dialog's confirm button starts playback, and cancel just
        // closes it.
        if (!NetworkUtils.isAvailable(mContext)) {
            Toast.makeText(mContext, getResources().getString(R.string.no_net), Toast.LENGTH_LONG).show();
            return;
        }
        if (netPromt != null) {
            netPromt.onNetPromt();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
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
        // Drops the time listener after release so it no longer gets time strings.
        timeListener = null;
    }

    @Override
    protected void setCurrentTimeStr(CharSequence str) {
        super.setCurrentTimeStr(str);
        // Relays each formatted current-time string to timeListener as the parent updates it.
        if (timeListener != null)
            timeListener.setCurrentTimeStr(str);
    }

    /**
     * Only hides the center icon until the next updateStartImage, which makes it visible again.
     */
    public void hidePlayIcon() {
        setViewShowState(centerPlayView, GONE);
    }

    @Override
    protected void updateStartImage() {
        // Each call re-shows the center icon, undoing hidePlayIcon, and reports the state to
        // playerStatusListener. The listener can therefore be told about the same state more than
        // once.
        setViewShowState(centerPlayView, VISIBLE);
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                if (playerStatusListener != null)
                    playerStatusListener.OnPlaying();
                centerPlayView.setImageResource(R.mipmap.icon_onair);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_pause_white);
                toastView.setVisibility(GONE);
                break;
            case CURRENT_STATE_ERROR:
                if (playerStatusListener != null)
                    playerStatusListener.OnError();
                toastView.setVisibility(VISIBLE);
                toastView.setText(R.string.small_problem);
                centerPlayView.setImageResource(R.mipmap.icon_play);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_play_white);
                break;
            // Playback that finished on its own shows the completion text and play icons, and
            // reports OnEnd.
            case CURRENT_STATE_AUTO_COMPLETE:
                if (playerStatusListener != null)
                    playerStatusListener.OnEnd();
                toastView.setVisibility(VISIBLE);
                toastView.setText(R.string.play_complet);
                centerPlayView.setImageResource(R.mipmap.icon_play);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_play_white);
                break;
            // Pause and every other state, such as normal or preparing, share this branch: the
            // toast is hidden, play icons are shown and OnStop is reported.
            case CURRENT_STATE_PAUSE:
            default:
                if (playerStatusListener != null)
                    playerStatusListener.OnStop();
                toastView.setVisibility(GONE);
                centerPlayView.setImageResource(R.mipmap.icon_play);
                bottomPlay.setImageResource(R.mipmap.icon_living_cr_play_white);
                break;
        }

    }

    @Override
    public void onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Only forwards the player-level info event; the state handling lives in onInfo(int, int)
        // below.
        if (infoListener != null)
            infoListener.onInfo(iMediaPlayer, what, extra);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            // The state before buffering is saved so BUFFERING_END can restore it, for example
            // PLAYING goes to buffering and back to PLAYING.
            mBackUpPlayingBufferState = mCurrentState;
            //避免在onPrepared之前就进入了buffering，导致setstate被abort
            if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > CURRENT_STATE_NORMAL) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }

        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            // A value of -1 means nothing was saved. The restore only happens under the same
            // conditions as the switch to buffering, and the saved value is reset to -1 either way
            // so a later end event without a start does nothing.
            if (mBackUpPlayingBufferState != -1) {
                if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > CURRENT_STATE_NORMAL) {
                    setStateAndUi(mBackUpPlayingBufferState);
                }
                mBackUpPlayingBufferState = -1;
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
            // The extra value is kept as mRotate and applied to the texture view when one exists.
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
        // Called when fullscreen ends; gsyVideoPlayer is the fullscreen copy. The cast assumes it
        // is this class, as startWindowFullscreen builds it.
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            boolean mute =  ((BasePlayerView)gsyVideoPlayer).isMute;
            isFullPlaying = gsyVideoPlayer.getCurrentState() == CURRENT_STATE_PLAYING;
            // The mute chosen in fullscreen is copied back only when it differs, so the checkbox
            // listener is not fired for nothing.
            if (isMute != mute) {
                // 设置底下音量键
                setMute(mute);
            }
        }
    }

    protected boolean showTop() {
        // The top bar shows in landscape, or in portrait when isShowTopPortait allows it.
        return isLandscape || isShowTopPortait;
    }
    public void setLiving(boolean living) {
        isLiving = living;
        // Passes the live flag to both the host's callback, when it is a SampleListener, and to
        // fullListener, so both handle live content the same way.
        if (mStandardVideoAllCallBack != null && mStandardVideoAllCallBack instanceof SampleListener) {
            ((SampleListener) mStandardVideoAllCallBack).setLiving(living);
        }
        fullListener.setLiving(living);

    }

    public void setRadio(boolean isRadio) {
        this.isRadio = isRadio;
    }

    public void setLandscape(boolean b) {
        isLandscape = b;
    }

    public void setShowTopPortait(boolean b) {
        isShowTopPortait = b;
    }

    protected View getProgressBar() {
        return mProgressBar;
    }

    public ViewGroup getProgressLay() {
        return progressLay;
    }

   public void setShowLiveMode(boolean b) {
        isShowLiveMode = b;
       JLog.e("is show live mode=" + isShowLiveMode + "   live " + liveMode);
       // liveMode is null until init binds it; before that only the flag is stored, and the state
       // layouts apply it later.
       if (liveMode != null)
           setViewShowState(liveMode, isShowLiveMode ? View.VISIBLE:View.INVISIBLE);
   }

   public void setMute(boolean b) {
        isMute = b;
        // Before init binds muteToggle, only isMute is stored. After that, setChecked fires the
        // checkbox listener when the value changes, and syncMute then pushes the result to the
        // manager.
        if (muteToggle != null) {
            muteToggle.setChecked(b);
            syncMute();
        }

   }
   public boolean isMute() {
        return isMute;
   }
   /**
    * Needs muteToggle bound. If the checkbox already agrees with isMute, the manager is set
    * directly. If not, the checkbox is flipped, and its listener sets isMute and mutes the manager
    * when isInVideo holds. Example: isMute true and the box unchecked leads to setChecked(true),
    * which mutes through the listener.
    */
   private void syncMute() {
       if (isMute) {
           if (muteToggle.isChecked())
               GSYVideoManager.instance().setNeedMute(true);
           else
               muteToggle.setChecked(true);
       } else {
           if (!muteToggle.isChecked())
               GSYVideoManager.instance().setNeedMute(false);
           else
               muteToggle.setChecked(false);
       }
   }


   protected boolean isInVideo() {
        // A range check on the inherited state codes, from CURRENT_STATE_PREPAREING inclusive to
        // CURRENT_STATE_AUTO_COMPLETE exclusive. It depends on the numeric order of those codes.
        return mCurrentState >= CURRENT_STATE_PREPAREING &&  mCurrentState < CURRENT_STATE_AUTO_COMPLETE;
   }

    protected void onInternalFullClick() {
        // Passes isLandscape, so the listener can tell the fullscreen copy (true) from the inline
        // view.
        if (fullClick != null)
            fullClick.onFullClick(this, isLandscape);
    }

   public void setFullClick(OnFullClick listener) {
        fullClick = listener;
        // fullre gets its listener only when the new listener is non-null. Passing null later
        // leaves internalFullClick attached, which then only runs onClickFullBtn.
        if (fullClick != null)
            fullre.setOnClickListener(internalFullClick);
   }

   public void setNetPromt(INetPromt promt) {
        netPromt = promt;
   }


    public void startPlay() {
        if (mStartButton != null) {
            // Goes through the start button's click path when it exists, and calls the play logic
            // directly otherwise.
            mStartButton.callOnClick();
        } else
            startPlayLogic();
    }

    public boolean isFullPlaying() {
        GSYBaseVideoPlayer player = getFullWindowPlayer();
        // && binds before ||, so the result is true when a fullscreen copy exists and is playing,
        // or when isFullPlaying was set on return from fullscreen.
        if (player != null && player.getCurrentState() == CURRENT_STATE_PLAYING || isFullPlaying)
            return true;
        else
            return false;
    }

    public void setMuteChangeListener(CompoundButton.OnCheckedChangeListener muteChangeListener) {
        this.muteChangeListener = muteChangeListener;
    }

    public void setTimeListener(IPlayerTimeListener timeListener) {
        this.timeListener = timeListener;
    }

    public void setOrientationChangeEnable(boolean b) {
        // Does nothing when no OrientationUtils is attached.
        if (mOrientationUtils != null)
            mOrientationUtils.setEnable(b);
    }

    public ImageView getThumbImge() {
        return thumbImge;
    }

    public OrientationUtils getOrientationUtils() {
        return mOrientationUtils;
    }

    public void setSendListener(OnSendComment listener) {
        sendListener = listener;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Runs the parent's no-argument completion handling first, then forwards the player-level
        // event to completionListener.
        super.onCompletion();
        if (completionListener != null)
            completionListener.onCompletion(mp);
    }

    public void setOnPlayerStatusListener(OnPlayerStatusChanged listener){
        playerStatusListener = listener;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    /**
     * This class only stores this listener and passes it on to the fullscreen copy.
     */
    public interface OnSendComment{
        public void onSendComment();
    }
    /**
     * Called from updateStartImage: OnPlaying for playing, OnError for error, OnEnd for
     * auto-complete, and OnStop for every other state.
     */
    public interface OnPlayerStatusChanged {
        void OnPlaying();
        void OnError();
        void OnEnd();
        void OnStop();
    }
    // 全屏播放器的回调转发
    protected SampleListener fullListener = new SampleListener() {
        // Each override runs SampleListener's own handling first, then relays the event to this
        // view's callback if one is set. The host thus sees fullscreen-window events as if they
        // came from this view.
        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null)
                mStandardVideoAllCallBack.onEnterFullscreen(url, objects);
            //进入全屏
        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {
            super.onClickStopFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null)
                mStandardVideoAllCallBack.onClickStopFullscreen(url, objects);
        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            super.onClickResumeFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null)
                mStandardVideoAllCallBack.onClickResumeFullscreen(url, objects);
        }
        @Override
        public void onClickBlankFullscreen(String url, Object... objects) {
            super.onClickBlankFullscreen(url, objects);
            if (mStandardVideoAllCallBack != null)
                mStandardVideoAllCallBack.onClickBlankFullscreen(url, objects);

        }
    };



}
