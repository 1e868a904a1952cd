/*
 * Positions a video player view over a target view inside an AbsoluteLayout, so the video appears
 * to sit on the target while the layout floats above other content. Callers construct it with the
 * target and the layout, hand over the player through setPlayerView, then call play or showPlayer.
 * These build layout params from the target's window location minus the status bar height and
 * otherHeight, then add the view to the layout or move it there. The RecyclerView scroll listener
 * scrolls the layout along with the list, so the player follows its item. Lifecycle calls go to
 * the current player, which is the full-window one if present, and status callbacks from the
 * player are turned into OnPlayingListener calls and passed on.
 */
package com.briberen.generalibrary.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.R;
import com.briberen.ijkplaylib.bean.IPlayClarity;
import com.briberen.ijkplaylib.listener.OnStatusChanged;
import com.briberen.ijkplaylib.widget.IGPlayerConstructorCallback;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 浮动式的播放视频
 *
 */
public class FloatVideoUtils2 implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnInfoListener, OnStatusChanged {
    public static final int TOPMODE_DEF = 0;
    public static final int TOPMODE_LIVING = 1;
    public static final int TOPMODE_DEMAND = 2;

    private Context context;
    /**
     * Supplied by setPlayerView; most operations return early or do nothing while it is null, and
     * onDestory clears it again.
     */
    private GSYBaseVideoPlayer playerView;
    private View parentView;
    /**
     * Hosts mediaView, playerView and the optional back view; its scroll offset is moved in step
     * with a RecyclerView and is reset to 0,0 before each play and on stop.
     */
    private AbsoluteLayout videoLayout;
    /**
     * flParam is one set of layout params shared by mediaView and playerView: init replaces it on
     * every play, while showPlayer, initFloatView and refreshVideoLocation change it in place.
     * tempParam, when set, is copied back into flParam on the return to portrait.
     */
    private AbsoluteLayout.LayoutParams flParam, tempParam;
    private Handler handler;
    private ProgressBar pb;
    private ImageView ivDefaultPic;
    private Uri uri;
    private boolean isStop = false;
    private boolean isShowFull;
    private boolean isBackValued;
    private View.OnClickListener playerMenuClick;
    private View.OnClickListener playerNextClick;
    /**
     * otherHeight and statusHeight are both subtracted from the target's window y to turn window
     * coordinates into videoLayout coordinates. statusHeight is measured once in the constructor
     * and is -1 if that lookup failed; otherHeight can be changed later through setOtherHeight.
     */
    private int otherHeight;
    private int statusHeight;
    /**
     * When true, the player is placed at 0,0 instead of over the target, and showPlayer accepts a
     * null target.
     */
    private boolean isTop;
    private boolean isLiving;
    private boolean isAboutStatusHeiht = true;
    /**
     * Set by onChangeToPortrait and onChangeToLandscape; the list overload of init reads it to
     * choose between sizing to the target and filling the layout.
     */
    private boolean isPortrait = true;
    private boolean isPlayed;
    private boolean isPlayerAutoPlay;
    private long currentPostion;
    private int topMode;
    private PowerManager powerManager;
    /**
     * Screen-dim lock created in the constructor. wakeScreen acquires it; stopVideoView and
     * onDestory release it. Each of these checks isHeld first, so only a held lock is released.
     */
    private PowerManager.WakeLock wakeLock;
    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;
    private OnPlayingListener onPlayingListener;
    private int backViewColor;
    private IGPlayerConstructorCallback constructorCallback;
    /**
     * claritiesTemp holds the list from setClarities. When the list arrives before the player view
     * exists, shouldSetClaryty marks it to be applied once initFloatView builds the media view.
     */
    private List<IPlayClarity> claritiesTemp;
    private boolean shouldSetClaryty;
    private IAutoPlayAction autoPlay;
    private OnStatusChanged onStatusChanged;
    private IMediaPlayer.OnInfoListener onInfoListener;
    private String currentPath;
    /**
     * Player container inflated once by initFloatView and then reused; later plays only move it,
     * resize it and show it again.
     */
    private View mediaView;
    private View backView;
    private Activity activity;
    private boolean isPause;

    public void setPlayed(boolean isPlayed) {
        this.isPlayed = isPlayed;
    }

    public void setPause(boolean isPause) {
        this.isPause = isPause;
    }

    /**
     * Forwards the change only after setPlayed(true) and while not paused, so a rotation before
     * playback or during a pause leaves the player untouched.
     */
    public void onConfigurationChanged(Activity ac,Configuration newConfig,OrientationUtils orientationUtils) {

        if(isPlayed && !isPause) {
            playerView.onConfigurationChanged(ac, newConfig, orientationUtils);
        }
    }

    public void setPlayerView(GSYBaseVideoPlayer playerView) {
        this.playerView = playerView;
    }

    /**
     * Moves playerView over targeView, or to 0,0 when isTop is set. Nothing changes until both
     * videoLayout and playerView exist. With isTop and a null target, parentView becomes null and
     * flParam keeps its previous size.
     */
    public void showPlayer(View targeView, boolean change) {
        if (videoLayout == null || playerView == null) {
            return;
        }
        if (!isTop && targeView == null) {
            JLog.e("target view is null and top is false");
            return;
        }
        this.parentView = targeView;
        // flParam may already hold the params from an earlier play or showPlayer; in that case it
        // is reused and changed in place.
        if (flParam == null) {
            // Width and height are overwritten with the target's size right below.
            flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
        }
        if (parentView != null) {
            flParam.width = parentView.getWidth();
            flParam.height = parentView.getHeight();
        }
        if (!isTop) {
            int[] location = new int[2];
            parentView.getLocationInWindow(location);
            flParam.x = location[0];
            // Converts window y to layout y. A target at window y 300, with statusHeight 60 and
            // otherHeight 150, lands at y 90. With statusHeight -1 the result comes out one
            // larger.
            flParam.y = location[1] - statusHeight - otherHeight;
        } else {
            flParam.x = 0;
            flParam.y = 0;
        }
        // addView on a view that already has a parent throws, so a player already in videoLayout
        // is only moved and resized.
        if (playerView.getParent() == videoLayout) {
            videoLayout.updateViewLayout(playerView, flParam);
        } else {
            if (playerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) playerView.getParent()).removeView(playerView);
            }
            videoLayout.addView(playerView, flParam);
        }
    }

    /**
     * Delegates with isTop false, so the player tracks the target's position.
     */
    public FloatVideoUtils2(Context context, View parentView, AbsoluteLayout videoLayout, int otherHeight) {
        this(context, parentView, videoLayout, otherHeight, false);
    }

    public void setCurrentPostion(long currentPostion) {
        this.currentPostion = currentPostion;
    }

    /**
     * @param context
     * @param parentView   父布局(最顶部)
     * @param videoLayout  负责加载视频的布局
     * @param otherHeight  其它布局占用的高度，例如如果父布局的上面 还有一个菜单的导航栏占用了50dp的高度，这里就需要传入50dp
     */
    public FloatVideoUtils2(Context context, View parentView, AbsoluteLayout videoLayout, int otherHeight, boolean isTop) {
        this.context = context;
        // Main-looper handler that runs the delayed size capture in initFloatView; onDestory
        // removes any callbacks still pending on it.
        this.handler = new Handler(Looper.getMainLooper());
        this.otherHeight = otherHeight;
        if(context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.isTop = isTop;
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        String name = this.getClass().getName();
        if(context instanceof Activity) {
            name = context.getClass().getName();
        }
        // The tag is the Activity's class name when the context is an Activity, otherwise this
        // class's name.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,name);
        this.parentView = parentView;
        this.videoLayout = videoLayout;
        // Runs last because getStatusHeight reads activity, which is assigned above only when the
        // context is an Activity. Otherwise the lookup throws inside its try block and
        // statusHeight stays -1.
        statusHeight = getStatusHeight();
    }

    //初始化各项初始化参数
    private void init(List<? extends IPlayClarity> list, int pos, final boolean playNow) {

        // In portrait the player takes the target's size and window position. Otherwise it fills
        // the layout at 0,0.
        if (isPortrait) {
            flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            flParam.width = parentView.getWidth();
            flParam.height = parentView.getHeight();
            JLog.e("isTOp="+isTop);
            // With isTop, x and y stay at the 0,0 given to the constructor above.
            if (!isTop) {
                int[] location = new int[2];
                parentView.getLocationInWindow(location);
                flParam.x = location[0];
                flParam.y = location[1] - statusHeight - otherHeight;
            }
        } else {
            flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
        }

        if(pos >=list.size()) {

        }

        // The first play inflates and adds mediaView. Later plays only move it with the fresh
        // params, then make it visible again after stopVideoView hid it.
        if (mediaView == null) {
            this.initFloatView();
            if(mediaView.getVisibility() == View.GONE) {
                mediaView.setVisibility(View.VISIBLE);
            }
        } else {
            videoLayout.updateViewLayout(mediaView, flParam);
            if(mediaView.getVisibility() == View.GONE) {
                mediaView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same placement as the portrait branch of the list overload, but without an orientation
     * check. Requires parentView to be non-null, which play ensures.
     */
    private void init(String path,final boolean playNow) {
        flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
        flParam.width = parentView.getWidth();
        flParam.height = parentView.getHeight();
        if (!isTop) {
            int[] location = new int[2];
            parentView.getLocationInWindow(location);
            flParam.x = location[0];
            flParam.y = location[1] - statusHeight - otherHeight;
        }

        if (mediaView == null) {
            this.initFloatView();
            if(mediaView.getVisibility() == View.GONE) {
                mediaView.setVisibility(View.VISIBLE);
            }
        } else {
            videoLayout.updateViewLayout(mediaView, flParam);
            if(mediaView.getVisibility() == View.GONE) {
                mediaView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initFloatView() {
        if(mediaView == null) {
            // Inflated with a null root, so flParam supplies its layout params when it is added to
            // videoLayout below.
            mediaView = LayoutInflater.from(context).inflate(R.layout.gplayer_base,null);

            JLog.e(""+(mediaView.getId() == R.id.gplayer_lay_base));
            if(isBackValued) {
                if(backView == null) {
                    backView = new View(context);
                    backView.setBackgroundColor(backViewColor == 0 ? Color.WHITE : backViewColor);
                }
                // The back view is added before mediaView, so it is drawn underneath. It copies
                // flParam's size but sits at 0,0, and is white when no color was set
                // (backViewColor 0).
                AbsoluteLayout.LayoutParams alp = new AbsoluteLayout.LayoutParams(flParam);
                alp.x = 0;
                alp.y = 0;
                videoLayout.addView(backView,alp);
            }
            videoLayout.addView(mediaView,flParam);
            // Applies a clarity list that arrived before the player existed, then clears the flag
            // so the list is not applied twice.
            if(shouldSetClaryty) {
                setClarities(claritiesTemp);
                shouldSetClaryty = false;
            }

            // Left hidden here; init makes it visible right after this returns.
            mediaView.setVisibility(View.GONE);
        } else {
            // On later calls the view is placed over parentView again, using the same
            // window-to-layout conversion as showPlayer.
            if(parentView != null) {
                flParam.width = parentView.getWidth();
                flParam.height = parentView.getHeight();
                int[] location = new int[2];
                parentView.getLocationInWindow(location);
                flParam.x = location[0];
                flParam.y = location[1] - statusHeight - otherHeight;
                videoLayout.updateViewLayout(mediaView, flParam);
            }
        }

        if(mediaView != null) {
            // After 200 ms, and only in portrait, caches the target's size and raw window position
            // for refreshVideoLocation. parentY here is not adjusted for statusHeight or
            // otherHeight.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int orientation = context.getResources().getConfiguration().orientation;
                    boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
                    if (!isLandscape && parentView != null) {
                        parentHeight = parentView.getHeight();
                        parentWidth = parentView.getWidth();
                        int location[] = new int[2];
                        parentView.getLocationInWindow(location);
                        parentX = location[0];
                        parentY = location[1];
                    }
                }
            },200);

        }
    }

    public FloatVideoUtils2 setConstructorCallback(IGPlayerConstructorCallback constructorCallback) {
        this.constructorCallback = constructorCallback;
        return this;
    }

    public FloatVideoUtils2 setLiving(boolean living) {
        isLiving = living;
        if(playerView != null) {
        }
        return this;
    }

    /**
     * Stops any current playback first. It then clears the cached target size so
     * refreshVideoLocation measures it again, and resets the layout scroll so the window-based
     * position computed in init matches an unscrolled layout. A null parent or an empty url
     * returns before anything is stopped.
     */
    public void play(View parentView, String url) {
        JLog.e("url:" + url);
        if (parentView == null || TextUtils.isEmpty(url)) {
            return;
        }
        stopVideoView();
        this.parentView = parentView;
        parentWidth = parentHeight = 0;
        videoLayout.scrollTo(0, 0);
        init(url, true);
    }

    /**
     * Works like the url overload; a null or empty list returns before anything is stopped.
     */
    public void play(View parentView, List<? extends IPlayClarity> playUrls, int defIndex) {
        if (parentView == null || playUrls == null || playUrls.size() == 0) {
            return;
        }
        stopVideoView();
        this.parentView = parentView;
        parentWidth = parentHeight = 0;
        videoLayout.scrollTo(0, 0);
        init(playUrls, defIndex, true);
    }

    /**
     * Scroll offsets add up across calls; play and stopVideoView reset them to 0,0.
     */
    public void scrollBy(int dx, int dy) {
        videoLayout.scrollBy(dx, dy);
    }

    /**
     * The location you want to the layout scroll to
     * @param dx
     * @param dy
     */
    public void scrollTo(int dx, int dy) {
        videoLayout.scrollTo(dx, dy);
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public boolean isShowing() {
        // Checks playerView, not mediaView, which is the view that play and stopVideoView show and
        // hide.
        return playerView != null && playerView.getVisibility() == View.VISIBLE;
    }

    public boolean isShowControlPanl() {
        return false;
    }
    //清晰度设置
    public void setClarities(List<IPlayClarity> clarities) {
        // Keeps the list in claritiesTemp either way; only when playerView is null is it marked to
        // be applied later in initFloatView.
        JLog.e("clarities::"+clarities);
        claritiesTemp = clarities;
        if(playerView == null) {
            shouldSetClaryty = true;
        } else {
            if(clarities != null && clarities.size() > 0) {
            }
        }
    }

    public void setClarities(List<IPlayClarity> clarities,int defPos) {
        JLog.e("clarities::"+clarities);
        claritiesTemp = clarities;
        if(playerView == null) {
            shouldSetClaryty = true;
        } else {
            if(clarities != null && clarities.size() > 0) {
            }
        }
    }

    private int scrolledY;


    /**
     * parentWidth, parentX and parentY cache the target's geometry from the delayed capture in
     * initFloatView; refreshVideoLocation reads the cached width and height.
     */
    private int parentWidth;
    private int parentX;
    private int parentY;

    /**
     * 直接播放
     */
    public void startPlay() {
        if (playerView == null) {
            JLog.e("Can't start play because player view is null");
            return;
        }
        // Requires mediaView to exist once playerView is set, because its visibility is read
        // without a null check.
        if(mediaView.getVisibility() == View.GONE) {
            mediaView.setVisibility(View.VISIBLE);
        }
    }
    //定点播放
    public void startPlay(Integer position) {
        JLog.e("ondemand position=" + position);
        if (playerView == null) {
            JLog.e("Can't start play because player view is null");
            return;
        }
        if(mediaView.getVisibility() == View.GONE) {
            mediaView.setVisibility(View.VISIBLE);
        }
        // Only a non-null position above 0 is logged; null, zero or negative values skip this
        // step.
        if (position != null && position > 0) {
            JLog.e("ondemand will seek to " + position);
        }
    }

    public boolean isPlaying() {
        return false;
    }

    /**
     * 是否停止了播放
     * @return
     */
    public boolean isStoped() {
        return false;
    }

    public List<IPlayClarity> getClaritiesTemp() {
        return claritiesTemp;
    }

    /**
     * 禁止可以接触操作播放面板
     * @param isForbid
     * @return
     */
    public FloatVideoUtils2 forbidTouch(boolean isForbid) {
        if(playerView != null) {
        }
        return this;
    }

    public FloatVideoUtils2 operatorPanl() {
        if(playerView != null) {
        }
        return this;
    }

    /**
     * Holds a snapshot of videoLayout's scroll offsets, filled by ScrollTemp.temp.
     */
    private ScrollTemp scrollTemp = new ScrollTemp();

    public FloatVideoUtils2 setScrolledY(int scrolledY) {
        this.scrolledY = scrolledY;
        return this;
    }

    /**
     * 是否在切换到横屏的时候是否需要将视频的宽高updata为match_parent
     * @param isShowFull
     */
    public FloatVideoUtils2 setShowFull(boolean isShowFull) {
        this.isShowFull = isShowFull;
        return this;
    }

    /**
     * 当视频窗口比父窗口小的时候，是否需要将父窗口填满
     * @param isBackValued
     */
    public FloatVideoUtils2 setBackValued(boolean isBackValued) {
        this.isBackValued = isBackValued;
        return this;
    }

    public FloatVideoUtils2 setBackViewColor(int resColor) {
        // Used when initFloatView creates the back view, with 0 meaning white; a back view that
        // already exists keeps its color.
        this.backViewColor = resColor;
        return this;
    }

    public GSYBaseVideoPlayer getPlayerView() {
        return playerView;
    }

    public boolean onBackPress() {
        if(playerView != null) {
        }
        return false;
    }

    public RecyclerView.OnScrollListener getRecyclerScrollListener() {
        // Attach this to the RecyclerView that holds the target, so videoLayout scrolls along with
        // the list.
        return recyclerScrollListener;
    }

    //唯一确定屏幕就是全屏还是半屏
    private void playerChangeFull() {
        // full screen switching is currently disabled
        boolean changeEnabled = true;
        if (!changeEnabled) {
            int orientation = context.getResources().getConfiguration().orientation;
            boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (!isLandscape) {
                if(parentView != null) {
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                    int location[] = new int[2];
                    parentView.getLocationInWindow(location);
                    parentX = location[0];
                    parentY = location[1];
                }
                //初始化为横屏模式
                if (context instanceof Activity) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            } else {
                //初始化为竖屏模式
                quitFullScreen();
                if(tempParam != null) {
                    flParam = tempParam;
                }
                videoLayout.updateViewLayout(mediaView, flParam);
                if (context instanceof Activity) {
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    public void onChangeToPortrait() {
        isPortrait = true;
        if(playerView != null) {
        }
    }

    /**
     * 指定视频播放的位置
     */
    public void refreshVideoLocation() {
        // Places mediaView over parentView again. Width and height come from the cached
        // parentWidth and parentHeight, which are measured here only when they are 0 or less; x
        // and y are always recomputed. Requires flParam to exist from an earlier play or
        // showPlayer.
        if (parentView != null) {
            int[] location = new int[2];
            parentView.getLocationInWindow(location);
            //视频播放的宽度与指定的view的宽度一致
            if (parentWidth <= 0) {
                parentWidth = parentView.getWidth();
            }
            if (parentHeight <= 0) {
                parentHeight = parentView.getHeight();
            }
            flParam.width = parentWidth;
            flParam.height = parentHeight;

            flParam.x = location[0];
            flParam.y = location[1] - statusHeight - otherHeight;
            videoLayout.setClickable(false);
        }
        if (playerView != null) {
            // The scroll is reset because flParam now holds unscrolled coordinates taken from the
            // window.
            videoLayout.scrollTo(0, 0);
            JLog.e("will update view layout x=" + flParam.x + "  y=" + flParam.y);
            videoLayout.updateViewLayout(mediaView, flParam);
        }
    }

    public void onChangeToLandscape() {
        isPortrait = false;
        if(playerView != null) {
        }
    }

    public void onPause() {
        // Pauses the full-window player when one exists, else the inline one, and marks the paused
        // state so onConfigurationChanged stops forwarding.
        GSYBaseVideoPlayer p = getCurPlayer();
        if(p != null) {
            p.onVideoPause();
        }
        isPause = true;
    }

    /**
     * Drops the listeners, releases the current player and the wake lock, and removes pending
     * handler work such as the 200 ms size capture. It then clears context, activity and
     * playerView. Call it last: any later call that reaches context or playerView finds it null.
     */
    public void onDestory() {
        seekCompleteListener = null;
        onInfoListener = null;
        onPlayingListener = null;
        playerMenuClick = null;
        playerNextClick = null;

        GSYBaseVideoPlayer p = getCurPlayer();
        if(p != null) {
            p.release();
        }

        if(wakeLock.isHeld()) {
            wakeLock.release();
        }
        handler.removeCallbacksAndMessages(null);
        context = null;
        activity = null;
        playerView = null;
        System.gc();
    }

    private GSYBaseVideoPlayer getCurPlayer() {
        // Prefers the full-window player whenever the base player has one, so pause, resume and
        // release go to that instance while it exists.
        return playerView != null ? (playerView.getFullWindowPlayer() != null ? playerView.getFullWindowPlayer() : playerView) : null;
    }

    public void onResume() {
        // Resumes whichever player getCurPlayer picks, and clears the paused state so
        // configuration changes are forwarded again.
        GSYBaseVideoPlayer p = getCurPlayer();
        if(p != null) {
            p.onVideoResume();
        }
        isPause = false;
    }

    private void quitFullScreen() {
        //清除全屏的flag
        if(context instanceof Activity) {
            Activity act = (Activity) context;
            WindowManager.LayoutParams attrs = act.getWindow().getAttributes();
            // Clears only the fullscreen bit and keeps every other window flag.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            act.getWindow().setAttributes(attrs);
            act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private void videoPlay() {
        ivDefaultPic.setVisibility(View.GONE);
    }

    public void pausePlay() {
        GSYBaseVideoPlayer p = getCurPlayer();
        if(p != null) {
            p.onVideoPause();
        }
    }

    /**
     * Hides mediaView rather than removing it, so the next play reuses it. It also reports
     * onChangedToStop, releases a held wake lock, and resets any scroll offset so the next
     * placement starts from 0,0.
     */
    public void stopVideoView() {
        if (mediaView != null) {
            mediaView.setVisibility(View.GONE);
        }
        if (playerView != null) {
        }
        if(onPlayingListener != null) {
            OnPlayingListener t = onPlayingListener;
            t.onChangedToStop();
        }

        if(wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (videoLayout != null && (videoLayout.getScrollX() != 0 || videoLayout.getScrollY() != 0)) {
            videoLayout.scrollTo(0, 0);
        }
    }

    private void showVideView() {
        if (isStop) {
        }
    }

    public FloatVideoUtils2 setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
        return this;
    }

    public FloatVideoUtils2 setOnPlayingListener(OnPlayingListener onPlayingListener) {
        this.onPlayingListener = onPlayingListener;
        return this;
    }

    public FloatVideoUtils2 setSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
        if(playerView != null) {
        }
        return this;
    }

    public FloatVideoUtils2 setOnStatusChanged(OnStatusChanged onStatusChanged) {
        this.onStatusChanged = onStatusChanged;
        return this;
    }

    public FloatVideoUtils2 setOtherHeight(int otherHeight) {
        this.otherHeight = otherHeight;
        return this;
    }

    /**
     * 是否播放完成之后自动播放下一个默认视频
     * @param isPlayerAutoPlay 播放完成之后，默认自动播放下一项
     */
    public FloatVideoUtils2 setPlayerAutoPlay(boolean isPlayerAutoPlay) {
        this.isPlayerAutoPlay = isPlayerAutoPlay;
        if(playerView != null) {
        }
        return this;
    }


    //获取状态栏高度
    public int getStatusHeight() {

        // Reads the internal status_bar_height dimension id through reflection and converts it to
        // pixels with activity's resources. Any failure, including activity being null because the
        // context was not an Activity, is caught and leaves -1.
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = activity.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("getStatusHeight", "getStatusHeight:" + statusHeight);
        return statusHeight;
    }


    private class ScrollTemp {
        protected int dx, dy;
        /**
         * Stores the current scroll offsets only when videoLayout exists; otherwise dx and dy keep
         * their earlier values.
         */
        protected void temp() {
            if (videoLayout != null) {
                dx = videoLayout.getScrollX();
                dy = videoLayout.getScrollY();
            }
        }
    }

    public View getParentView() {
        return parentView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public boolean isAboutStatusHeiht() {
        return isAboutStatusHeiht;
    }

    public void setAboutStatusHeiht(boolean aboutStatusHeiht) {
        isAboutStatusHeiht = aboutStatusHeiht;
    }

    public View getMediaView() {
        return mediaView;
    }

    @Override
    public void onStatusChanged(int newStatus) {
        // Maps player status codes to OnPlayingListener calls. 330, 331 and 336 report both
        // not-playing and stopped; 335 reports only not-playing; 334 reports playing; other codes
        // report nothing. Every code, listed or not, is then passed on to onStatusChanged.
        switch (newStatus) {
            case 330:
            case 331:
            case 336:
                if (onPlayingListener != null) {
                    onPlayingListener.onChangeToUnPlaying();
                    onPlayingListener.onChangedToStop();
                }
                break;
            case 335:
                if (onPlayingListener != null) {
                    onPlayingListener.onChangeToUnPlaying();
                }
                break;
            case 334:
                if(onPlayingListener != null) {
                    onPlayingListener.onChangedToPlaying();
                }
                break;


        }
        if(onStatusChanged != null) {
            onStatusChanged.onStatusChanged(newStatus);
        }

    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
        // Hides the progress bar on the first update above 0 percent; later updates find it gone
        // and do nothing. Requires pb to be set.
        if(percent > 0 && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // The delegate's return value decides whether the info event counts as handled; without a
        // delegate the result is false.
        if(onInfoListener != null) {
            return onInfoListener.onInfo(iMediaPlayer,what,extra);
        }
        return false;
    }

    /**
     * Callback for playback state, called from onStatusChanged and from stopVideoView.
     */
    public interface OnPlayingListener {
        /**
         * 播放停止
         */
        void onChangedToStop();
        /**
         * 播放中
         */
        void onChangedToPlaying();
        void onChangeToUnPlaying();
        boolean isStoped();
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * stateTemp records the latest scroll state. onScrolled copies each list scroll delta onto
     * videoLayout, so a list scroll with dy 40 scrolls the layout by 40 and the player moves up
     * with its item.
     */
    private RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        private int stateTemp;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            stateTemp = newState;
        }

        private boolean  tempDown;


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // No tracking while the player is hidden, so scroll offsets do not build up between
            // plays.
            if (mediaView == null || mediaView.getVisibility() != View.VISIBLE) {
                return;
            }
            // Both directions pass the same delta to scrollBy; tempDown only records the direction
            // of the last scroll.
            tempDown = dy > 0;

            //dy>0 向下滑动
            if (tempDown) {
                videoLayout.scrollBy(dx, dy);
            } else {
                //向上滑动
                videoLayout.scrollBy(dx, dy);
            }
        }
    };

    /**
     * Cached target height, paired with parentWidth: play sets it to 0, and the delayed capture or
     * refreshVideoLocation fills it.
     */
    private int parentHeight;

    private View.OnClickListener defPlayerMenuClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playerMenuClick.onClick(v);
        }
    };
    private View.OnClickListener defPlayerNextClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Forwards the click only when playerNextClick has been set.
            if (playerNextClick != null) {
                playerNextClick.onClick(v);
            }
        }
    };

    private void wakeScreen() {
        // Acquires without a timeout, so the lock stays held until stopVideoView or onDestory
        // releases it.
        if(!wakeLock.isHeld()) {
            wakeLock.acquire();
            JLog.e("wake locked with ");
        } else {
            JLog.e("int state playing wake lock is acquired");
        }
    }

    private void releaseScreen() {
        if(wakeLock.isHeld()) {
            parentView.callOnClick();
            JLog.e("wake released with ");
        } else {
            JLog.e("int state E P C wake lock is not acquired");
        }
    }
}
