// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, the project's modified copy), not served by any registry: a player view
// that draws no video. It inflates the layout getLayoutId() names and finds the usual GSY controls in it by their id names
// (start, thumb, surface_container, layout_top, layout_bottom, back, title, fullscreen, progress, current, total,
// bottom_progressbar, loading, lock_screen; a control the layout lacks is a detached view), plays its url through
// GSYVideoManager, keeps the play state, the position and the full-screen copy, and calls its callbacks.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.widget.BarrageListView;

import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final int PROGRESS_PERIOD = 1000;
    private static final int DISMISS_CONTROL_TIME = 2500;

    protected Context mContext;
    protected String mUrl;
    /** The url as given to setUp. */
    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mLooping;
    protected boolean mHadPlay;
    protected boolean mPauseBeforePrepared;
    /** Whether a tap on the thumbnail starts playback. */
    protected boolean mThumbPlay;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mNeedLockFull;
    protected boolean mActionBar;
    protected boolean mStatusBar;
    /** Position kept by onVideoPause, in ms. */
    protected long mCurrentPosition;
    /** Position to seek to once prepared, in ms; 0 for none. */
    protected long mSeekOnStart;
    /** The state to return to when buffering ends; -1 for none. */
    protected int mBackUpPlayingBufferState = -1;
    protected int mRotate;
    /** Set when the start button starts or resumes playback (the project's addition). */
    public boolean isStartClick;
    /** Whether the screen stays on while playing. */
    protected boolean mKeepScreenOn = true;
    private int mSystemUiVisibility;

    protected StandardVideoAllCallBack mStandardVideoAllCallBack;
    protected OrientationUtils mOrientationUtils;

    protected View mStartButton;
    protected View mThumbImageView;
    protected RelativeLayout mThumbImageViewLayout;
    protected ViewGroup mTextureViewContainer;
    /** Stands where the video surface would be; nothing is drawn on it. */
    protected View mTextureView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mFullscreenButton;
    protected ImageView mBackButton;
    protected ImageView mLockScreen;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected View mLoadingProgressBar;
    /** The chat list the layout holds, if any (the project's addition). */
    protected BarrageListView barrageView;

    private final Handler timerHandler = new Handler(Looper.getMainLooper());

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                setTextAndProgress();
                timerHandler.postDelayed(this, PROGRESS_PERIOD);
            }
        }
    };

    private final Runnable dismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                    && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
                hideAllWidget();
                setViewShowState(mLockScreen, GONE);
            }
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** The layout inflated into the player; 0 for none. */
    public abstract int getLayoutId();

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    /** Hides the controls after a while of playing. */
    protected abstract void hideAllWidget();

    /** A tap on the video area shows or hides the controls. */
    protected abstract void onClickUiToggle();

    /** Asked before playing on a network other than wifi. */
    protected abstract void showWifiDialog();

    protected void init(Context context) {
        mContext = context;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
        }
        mStartButton = find("start", View.class, new View(context));
        mTitleTextView = find("title", TextView.class, new TextView(context));
        mBackButton = find("back", ImageView.class, new ImageView(context));
        mFullscreenButton = find("fullscreen", ImageView.class, new ImageView(context));
        mProgressBar = find("progress", SeekBar.class, new SeekBar(context));
        mCurrentTimeTextView = find("current", TextView.class, new TextView(context));
        mTotalTimeTextView = find("total", TextView.class, new TextView(context));
        mBottomContainer = find("layout_bottom", ViewGroup.class, new LinearLayout(context));
        mTopContainer = find("layout_top", ViewGroup.class, new LinearLayout(context));
        mBottomProgressBar = find("bottom_progressbar", ProgressBar.class, new ProgressBar(context));
        mThumbImageViewLayout = find("thumb", RelativeLayout.class, new RelativeLayout(context));
        mLockScreen = find("lock_screen", ImageView.class, new ImageView(context));
        mLoadingProgressBar = find("loading", View.class, new View(context));
        mTextureViewContainer = find("surface_container", ViewGroup.class, null);
        mTextureView = new View(context);
        if (mTextureViewContainer != null) {
            mTextureViewContainer.addView(mTextureView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mTextureViewContainer.setOnClickListener(this);
        } else {
            setOnClickListener(this);
        }
        barrageView = findBarrageView(this);

        mStartButton.setOnClickListener(this);
        mFullscreenButton.setOnClickListener(this);
        mBackButton.setOnClickListener(this);
        mProgressBar.setOnSeekBarChangeListener(this);
        mProgressBar.setMax(100);
        mBottomProgressBar.setMax(100);
    }

    /** The view of the layout with that id name if it is a type, else fallback. */
    private <T extends View> T find(String idName, Class<T> type, T fallback) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id != 0 ? findViewById(id) : null;
        return type.isInstance(view) ? type.cast(view) : fallback;
    }

    private static BarrageListView findBarrageView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof BarrageListView) {
                return (BarrageListView) child;
            }
            if (child instanceof ViewGroup) {
                BarrageListView found = findBarrageView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets the url to play and goes back to the normal state; if this player was playing, its
     * media player is released.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is only stored, and mUrl stays exactly the given url. The library's player
        // instead plays a local caching proxy's url when cacheWithPlay is true for an http url.
        mCache = cacheWithPlay;
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        // This always returns true here. The library's setUp can return false and leave the player
        // unchanged.
        return true;
    }

    public String getOriUrl() {
        return mOriginUrl;
    }

    /** Position in ms to seek to once the next play is prepared. */
    public void setPlayPosition(int position) {
        mSeekOnStart = position;
    }

    /** Whether a tap on the thumbnail starts playback; otherwise the tap goes to the video area. */
    public void setThumbPlay(boolean thumbPlay) {
        mThumbPlay = thumbPlay;
        if (thumbPlay) {
            mThumbImageViewLayout.setOnClickListener(this);
        } else {
            mThumbImageViewLayout.setOnClickListener(null);
            mThumbImageViewLayout.setClickable(false);
        }
    }

    public void setMKeepScreenOn(boolean keepScreenOn) {
        mKeepScreenOn = keepScreenOn;
        if (!keepScreenOn) {
            setKeepScreenOn(false);
        }
    }

    /**
     * The flag is only stored: this view reacts to taps alone and has no swipe gestures. The
     * library's player uses the flag to allow swiping the video area to change position, volume
     * and brightness.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    @Override
    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isPlaying() {
        return mCurrentState == CURRENT_STATE_PLAYING && isCurrentMediaListener();
    }

    /** Width over height of the playing video; 0 while it is unknown. */
    public float getWidthToHeightRatio() {
        IMediaPlayer mp = isCurrentMediaListener() ? GSYVideoManager.instance().getMediaPlayer() : null;
        if (mp == null || mp.getVideoHeight() == 0) {
            return 0;
        }
        return (float) mp.getVideoWidth() / mp.getVideoHeight();
    }

    public int getCurrentPositionWhenPlaying() {
        int position = 0;
        if ((mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) && isCurrentMediaListener()) {
            IMediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
            if (mp != null) {
                position = (int) mp.getCurrentPosition();
            }
        }
        return position;
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        setKeepScreenOn(mKeepScreenOn && (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING
                || state == CURRENT_STATE_PLAYING_BUFFERING_START));
        switch (state) {
            case CURRENT_STATE_NORMAL:
                if (isCurrentMediaListener()) {
                    GSYVideoManager.instance().releaseMediaPlayer();
                }
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                startProgressTimer();
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                cancelProgressTimer();
                setTextAndProgress();
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_ERROR:
                if (isCurrentMediaListener()) {
                    GSYVideoManager.instance().releaseMediaPlayer();
                }
                cancelProgressTimer();
                changeUiToError();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                mProgressBar.setProgress(100);
                mBottomProgressBar.setProgress(100);
                setCurrentTimeStr(mTotalTimeTextView.getText());
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            default:
                break;
        }
    }

    /** Becomes the manager's player and starts preparing the url; the player that was playing stops. */
    protected void prepareVideo() {
        GSYBaseVideoPlayer old = GSYVideoManager.instance().listener();
        if (old != null) {
            old.onCompletion();
        }
        // No audio focus is requested before preparing here, while the library's player asks the
        // AudioManager for it at this point.
        GSYVideoManager.instance().setListener(this);
        mPauseBeforePrepared = false;
        GSYVideoManager.instance().prepare(mUrl, mLooping);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    /** The start button: starts, pauses or resumes by the current state. */
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            Toast.makeText(getActivityContext(), "没有播放地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            if (!mUrl.startsWith("file") && !isWifiConnected(getContext()) && mNeedShowWifiTip) {
                showWifiDialog();
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            IMediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
            if (mp != null && isCurrentMediaListener()) {
                mCurrentPosition = mp.getCurrentPosition();
                mp.pause();
            }
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mStandardVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mStandardVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mStandardVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mStandardVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mStandardVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mStandardVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
            }
            IMediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
            if (mp != null && isCurrentMediaListener()) {
                isStartClick = true;
                mp.start();
                setStateAndUi(CURRENT_STATE_PLAYING);
            } else {
                // The media player went to another view: this one starts over.
                startButtonLogic();
            }
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButtonLogic();
        }
    }

    private void startButtonLogic() {
        if (mStandardVideoAllCallBack != null && mCurrentState == CURRENT_STATE_NORMAL) {
            mStandardVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
        }
        isStartClick = true;
        prepareVideo();
    }

    private static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbImageViewLayout) {
            if (TextUtils.isEmpty(mUrl)) {
                Toast.makeText(getActivityContext(), "没有播放地址", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mCurrentState == CURRENT_STATE_NORMAL) {
                if (!mUrl.startsWith("file") && !isWifiConnected(getContext()) && mNeedShowWifiTip) {
                    showWifiDialog();
                    return;
                }
                startPlayLogic();
            } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                onClickUiToggle();
            }
        } else if (v == mFullscreenButton) {
            if (mIfCurrentIsFullscreen) {
                backFromWindowFull(getContext());
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        } else if (v == mBackButton) {
            if (mIfCurrentIsFullscreen) {
                backFromWindowFull(getContext());
            }
        } else if (v == mTextureViewContainer || v == this) {
            onClickUiToggle();
            if (mStandardVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    mStandardVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, this);
                } else {
                    mStandardVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
                }
            }
            startDismissControlViewTimer();
        }
    }

    @Override
    public void startPlayLogic() {
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onClickStartThumb(mOriginUrl, mTitle, this);
        }
        prepareVideo();
    }

    @Override
    public void onVideoPause() {
        if (!isCurrentMediaListener()) {
            // The full-screen copy plays for this view.
            GSYBaseVideoPlayer listener = GSYVideoManager.instance().listener();
            if (listener != null && GSYVideoManager.instance().lastListener() == this) {
                listener.onVideoPause();
            }
            return;
        }
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        }
        IMediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (mp != null && mp.isPlaying()) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            mCurrentPosition = mp.getCurrentPosition();
            mp.pause();
        }
    }

    @Override
    public void onVideoResume() {
        if (!isCurrentMediaListener()) {
            GSYBaseVideoPlayer listener = GSYVideoManager.instance().listener();
            if (listener != null && GSYVideoManager.instance().lastListener() == this) {
                listener.onVideoResume();
            }
            return;
        }
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            IMediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
            // A view whose kept position was cleared stays paused.
            if (mCurrentPosition > 0 && mp != null) {
                setStateAndUi(CURRENT_STATE_PLAYING);
                mp.seekTo(mCurrentPosition);
                mp.start();
            }
        }
    }

    /** Stops playback of this view and releases the media player. */
    @Override
    public void release() {
        if (isCurrentMediaListener()) {
            onCompletion();
            GSYVideoManager.instance().setListener(null);
        }
        mHadPlay = false;
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        IMediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (mp == null) {
            return;
        }
        mp.start();
        if (mSeekOnStart > 0) {
            mp.seekTo(mSeekOnStart);
            mSeekOnStart = 0;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mStandardVideoAllCallBack != null && isCurrentMediaListener()) {
            mStandardVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
        mHadPlay = true;
        if (mPauseBeforePrepared) {
            onVideoPause();
            mPauseBeforePrepared = false;
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mStandardVideoAllCallBack != null && isCurrentMediaListener()) {
            mStandardVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
    }

    @Override
    public void onError(int what, int extra) {
        if (what != 38 && what != -38) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mStandardVideoAllCallBack != null) {
                mStandardVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
            }
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            mBackUpPlayingBufferState = mCurrentState;
            if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mBackUpPlayingBufferState != -1) {
                if (mHadPlay && mCurrentState != CURRENT_STATE_PREPAREING && mCurrentState > 0) {
                    setStateAndUi(mBackUpPlayingBufferState);
                }
                mBackUpPlayingBufferState = -1;
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
            mRotate = extra;
            if (mTextureView != null) {
                mTextureView.setRotation(mRotate);
            }
        }
    }

    @Override
    public void onInfo(IMediaPlayer mp, int what, int extra) {
    }

    // Progress

    private void startProgressTimer() {
        timerHandler.removeCallbacks(progressTask);
        timerHandler.post(progressTask);
    }

    private void cancelProgressTimer() {
        timerHandler.removeCallbacks(progressTask);
    }

    private void startDismissControlViewTimer() {
        timerHandler.removeCallbacks(dismissControlTask);
        timerHandler.postDelayed(dismissControlTask, DISMISS_CONTROL_TIME);
    }

    private void cancelDismissControlViewTimer() {
        timerHandler.removeCallbacks(dismissControlTask);
    }

    private void setTextAndProgress() {
        if (!isCurrentMediaListener()) {
            return;
        }
        IMediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (mp == null) {
            return;
        }
        long position = mp.getCurrentPosition();
        long duration = mp.getDuration();
        int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
        mProgressBar.setProgress(progress);
        mBottomProgressBar.setProgress(progress);
        mTotalTimeTextView.setText(stringForTime(duration));
        setCurrentTimeStr(stringForTime(position));
    }

    private void resetProgressAndTime() {
        mProgressBar.setProgress(0);
        // Secondary progress is only ever reset, because nothing delivers buffering percentages.
        // The library's player fills it from the media player's buffering updates.
        mProgressBar.setSecondaryProgress(0);
        mBottomProgressBar.setProgress(0);
        mTotalTimeTextView.setText(stringForTime(0));
        setCurrentTimeStr(stringForTime(0));
    }

    /** Shows the played time. */
    protected void setCurrentTimeStr(CharSequence str) {
        mCurrentTimeTextView.setText(str);
    }

    private static String stringForTime(long timeMs) {
        // Negative times clamp to 0 and show as 00:00, but times of a day or more still show as
        // hours, e.g. 90000000 ms gives 25:00:00. The library's formatter gives 00:00 for those
        // too.
        long totalSeconds = Math.max(0, timeMs) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /** Whether dragging may change the position. */
    protected boolean canChangePositionInTouch() {
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        IMediaPlayer mp = GSYVideoManager.instance().getMediaPlayer();
        if (mp != null && isCurrentMediaListener() && mHadPlay && canChangePositionInTouch()
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            long time = seekBar.getProgress() * mp.getDuration() / 100;
            mp.seekTo(time);
            if (mCurrentState == CURRENT_STATE_PAUSE) {
                mCurrentPosition = time;
            }
        }
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startProgressTimer();
            startDismissControlViewTimer();
        }
    }

    // Full screen

    /**
     * Shows a full-screen copy of this player (same class, made by its (Context, Boolean)
     * constructor) over the activity's content; the copy takes over the playback.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return null;
        }
        mActionBar = actionBar;
        mStatusBar = statusBar;
        mSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.setShowHideAnimationEnabled(false);
                bar.hide();
            }
        }
        if (statusBar) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mHideKey) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        View old = vp.findViewById(FULLSCREEN_ID);
        if (old != null) {
            vp.removeView(old);
        }
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        full.setId(FULLSCREEN_ID);
        full.setBackgroundColor(Color.BLACK);
        vp.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        full.mHideKey = mHideKey;
        full.mLooping = mLooping;
        full.setThumbPlay(mThumbPlay);
        full.mNeedLockFull = mNeedLockFull;
        full.mStandardVideoAllCallBack = mStandardVideoAllCallBack;
        full.setUp(mOriginUrl, mCache, mTitle);
        full.mSeekOnStart = mSeekOnStart;
        full.mHadPlay = mHadPlay;
        full.mCurrentPosition = mCurrentPosition;
        if (mCurrentState >= 0) {
            full.setStateAndUi(mCurrentState);
        }
        GSYVideoManager.instance().setLastListener(this);
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(full);
            full.setTextAndProgress();
            if (full.mCurrentState == CURRENT_STATE_PLAYING) {
                full.startProgressTimer();
            }
        }
        cancelProgressTimer();
        cancelDismissControlViewTimer();

        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
        mOrientationUtils = new OrientationUtils(activity);
        mOrientationUtils.setEnable(mRotateViewAuto);
        full.mOrientationUtils = mOrientationUtils;

        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        final GSYVideoPlayer fullPlayer = full;
        // Run after the caller has finished setting up the copy.
        full.post(new Runnable() {
            @Override
            public void run() {
                fullPlayer.exchangeFullScreen(true);
            }
        });
        return full;
    }

    /** Closes the full-screen copy and takes the playback back. */
    @Override
    public void onBackFullscreen() {
        Activity activity = scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        if (mActionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null) {
                bar.show();
            }
        }
        if (mStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(mSystemUiVisibility);
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        View oldF = vp.findViewById(FULLSCREEN_ID);
        GSYVideoPlayer full = oldF instanceof GSYVideoPlayer ? (GSYVideoPlayer) oldF : null;
        if (full != null) {
            full.cancelProgressTimer();
            full.cancelDismissControlViewTimer();
        }
        resolveNormalVideoShow(oldF, vp, full);
    }

    /** Removes the full-screen copy oldF from vp and takes over its state. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() != null) {
            ((ViewGroup) oldF.getParent()).removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            mCurrentState = gsyVideoPlayer.getCurrentState();
            mCurrentPosition = gsyVideoPlayer.mCurrentPosition;
            mHadPlay = gsyVideoPlayer.mHadPlay;
            if (GSYVideoManager.instance().listener() == gsyVideoPlayer) {
                GSYVideoManager.instance().setListener(this);
            }
        }
        GSYVideoManager.instance().setLastListener(null);
        if (mCurrentState >= 0) {
            setStateAndUi(mCurrentState);
        }
        exchangeFullScreen(false);
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
    }

    /**
     * Called on a full-screen copy once it is shown (true) and on the inline player when it is
     * back (false). The chat list is taken out of the layout so that a full-screen copy can put
     * it on top; the inline player gets it back.
     */
    protected void exchangeFullScreen(boolean isChangedFull) {
        if (barrageView == null) {
            return;
        }
        if (barrageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) barrageView.getParent()).removeView(barrageView);
        }
        if (!isChangedFull) {
            addView(barrageView);
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mIfCurrentIsFullscreen && getFullWindowPlayer() == null) {
                startWindowFullscreen(activity, true, true);
            }
        } else {
            if (getFullWindowPlayer() != null) {
                backFromWindowFull(activity);
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }
}
