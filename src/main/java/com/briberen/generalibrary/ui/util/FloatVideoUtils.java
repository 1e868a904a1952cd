/*
 * Floats a video player over an AbsoluteLayout overlay so that it covers the bounds of a chosen
 * parent view, such as a list item. Constructors create a main-thread Handler and a screen-dim
 * wake lock, and read the status bar height. The init methods then compute one shared LayoutParams
 * from the parent's window location. They inflate the player layout once and start a single URL or
 * a list of clarities. Rotation handlers resize the overlay to full size or restore the cached
 * parent bounds after a short delay, and a RecyclerView scroll listener moves the overlay in step
 * with the list. Player status changes come back through onStatusChanged and are forwarded to
 * OnPlayingListener and OnStatusChanged.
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
import com.briberen.ijkplaylib.widget.GPlayerView;
import com.briberen.ijkplaylib.widget.IGPlayerConstructorCallback;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Registers itself on the GPlayerView it creates as both the status-change and the info listener,
 * so player events pass through here before reaching the caller's listeners.
 */
public class FloatVideoUtils implements IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnInfoListener, OnStatusChanged {
    private ProgressBar pb;
    private ImageView ivDefaultPic;
    private GPlayerView playerView;
    private IMediaPlayer.OnInfoListener onInfoListener;

    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener;

    /**
     * Set when clarities arrive before the player view exists; initFloatView applies claritiesTemp
     * once the player is built and then clears this flag.
     */
    private boolean shouldSetClaryty;
    private List<IPlayClarity> claritiesTemp;
    private OnStatusChanged onStatusChanged;
    /**
     * Holds the player position captured by playerChangeFull or set by the caller through
     * setCurrentPostion.
     */
    private long currentPostion;
    private IAutoPlayAction autoPlay;
    /**
     * Subtracted from the parent's window y together with the status bar height, so the overlay's
     * y is relative to the overlay rather than the window.
     */
    private int otherHeight;
    private boolean isAutoPlayNext;
    private boolean isLogin;
    private AbsoluteLayout videoLayout;
    private boolean isAboutStatusHeiht = true;
    private OnPlayingListener onPlayingListener;
    private boolean isStop = false;/*播放器是否停止*/
    private boolean isTop;
    private boolean isLiving; /*是直播吗*/
    private boolean isPlayerAutoHidePanel;
    /**
     * Cached portrait size of the parent; play resets it to 0, refreshVideoLocation refills it
     * when it is 0 or less, and onChangeToPortrait restores the player to it.
     */
    private int parentHeight;
    private int parentWidth;

    private String currentPath;/*视频播放的地址*/
    private Uri uri;

    private View.OnClickListener playerMenuClick;
    private View.OnClickListener playerNextClick;

    private View.OnClickListener defPlayerMenuClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            playerMenuClick.onClick(view);
        }
    };

    /**
     * Forwards the click only when a next-click listener has been set.
     */
    private View.OnClickListener defPlayerNextClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (playerNextClick != null) {
                playerNextClick.onClick(view);
            }
        }
    };

    /**
     * Single LayoutParams object shared by every positioning method; it is mutated in place and
     * passed again to updateViewLayout, so any method that changes it moves the player.
     */
    private AbsoluteLayout.LayoutParams flParam;
    /**
     * When non-null, this replaces flParam as the restored bounds when playerChangeFull leaves
     * landscape.
     */
    private AbsoluteLayout.LayoutParams tempParam;
    private boolean isShowFull;
    private Context context;
    private Handler handler;
    /**
     * Raw window coordinates of the parent, without the status bar or otherHeight offsets that
     * flParam applies.
     */
    private int parentX;
    private int parentY;
    private PowerManager powerManager;
    /**
     * Every instance creates its own lock; stopVideoView and onDestory release it only when it is
     * held.
     */
    private PowerManager.WakeLock wakeLock;

    private boolean isBackValued;
    private IGPlayerConstructorCallback constructorCallback;
    private View backView;
    private int backViewColor;
    private Activity activity;

    public static final int TOPMODE_DEF = 0;
    public static final int TOPMODE_LIVING = 1;
    public static final int TOPMODE_DEMAND = 2;
    /**
     * Chooses, in the clarity-list init, between sizing to the parent's bounds and filling the
     * overlay with MATCH_PARENT.
     */
    private boolean isPortrait = true;
    private View mediaView;
    private View parentView;
    private int scrolledY;
    private int statusHeight;

    private ScrollTemp scrollTemp = new ScrollTemp();

    /**
     * Snapshot of the overlay's scroll offset, taken just before onChangeToLandscape resets the
     * scroll to 0.
     */
    private class ScrollTemp {
        protected int dx;
        protected int dy;

        protected void temp() {
            if (videoLayout != null) {
                dx = videoLayout.getScrollX();
                dy = videoLayout.getScrollY();
            }
        }
    }

    /**
     * Scrolls the overlay by the same dx and dy as the list, so the floating player stays over its
     * parent item. Because play resets the overlay scroll to 0, the accumulated scroll equals the
     * list movement since the player was placed.
     */
    private RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        private int stateTemp;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            stateTemp = newState;
        }

        private boolean tempDown;

        /**
         * 列表滚动时同步滚动视频层
         * @param recyclerView
         * @param dx
         * @param dy
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Scrolls are ignored while the player is hidden or not yet created, so the overlay
            // only tracks the list while a video is on screen.
            if (mediaView != null && mediaView.getVisibility() == View.VISIBLE) {
                tempDown = dy > 0;
                if (tempDown) {
                    videoLayout.scrollBy(dx,dy);
                } else {
                    videoLayout.scrollBy(dx, dy);
                }
            }
        }
    };
    private int topMode;

    public void setCurrentPostion(long currentPostion) {
        this.currentPostion = currentPostion;
    }

    /**
     * Builds the helpers but does not call init, so no player view exists until play or another
     * entry point creates it.
     */
    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, int otherHeight) {
        this.context = context;
        // Uses the main looper because the posted runnables read and update views.
        handler = new Handler(Looper.getMainLooper());
        this.otherHeight = otherHeight;
        if (context instanceof Activity) {
            // Set before getStatusHeight runs, because that method resolves the dimension through
            // the activity's resources.
            activity = (Activity) context;
        }

        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        String wakeLockTag = getClass().getName();
        if (context instanceof Activity) {
            // The wake lock tag is the activity's class name when the context is an Activity, and
            // this class's name otherwise.
            wakeLockTag = context.getClass().getName();
        }
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, wakeLockTag);
        this.parentView = parentView;
        this.videoLayout = videoLayout;
        this.statusHeight = getStatusHeight();
    }

    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, String path) {
        // Plays immediately with otherHeight 0 and a non-top layout.
        this(context, parentView, videoLayout, path, true);
    }

    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, int otherHeight, String path) {
        // Plays immediately with a non-top layout.
        this(context, parentView, videoLayout, otherHeight, path, true, false);
    }

    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, String path, boolean playNow) {
        this(context, parentView, videoLayout, 0, path, playNow, false);
    }

    /**
     * 用于定义播放的方式的-如定型的三个播放器模式的切换设置上
     *
     * @param context
     * @param parentView  父视图用于显示时的定位
     * @param videoLayout 绝对布局，（放在上层用于区别）
     * @param otherHeight 其他控价的高度父视图高度
     * @param path        播放的地址
     * @param isTop       是否以顶部布局
     */
    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, int otherHeight, String path, boolean playNow, boolean isTop) {
        // The parent's width and height are read inside init at construction time, so a parent
        // that has not been laid out yet yields a size of 0.
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        this.otherHeight = otherHeight;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        this.isTop = isTop;

        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        String wakeLockTag = getClass().getName();
        if (context instanceof Activity) {
            wakeLockTag = context.getClass().getName();
        }
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, wakeLockTag);
        this.parentView = parentView;
        this.videoLayout = videoLayout;
        this.statusHeight = getStatusHeight();
        // init runs last because it needs statusHeight, isTop, parentView and videoLayout to be
        // set.
        init(path, playNow);
    }

    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, String path, boolean playNow, boolean isTop) {
        this(context, parentView, videoLayout, 0, path, playNow, isTop);
    }

    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, int otherHeight, List<? extends IPlayClarity> clarities) {
        this(context, parentView, videoLayout, otherHeight, clarities, true);
    }

    /**
     * 多码流构造
     *
     * @param context
     * @param parentView
     * @param videoLayout
     * @param otherHeight
     * @param clarities
     */
    public FloatVideoUtils(Context context, View parentView, AbsoluteLayout videoLayout, int otherHeight, List<? extends IPlayClarity> clarities, boolean playNow) {
        // Delegates with an empty path and playNow false, so the view is inflated with no source
        // and auto-hide off; the clarity list is then attached directly.
        this(context, parentView, videoLayout, otherHeight, "", false, false);
        playerView.setPlaySource(clarities);
        if (playNow)
            playerView.setAutoHidePanel(true).startPlay();
    }

    /**
     * Positions the player, then either creates the view or moves the existing one, and switches
     * to stream playPos, starting playback only when playNow is set.
     */
    private void init(List<? extends IPlayClarity> clarities, int playPos, boolean playNow) {
        if (isPortrait) {
            flParam = new AbsoluteLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    0, 0);
            flParam.width = parentView.getWidth();
            flParam.height = parentView.getHeight();
            JLog.e("isTOp=" + isTop);
            if (!isTop) {
                int[] position = new int[2];
                parentView.getLocationInWindow(position);
                flParam.x = position[0];
                // Example: a parent at window y=500 with statusHeight 60 and otherHeight 100 gives
                // flParam.y=340. With isTop the position stays at 0,0.
                flParam.y = position[1] - statusHeight - otherHeight;
            }
        } else {
            flParam = new AbsoluteLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
        }
        // An index past the end of the list falls back to the first stream.
        if (playPos >= clarities.size()) playPos = 0;
        //视图还未初始化的时候
        if (mediaView == null) {
            // initFloatView adds the view at flParam but leaves it GONE, which is why it is made
            // visible right after.
            initFloatView();
            if (mediaView.getVisibility() == View.GONE) {
                mediaView.setVisibility(View.VISIBLE);
            }
            if (playNow)
                playerView.
                        setPlaySource(clarities).
                        switchStream(playPos).
                        startPlay();
            else {
                // Without playNow the control panel stays visible (auto-hide off) and the stream
                // is only preselected.
                playerView.setAutoHidePanel(false);
                playerView.switchStream(playPos);
            }

        } else {
            // The view already exists, so it is only moved to the newly computed bounds.
            videoLayout.updateViewLayout(mediaView, flParam);
            if (mediaView.getVisibility() == View.GONE) {
                mediaView.setVisibility(View.VISIBLE);
            }
            if (playNow) {
                playerView.setPlaySource(clarities).switchStream(playPos).startPlay();
            } else {
                playerView.switchStream(playPos);
            }
        }

    }

    /**
     * 单地址播放
     */
    private void init(String path, boolean playNow) {
        flParam = new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 0);
        flParam.width = parentView.getWidth();
        flParam.height = parentView.getHeight();
        if (!isTop) {
            int[] position = new int[2];
            parentView.getLocationInWindow(position);
            flParam.x = position[0];
            flParam.y = position[1] - statusHeight - otherHeight;
        }
        //视图还未初始化的时候
        if (mediaView == null) {
            initFloatView();
            if (mediaView.getVisibility() == View.GONE) {
                mediaView.setVisibility(View.VISIBLE);
            }
            // Without playNow no source is set; the panel is only kept visible by turning
            // auto-hide off.
            if (playNow)
                playerView.setPlaySource(path).setAutoHidePanel(true).startPlay();
            else
                playerView.setAutoHidePanel(false);

        } else {
            videoLayout.updateViewLayout(mediaView, flParam);

            if (mediaView.getVisibility() == View.GONE) {
                mediaView.setVisibility(View.VISIBLE);
            }
            // With an existing view and no playNow, the player is only repositioned and shown.
            if (playNow)
                playerView.setPlaySource(path).setAutoHidePanel(true).startPlay();

        }


    }


    /**
     * 创建播放器视图，已创建时按父视图更新其位置
     */
    private void initFloatView() {
        // On first use the layout is inflated with a null root, so its placement comes entirely
        // from flParam when it is added to the overlay.
        if (mediaView == null) {
            mediaView = LayoutInflater.from(context).
                    inflate(R.layout.gplayer_base,
                            null);

            JLog.e("" + (mediaView.getId() == R.id.gplayer_lay_base));

            // The optional backing view uses the same size at the overlay origin, and a color of 0
            // means white. It is added before mediaView, so it sits beneath the player.
            if (isBackValued) {
                if (backView == null) {
                    backView = new View(context);
                    backView.setBackgroundColor(backViewColor == 0 ? Color.WHITE : backViewColor);
                }
                AbsoluteLayout.LayoutParams bclp = new AbsoluteLayout.LayoutParams(flParam);
                bclp.x = 0;
                bclp.y = 0;
                videoLayout.addView(backView, bclp);
            }
            videoLayout.addView(mediaView, flParam);

            // The context is cast to Activity here, so creating the player needs an Activity
            // context. The stored seek listener, live flag and this instance as status/info
            // listener are attached at creation.
            playerView = new GPlayerView((Activity) context, mediaView,
                    constructorCallback).setOnStatusChanged(this).
                    setLive(isLiving).
                    setAutoHidePanel(true).
                            forbidTouch(false).
                            setSeekCompleteListener(seekCompleteListener).
                            setOnInfoListener(this);
            if (shouldSetClaryty) {
                setClarities(claritiesTemp);
                shouldSetClaryty = false;
            }
            // Left hidden; callers decide when to show it.
            mediaView.setVisibility(View.GONE);
        } else if (parentView != null) {
            // Later calls re-measure the parent and move the existing view to its current window
            // position.
            flParam.width = parentView.getWidth();
            flParam.height = parentView.getHeight();
            int[] position = new int[2];
            parentView.getLocationInWindow(position);
            flParam.x = position[0];
            flParam.y = position[1] - statusHeight - otherHeight;

            videoLayout.updateViewLayout(mediaView, flParam);

        }
        if (mediaView != null) {
            // After 200 ms, once layout has settled, this records the parent's geometry for later
            // restoring. It is skipped in landscape so that full-screen bounds never overwrite the
            // portrait values.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        if (parentView != null) {
                            parentHeight = parentView.getHeight();
                            parentWidth = parentView.getWidth();
                            int[] postion = new int[2];
                            parentView.getLocationInWindow(postion);
                            parentX = postion[0];
                            parentY = postion[1];
                        }
                    }
                }
            }, 200);
        }

    }

    public FloatVideoUtils setConstructorCallback(IGPlayerConstructorCallback constructorCallback) {
        this.constructorCallback = constructorCallback;
        return this;
    }

    public FloatVideoUtils setLiving(boolean living) {
        // Stored so a player created later also gets the flag, and applied at once if the player
        // already exists.
        isLiving = living;
        if (playerView != null) {
            playerView.setLive(isLiving);
        }
        return this;
    }

    public void play(View parentView, String path) {
        JLog.e("url:" + path);
        // A null parent or an empty path is ignored without stopping the current video.
        if (parentView == null || TextUtils.isEmpty(path)) {
            return;
        }
        stopVideoView();
        this.parentView = parentView;
        // Clearing the cached size makes refreshVideoLocation re-measure the new parent.
        parentWidth = parentHeight = 0;
        // The overlay scroll is reset because flParam uses window coordinates that assume an
        // unscrolled overlay.
        videoLayout.scrollTo(0, 0);
        init(path, true);
    }

    /**
     * 多码流播放
     *
     * @param parentView
     * @param clarities
     * @param playPos
     */
    public void play(View parentView, List<? extends IPlayClarity> clarities, int playPos) {
        // A null parent or a null or empty list is ignored.
        if ((parentView == null || clarities == null) || clarities.size() == 0) {
            return;
        }
        stopVideoView();
        this.parentView = parentView;
        parentWidth = parentHeight = 0;
        videoLayout.scrollTo(0, 0);
        init(clarities, playPos, true);
    }


    public void scrollBy(int dx, int dy) {
        videoLayout.scrollBy(dx, dy);
    }

    public void scrollTo(int x, int y) {
        videoLayout.scrollTo(x, y);
    }

    public boolean isShowing() {
        return mediaView != null && mediaView.getVisibility() == View.VISIBLE;
    }

    public boolean isShowControlPanl() {
        return playerView != null && playerView.isShowControlPanl();
    }


    public void setClarities(List<IPlayClarity> clarities) {
        JLog.e("clarities::" + clarities);
        // The list is cached even when null, and an empty list is not pushed to the player.
        claritiesTemp = clarities;
        if (playerView == null) {
            shouldSetClaryty = true;
        } else if (clarities != null && clarities.size() > 0) {
            playerView.setPlaySource(clarities);
        }
    }

    public void setClarities(List<IPlayClarity> clarities, int defpos) {
        JLog.e("clarities::" + clarities);
        claritiesTemp = clarities;
        if (playerView == null) {
            shouldSetClaryty = true;
        } else if (clarities != null && clarities.size() > 0) {
            // Same as above, but the player starts from the given default index.
            playerView.setPlaySource(clarities, defpos);
        }
    }


    public void startPlay() {
        // Does nothing but log until a player view has been created by init.
        if (playerView == null) {
            JLog.e("Can't start play because player view is null");
        } else {
            if (mediaView.getVisibility() == View.GONE) {
                mediaView.setVisibility(View.VISIBLE);
            }
            // The stored auto-hide flag is re-applied on every start, overriding what init set.
            playerView.setAutoHidePanel(isPlayerAutoHidePanel);
            playerView.startPlay();
        }

    }

    public void startPlay(Integer position) {
        JLog.e("ondemand position=" + position);
        if (playerView == null) {
            JLog.e("Can't start play because player view is null");
        } else {
            if (mediaView.getVisibility() == View.GONE) {
                mediaView.setVisibility(View.VISIBLE);
            }
            playerView.setAutoHidePanel(isPlayerAutoHidePanel);
            // A seek happens only for a positive position and before start; null or 0 plays from
            // the default start.
            if (position != null && position > 0) {
                JLog.e("ondemand will seek to " + position);
                playerView.seekTo(position);
            }
            playerView.startPlay();

        }

    }

    public boolean isPlaying() {
        return playerView != null && playerView.isPlaying();
    }

    public boolean isStoped() {
        // Reports stopped when no player exists, otherwise compares the player's status with 330.
        return playerView == null ? true : playerView.getStatus() == 330;
    }

    public List<IPlayClarity> getClaritiesTemp() {
        return claritiesTemp;
    }

    public FloatVideoUtils forbidTouch(boolean forbid) {
        if (playerView != null) {
            playerView.forbidTouch(forbid);
        }
        return this;
    }

    public FloatVideoUtils operatorPanl() {
        if (playerView != null) {
            playerView.operatorPanl();
        }
        return this;
    }

    public FloatVideoUtils setScrolledY(int scrolledY) {
        this.scrolledY = scrolledY;
        return this;
    }

    public FloatVideoUtils setShowFull(boolean showFull) {
        isShowFull = showFull;
        return this;
    }

    public FloatVideoUtils setBackValued(boolean backValued) {
        isBackValued = backValued;
        return this;
    }

    public FloatVideoUtils setBackViewColor(int backViewColor) {
        this.backViewColor = backViewColor;
        return this;
    }

    public GPlayerView getPlayerView() {
        return playerView;
    }

    public boolean onBackPress() {
        // Returns false when there is no player, so the caller handles the back press itself.
        return playerView != null ? playerView.onBackPressed() : false;
    }

    public RecyclerView.OnScrollListener getRecyclerScrollListener() {
        return recyclerScrollListener;
    }

    /**
     * Toggles by the current orientation. In portrait it records the parent's geometry and
     * requests sensor landscape. In landscape it clears full screen, restores tempParam if set,
     * and requests portrait.
     */
    private void playerChangeFull() {
        currentPostion = playerView.getCurrentPosition();
        if (context.getResources().getConfiguration().orientation !=
                Configuration.ORIENTATION_LANDSCAPE) {
            if (parentView != null) {
                parentHeight = parentView.getHeight();
                parentWidth = parentView.getWidth();
                int[] postion = new int[2];
                parentView.getLocationInWindow(postion);
                parentX = postion[0];
                parentY = postion[1];
            }
            if (context instanceof Activity)
                ((Activity) context).setRequestedOrientation(ActivityInfo.
                        SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            quitFullScreen();
            if (tempParam != null)
                flParam = tempParam;
            videoLayout.updateViewLayout(mediaView, flParam);
            if (context instanceof Activity)
                ((Activity) context).setRequestedOrientation(ActivityInfo.
                        SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Clears full screen at once, but moves the player only after 100 ms so the parent's location
     * is read after the rotation has been laid out.
     */
    public void onChangeToPortrait() {
        isPortrait = true;
        if (playerView != null) {
            playerView.setPortrait(true);
        }
        quitFullScreen();
        if (parentView != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (parentView != null) {
                        if (!isTop) {
                            int[] position = new int[2];
                            parentView.getLocationInWindow(position);
                            flParam.x = position[0];
                            flParam.y = position[1] - statusHeight - otherHeight;
                        }
                        // Width and height come from the cached portrait size, not from
                        // re-measuring the parent.
                        flParam.width = parentWidth;
                        flParam.height = parentHeight;
                        // With isShowFull, a parent partly above the top is clamped to the top
                        // edge, for example y=-40 becomes 0.
                        if (flParam.y < 0 && isShowFull) {
                            flParam.y = 0;
                        }
                        videoLayout.setClickable(false);
                    }

                    // Checked because onDestory may have cleared the player before the delayed
                    // runnable runs.
                    if (playerView != null) {
                        videoLayout.updateViewLayout(mediaView, flParam);
                        playerView.onPortraitControll();
                    }
                }
            }, 100);
        }

    }

    /**
     * 按父视图刷新视频层位置
     */
    public void refreshVideoLocation() {
        // Uses the cached size when it is positive and measures the parent otherwise; the position
        // is always re-read from the window.
        if (parentView != null) {
            int[] position = new int[2];
            parentView.getLocationInWindow(position);
            if (parentWidth <= 0)
                parentWidth = parentView.getWidth();
            if (parentHeight <= 0)
                parentHeight = parentView.getHeight();
            flParam.width = parentWidth;
            flParam.height = parentHeight;
            flParam.x = position[0];
            flParam.y = position[1] - statusHeight - otherHeight;
            videoLayout.setClickable(false);
        }

        if (playerView != null) {
            // The scroll is reset because the new absolute y already reflects where the parent is
            // now.
            videoLayout.scrollTo(0, 0);
            JLog.e("will update view layout x=" + flParam.x + "  y=" + flParam.y);
            videoLayout.updateViewLayout(mediaView, flParam);
        }
    }


    /**
     * Sets the window to full screen and makes the overlay clickable. After 200 ms it stretches
     * the player to the overlay's full size at the origin.
     */
    public void onChangeToLandscape() {
        isPortrait = false;
        if (playerView != null) {
            playerView.setPortrait(false);
        }
        if (activity != null)
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoLayout.setClickable(true);
        if (parentView != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flParam.width = videoLayout.getWidth();
                    flParam.height = videoLayout.getHeight();
                    flParam.x = 0;
                    flParam.y = 0;
                    if (playerView != null) {
                        videoLayout.updateViewLayout(mediaView, flParam);
                    }

                    // The scroll offset is saved before it is reset, so the full-screen player is
                    // not shifted by earlier list scrolling.
                    scrollTemp.temp();
                    videoLayout.scrollTo(0, 0);
                    if (playerView != null) {
                        playerView.onLandscapeControll();
                    }
                }
            }, 200);

        }

    }

    public void onPause() {
        if (playerView != null) {
            playerView.onPause();
        }
    }

    /**
     * Clears the caller's listeners, destroys the player and releases the wake lock. Removing all
     * handler callbacks keeps pending delayed layouts from touching views after destruction.
     */
    public void onDestory() {
        seekCompleteListener = null;
        onInfoListener = null;
        onPlayingListener = null;
        playerMenuClick = null;
        playerNextClick = null;
        if (playerView != null) {
            playerView.onDestroy();
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        handler.removeCallbacksAndMessages(null);
        context = null;
        activity = null;
        playerView = null;
        System.gc();
    }

    public void onResume() {
        if (playerView != null) {
            playerView.onResume();
        }
    }

    /**
     * Clears FLAG_FULLSCREEN through the window attributes and also clears FLAG_LAYOUT_NO_LIMITS;
     * with a non-Activity context it does nothing.
     */
    private void quitFullScreen() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags
                    (WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }
    }

    private void videoPlay() {
        ivDefaultPic.setVisibility(View.GONE);
    }

    public void pausePlay() {
        if (playerView != null) {
            playerView.pausePlay();
        }
    }

    public void stopVideoView() {
        // The view is hidden first, so the visibility check below holds and the player's hide
        // callback runs.
        if (mediaView != null) {
            mediaView.setVisibility(View.GONE);
        }
        if (playerView != null) {
            playerView.stopPlay();
            if (mediaView != null && mediaView.getVisibility() == View.GONE) {
                playerView.callPlayerHide();
            }
        }
        // The stop listener is notified on every call, even when nothing was playing.
        if (onPlayingListener != null) {
            onPlayingListener.onChangedToStop();
        }
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        // The overlay scroll is reset only when it is non-zero.
        if (videoLayout != null && (videoLayout.getScrollX() != 0 || videoLayout.getScrollY() != 0)) {
            videoLayout.scrollTo(0, 0);
        }
    }

    private void showVideView() {
        if (!isStop) {

        } else {
        }
    }

    public FloatVideoUtils setOnInfoListener(IMediaPlayer.OnInfoListener onInfoListener) {
        this.onInfoListener = onInfoListener;
        return this;
    }


    public FloatVideoUtils setOnPlayingListener(OnPlayingListener onPlayingListener) {
        this.onPlayingListener = onPlayingListener;
        return this;
    }

    public FloatVideoUtils setSeekCompleteListener(IMediaPlayer.
                                                           OnSeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
        if (playerView != null) {
            playerView.setSeekCompleteListener(seekCompleteListener);
        }
        return this;
    }

    public FloatVideoUtils setOnStatusChanged(OnStatusChanged onStatusChanged) {
        this.onStatusChanged = onStatusChanged;
        return this;
    }

    public FloatVideoUtils setOtherHeight(int otherHeight) {
        this.otherHeight = otherHeight;
        return this;
    }

    public FloatVideoUtils setAutoPlayNext(boolean autoPlayNext) {
        isAutoPlayNext = autoPlayNext;
        return this;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {
        if (i > 0 && pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.GONE);
        }
    }

    public FloatVideoUtils setIAutoPlay(IAutoPlayAction autoPlay) {
        this.autoPlay = autoPlay;
        // The auto-play-next flag follows whether an action was supplied, and a null action turns
        // it off.
        isAutoPlayNext = autoPlay != null;
        return this;
    }

    /**
     * Stored so startPlay applies it again on every start, and pushed to the player at once when
     * one exists.
     */
    public FloatVideoUtils setPlayerAutoHidePanel(boolean playerAutoHidePanel) {
        isPlayerAutoHidePanel = playerAutoHidePanel;
        if (playerView != null) {
            playerView.setAutoHidePanel(isPlayerAutoHidePanel);
        }
        return this;
    }

    /**
     * Returns the delegate's result so it decides whether the info event was handled, and false
     * without a delegate.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        JLog.e("what=" + what + "   extra=" + extra + "   status=" + playerView.getStatus());
        if (onInfoListener != null)
            return onInfoListener.onInfo(iMediaPlayer, what, extra);
        else
            return false;
    }

    /**
     * 状态改变的回调
     *
     * @param status
     */
    @Override
    public void onStatusChanged(int status) {
        switch (status) {
            case 335:
                if (onPlayingListener != null) {
                    onPlayingListener.onChangeToUnPlaying();
                }
                break;

            case 334:
                if (onPlayingListener != null) {
                    onPlayingListener.onChangedToPlaying();
                }
                break;

            case 330:
            case 331:
            case 336:
                if (onPlayingListener != null) {
                    onPlayingListener.onChangeToUnPlaying();
                    onPlayingListener.onChangedToStop();

                }
                break;
        }
        if (onStatusChanged != null) {
            onStatusChanged.onStatusChanged(status);
        }
    }

    /**
     * Reads the status bar height resource id by reflection on the platform's internal dimension
     * class and resolves it to pixels through the activity. Any failure, including a context that
     * is not an Activity, leaves -1. For example, a parent at y=300 with otherHeight 0 then gives
     * flParam.y=301.
     */
    public int getStatusHeight() {
        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = activity.getResources().
                    getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("getStatusHeight", "getStatusHeight:" + statusHeight);
        return statusHeight;
    }

    /**
     * Acquires only when not already held; wake locks are reference counted by default, so a
     * second acquire would need a second release.
     */
    private void wakeScreen() {
        //根据播放器屏幕常亮
        if (!wakeLock.isHeld()) {//如果没有亮屏the wake lock was not acquired
            wakeLock.acquire();
            JLog.e("wake locked with ");

        } else {
            JLog.e("int state playing wake lock is acquired");
        }
    }

    private void releaseScreen() {
        if (wakeLock.isHeld()) {
            parentView.callOnClick();
            JLog.e("wake released with ");

        } else {
            JLog.e("int state E P C wake lock is not acquired");
        }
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

    public View getParentView() {
        return parentView;
    }

    public View getMediaView() {
        return mediaView;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    /**
     * Receives callbacks from onStatusChanged and stopVideoView.
     */
    public static interface OnPlayingListener {
        void onChangeToUnPlaying();

        void onChangedToPlaying();

        boolean isStoped();

        void onChangedToStop();
    }
}
