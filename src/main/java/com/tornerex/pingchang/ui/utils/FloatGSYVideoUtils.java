/*
 * Keeps one video player view in an AbsoluteLayout overlay, lays it exactly over a target view
 * such as a list item, moves it along with RecyclerView scrolling and passes lifecycle and
 * playback calls on to it. initFloatView creates the player lazily, from the optional factory or
 * as a plain BasePlayerView, and gives it the stored listeners. The overlay position is the
 * target's window location minus the status bar height and otherHeight. play pauses and hides any
 * current video, resets the overlay scroll and the recorded size, then places the player over the
 * new view and sets up the URL. The listener setters only take effect when the player is created,
 * so they must be called before that.
 */
package com.tornerex.pingchang.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.jiongbull.jlog.JLog;
import com.briberen.ijkplaylib.bean.IPlayClarity;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 浮窗播放视频
 */

public class FloatGSYVideoUtils {

    public static final int TOPMODE_DEF = 0;
    public static final int TOPMODE_LIVING = 1;
    public static final int TOPMODE_DEMAND = 2;
    /**
     * Stored only; they reach the player just once, when initFloatView creates it.
     */
    protected IMediaPlayer.OnInfoListener infoListener;
    protected IMediaPlayer.OnCompletionListener completionListener;
    protected IMediaPlayer.OnPreparedListener preparedListener;
    private Context context;
    private BasePlayerView playerView;
    /**
     * True once the player has been added to videoLayout. It decides between addView and
     * updateViewLayout and gates the lifecycle calls.
     */
    private boolean hasInited;
    private View backView;
    private int backViewColor;
    private boolean isShowFull;
    private boolean isBackValued;
    private boolean isPause;
    private boolean isPlayed;
    /**
     * When true, the player is placed at 0,0 of the overlay instead of over the target, and the
     * target may then be null.
     */
    private boolean isTop;
    private int topMode;
    private View targetView;
    private IPlayerFactor playerFactor;
    /**
     * Set when clarities arrive before any player exists.
     */
    private boolean shouldSetClaryty;
    private long currentPostion;
    private boolean isStop = false;
    private View.OnClickListener playerMenuClick;
    private View.OnClickListener playerNextClick;
    private int scrolledY;
    private String currentPath;
    private AbsoluteLayout.LayoutParams tempParam;
    private float tempY;
    /**
     * The default callback sets isPlayed once a source is prepared, and onConfigurationChanged
     * checks that flag; setSampleListener chains new listeners onto it.
     */
    private SampleListener sampleListener = new SampleListener() {
        @Override
        public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            isPlayed = true;
        }
    };
    /**
     * Passes each scroll delta to recyclerScrolled; the state fields only record the latest
     * values.
     */
    private RecyclerView.OnScrollListener recyclerScrollListener = new RecyclerView.OnScrollListener() {
        private boolean tempDown;
        private int stateTemp;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            stateTemp = newState;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            recyclerScrolled(dx, dy);
        }
    };
    private boolean isPlayerAutoPlay;
    private List<IPlayClarity> claritiesTemp;
    private ScrollTemp scrollTemp = new ScrollTemp();
    private AbsoluteLayout.LayoutParams flParam;
    private AbsoluteLayout videoLayout;
    /**
     * Measured once in the constructor and subtracted from every computed y.
     */
    private int statusHeight;
    private Handler handler;
    private int otherHeight;
    /**
     * Cleared by onChangeToLandscape. The list-based init then makes the player fill the overlay
     * instead of matching the target.
     */
    private boolean isPortrait = true;
    private Activity activity;
    /**
     * Target size and window position, recorded 200 ms after initFloatView in portrait only.
     * refreshVideoLocation reuses the size, and play resets it to 0 so it is measured again.
     */
    private int parentWidth;
    private int parentHeight;
    private int parentX;
    private int parentY;

    private void showVideView() {
        if (isStop) {
            return;
        }
    }

    /**
     * activity must be set before getStatusHeight runs, because that method resolves the dimension
     * through it. With a non-Activity context the lookup fails and statusHeight is -1.
     */
    public FloatGSYVideoUtils(Context context, View flayout, AbsoluteLayout multiView, int otherHeight) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
        this.otherHeight = otherHeight;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        this.targetView = flayout;
        this.videoLayout = multiView;
        statusHeight = getStatusHeight();
    }

    public void setOninfoListener(IMediaPlayer.OnInfoListener listener) {
        this.infoListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    public RecyclerView.OnScrollListener getRecyclerScrollListener() {
        return recyclerScrollListener;
    }

    /**
     * 同步recycler的滚动和视频播放窗口的滚动
     *
     * @param dx
     * @param dy
     */
    public void recyclerScrolled(int dx, int dy) {
        JLog.e("qqwq   in recycler scrolled dx=" + dx + "  dy=" + dy);
        if (dx == 0 && dy == 0) {
            return;
        }
        if (playerView == null || playerView.getVisibility() != View.VISIBLE) {
            return;
        }
        int sy = videoLayout.getScrollY();
        boolean tempDown = dy > 0;
        videoLayout.scrollBy(dx, dy);
        float cy = sy - playerView.getY();
        if (tempDown) {
            if (cy - playerView.getHeight() >= 0) {
                JLog.e("qqwq  will stop video");
                stopVideoView(false);
            }
        } else {
            if (cy + videoLayout.getHeight() <= 0) {

                JLog.e("qqwq   will stop video");
                stopVideoView(false);
            }
        }
    }

    public void setPlayed(boolean bo) {
        this.isPlayed = bo;
    }

    public void setPause(boolean bo) {
        this.isPause = bo;
    }

    /**
     * 屏幕方向发生改变
     *
     * @param ac
     * @param newConfig
     * @param orientationUtils
     */
    public void onConfigurationChanged(Activity ac, Configuration newConfig, OrientationUtils orientationUtils) {

        JLog.e("qqwq  or=" + newConfig.orientation + "   isPlayed=" + isPlayed);
        if (isPlayed) {
            playerView.onConfigurationChanged(ac, newConfig, orientationUtils);
        }
    }

    public void setPlayerView(BasePlayerView playerView) {
        this.playerView = playerView;
    }

    /**
     * 在目标view的位置显示播放器
     *
     * @param targeView
     * @param orientationEnable
     */
    public void showPlayer(View targeView, boolean orientationEnable) {
        if (videoLayout == null) {
            return;
        }
        if (!isTop && targeView == null) {
            JLog.e("target view is null and top is false");
            return;
        }
        targetView = targeView;
        if (playerView == null) {
            initFloatView();
        } else {
            if (flParam == null) {
                flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            }
            if (targetView != null) {
                flParam.width = targetView.getWidth();
                flParam.height = targetView.getHeight();
            }
            if (!isTop) {
                int[] location = new int[2];
                // Example: a target at window y=500, with a status bar of 60 and otherHeight 120,
                // lands at y=320 in the overlay.
                targetView.getLocationInWindow(location);
                flParam.x = location[0];
                flParam.y = location[1] - statusHeight - otherHeight;
            } else {
                flParam.x = 0;
                flParam.y = 0;
            }
            if (playerView.getParent() == videoLayout) {
                videoLayout.updateViewLayout(playerView, flParam);
            } else {
                if (playerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) playerView.getParent()).removeView(playerView);
                }
                videoLayout.addView(playerView, flParam);
                hasInited = true;
            }
        }
    }

    /**
     * Positions and shows the player without loading a source. In portrait with isTop set, x and y
     * stay at 0. The list, pos and playNow arguments take no part in what this method does.
     */
    private void init(List<? extends IPlayClarity> list, int pos, boolean playNow) {
        if (isPortrait) {
            // WRAP_CONTENT is replaced at once by the target size. In landscape, MATCH_PARENT
            // fills the layout.
            flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            flParam.width = targetView.getWidth();
            flParam.height = targetView.getHeight();
            JLog.e("isTOp=" + isTop);
            if (!isTop) {
                int[] location = new int[2];
                targetView.getLocationInWindow(location);
                flParam.x = location[0];
                flParam.y = location[1] - statusHeight - otherHeight;
            }
        } else {
            flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
        }
        if (pos >= list.size()) {
        }
        if (playerView == null) {
            initFloatView();
            if (playerView.getVisibility() == View.GONE) {
                playerView.setVisibility(View.VISIBLE);
            }
        } else {
            videoLayout.updateViewLayout(playerView, flParam);
            if (playerView.getVisibility() == View.GONE) {
                playerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The player is created or added again whenever it has not yet been attached to the overlay.
     * setUp is skipped when the path equals the player's getOriUrl, and playback starts only when
     * playNow is true.
     */
    private void init(String path, String title, boolean playNow) {
        flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
        flParam.width = targetView.getWidth();
        flParam.height = targetView.getHeight();
        if (!isTop) {
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            flParam.x = location[0];
            flParam.y = location[1] - statusHeight - otherHeight;
        }
        if (playerView == null || !hasInited) {
            initFloatView();
        } else {
            videoLayout.updateViewLayout(playerView, flParam);
        }
        if (playerView.getVisibility() == View.GONE) {
            playerView.setVisibility(View.VISIBLE);
        }
        String oriUrl = playerView.getOriUrl();
        if (!TextUtils.equals(path, oriUrl)) {
            playerView.setUp(path, false, title);
        }
        if (playNow) {
            playerView.startPlay();
        }
    }

    /**
     * The factory's view is preferred, with BasePlayerView as the fallback. The player starts out
     * GONE, so callers must make it visible. Listeners are attached only on this first creation.
     */
    private void initFloatView() {
        if (playerView == null) {
            if (playerFactor != null) {
                playerView = playerFactor.createPlayerView();
            }
            if (playerView == null) {
                playerView = new BasePlayerView(context);
            }
            playerView.setStandardVideoAllCallBack(sampleListener);
            playerView.setOninfoListener(infoListener);
            playerView.setOnCompletionListener(completionListener);
            playerView.setOnPreparedListener(preparedListener);
            playerView.setVisibility(View.GONE);
        }
        if (targetView != null) {
            if (flParam == null) {
                // MATCH_PARENT is only a placeholder; the size is overwritten from the target just below.
                flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
            }
            flParam.width = targetView.getWidth();
            flParam.height = targetView.getHeight();
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            flParam.x = location[0];
            flParam.y = location[1] - statusHeight - otherHeight;

            // tempY keeps the y value computed here.
            tempY = flParam.y;
            if (hasInited) {
                videoLayout.updateViewLayout(playerView, flParam);
            } else {
                videoLayout.addView(playerView, flParam);
                hasInited = true;
            }
        }

        if (playerView != null) {
            // 延迟记录目标view的尺寸和位置
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped in landscape so that the portrait size and position recorded earlier
                    // survive a rotation.
                    if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        if (targetView != null) {
                            parentHeight = targetView.getHeight();
                            parentWidth = targetView.getWidth();

                            int[] location = new int[2];
                            targetView.getLocationInWindow(location);
                            parentX = location[0];
                            parentY = location[1];
                        }
                    }
                }
            }, 200);
        }

    }

    /**
     * Forwarded to the player only if one exists at the time of the call.
     */
    public FloatGSYVideoUtils setLiving(boolean living) {
        this.isLiving = living;
        if (playerView != null) {
            playerView.setLiving(living);
        }
        return this;
    }

    /**
     * 设置播放位置
     *
     * @param position
     */
    public void setCurrentPostion(long position) {
        this.currentPostion = position;
    }

    /**
     * 设置清晰度，位置为索引值
     *
     * @param list
     * @param position
     */
    public void setClarities(List<IPlayClarity> list, int position) {
        JLog.e("clarities::" + list);
        this.claritiesTemp = list;
        if (playerView == null) {
            this.shouldSetClaryty = true;
        } else {
            if (null != list && list.size() > 0) {
            }
        }
    }

    /**
     * 设置清晰度
     *
     * @param list
     */
    public void setClarities(List<IPlayClarity> list) {
        JLog.e("clarities::" + list);
        this.claritiesTemp = list;
        if (playerView == null) {
            this.shouldSetClaryty = true;
        } else {
            if (null != list && list.size() > 0) {
            }
        }
    }

    public void startPlay() {
        if (playerView == null) {
            JLog.e("Can't start play because player view is null");
            return;
        }
        if (playerView.getVisibility() == View.GONE) {
            playerView.setVisibility(View.VISIBLE);
        }
        playerView.startPlay();
    }

    /**
     * Seeks only for a positive position; null or 0 starts from wherever the player already is.
     */
    public void startPlay(Integer position) {
        JLog.e("ondemand position=" + position);
        if (playerView == null) {
            JLog.e("Can't start play because player view is null");
            return;
        }
        if (playerView.getVisibility() == View.GONE) {
            playerView.setVisibility(View.VISIBLE);
        }
        if (position != null && position > 0) {
            JLog.e("ondemand will seek to " + position);
            playerView.setPlayPosition(position);
        }
        playerView.startPlay();
    }

    public void scrollBy(int dx, int dy) {
        videoLayout.scrollBy(dx, dy);
    }

    public void scrollTo(int dx, int dy) {
        videoLayout.scrollTo(dx, dy);
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public boolean isShowing() {
        return playerView != null && playerView.getVisibility() == View.VISIBLE;
    }

    public boolean isHasInited() {
        return hasInited;
    }

    private boolean isLiving;

    public boolean isShowControlPanl() {
        return false;
    }

    public boolean isPlaying() {
        return playerView != null && playerView.getCurrentState() == 334;
    }

    public boolean isStoped() {
        return false;
    }

    public List<IPlayClarity> getClaritiesTemp() {
        return claritiesTemp;
    }

    public FloatGSYVideoUtils setScrolledY(int scrolledY) {
        this.scrolledY = scrolledY;
        return this;
    }

    public FloatGSYVideoUtils setShowFull(boolean showFull) {
        isShowFull = showFull;
        return this;
    }

    public FloatGSYVideoUtils setBackValued(boolean backValued) {
        isBackValued = backValued;
        return this;
    }

    public FloatGSYVideoUtils setBackViewColor(int backViewColor) {
        this.backViewColor = backViewColor;
        return this;
    }

    public GSYBaseVideoPlayer getPlayerView() {
        return playerView;
    }

    /**
     * Prefers the full-window player, so the lifecycle calls reach the view that is on screen
     * while in fullscreen.
     */
    private GSYBaseVideoPlayer getCurPlayer() {
        if (playerView != null) {
            if (playerView.getFullWindowPlayer() != null) {
                return playerView.getFullWindowPlayer();
            }
            return playerView;
        }
        return null;
    }

    /**
     * @return true表示已从全屏返回
     */
    public boolean onBackPress() {
        if (playerView == null || !hasInited) return false;
        return StandardGSYVideoPlayer.backFromWindowFull(context);
    }

    /**
     * The current listener is chained to the new one through setInternal, so the isPlayed tracking
     * keeps working. With a player attached, the new listener goes straight onto it and the field
     * keeps the old one. Before that, the field is replaced and initFloatView installs it later.
     * Passing the same listener again changes nothing.
     */
    public void setSampleListener(SampleListener listener) {
        if (listener == null) return;
        if (playerView != null && hasInited) {
            if (this.sampleListener != listener) {
                listener.setInternal(this.sampleListener);
                playerView.setStandardVideoAllCallBack(listener);
            }
        } else {
            if (this.sampleListener != listener) {
                listener.setInternal(this.sampleListener);
                this.sampleListener = listener;
            }
        }
    }

    /**
     * 按目标view的当前位置刷新播放器位置
     */
    public void refreshVideoLocation() {
        if (targetView != null) {
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            if (parentWidth <= 0) {
                parentWidth = targetView.getWidth();
            }
            if (parentHeight <= 0) {
                parentHeight = targetView.getHeight();
            }
            if (flParam == null) {
                flParam = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
            }
            flParam.width = parentWidth;
            flParam.height = parentHeight;
            flParam.x = location[0];
            flParam.y = location[1] - statusHeight - otherHeight;
            videoLayout.setClickable(false);
        }
        if (playerView != null) {
            videoLayout.scrollTo(0, 0);
            JLog.e("will update view layout x=" + flParam.x + "  y=" + flParam.y);
            videoLayout.updateViewLayout(playerView, flParam);
        }
    }

    public void onChangeToLandscape() {
        isPortrait = false;
        if (playerView != null) {
        }
    }

    public FloatGSYVideoUtils setOtherHeight(int otherHeight) {
        this.otherHeight = otherHeight;
        return this;
    }

    /**
     * Reads the status_bar_height resource id from the internal dimen class by reflection and
     * turns it into pixels through the activity's resources. Any failure, including a null
     * activity, gives -1.
     */
    public int getStatusHeight() {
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

    /**
     * 获取滑动分类中的playerview所在的view(和playerview大小一样)
     */
    public View getTargetView() {

        return targetView;
    }

    /**
     * 设置视频所在的view
     *
     * @param targetView
     */
    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }


    public boolean isAboutStatusHeiht() {
        return isAboutStatusHeiht;
    }

    /**
     * 设置播放器是否和状态栏高度有关系
     *
     * @param aboutStatusHeiht
     */
    public void setAboutStatusHeiht(boolean aboutStatusHeiht) {
        isAboutStatusHeiht = aboutStatusHeiht;
    }

    /**
     * Only stored and returned by its accessors here.
     */
    private boolean isAboutStatusHeiht = true;

    public void setPlayerFactor(IPlayerFactor playerFactor) {
        this.playerFactor = playerFactor;
    }

    /**
     * A null view or an empty URL is ignored. The current video is paused and hidden, the recorded
     * size is set to 0 so refreshVideoLocation measures the new target, and the overlay scroll is
     * reset before positioning because the coordinates are window-based.
     */
    public void play(View view, String videoUrl, String videoTitle, boolean now) {
        JLog.e("url:" + videoUrl);
        if (view == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        stopVideoView(false);
        targetView = view;
        parentWidth = parentHeight = 0;
        videoLayout.scrollTo(0, 0);
        init(videoUrl, videoTitle, now);
    }

    public interface IPlayerFactor {
        BasePlayerView createPlayerView();
    }

    /**
     * Snapshot of the overlay's scroll offsets, taken by temp.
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
     * 停止视频播放并隐藏播放器
     *
     * @param release true表示释放播放器，false表示暂停
     */
    public void stopVideoView(boolean release) {

        if (playerView != null) {
            if (release) {
                playerView.release();
            } else {
                playerView.onVideoPause();
            }
            playerView.setVisibility(View.GONE);
            if (playerView.getStandardVideoAllCallBack() != null && playerView.getStandardVideoAllCallBack() instanceof SampleListener) {
                ((SampleListener) playerView.getStandardVideoAllCallBack()).onPlayerHiddened();
            }

        }
        if (videoLayout != null && (videoLayout.getScrollX() != 0 || videoLayout.getScrollY() != 0)) {
            videoLayout.scrollTo(0, 0);
        }
    }

    /**
     * 视图销毁后调用释放资源
     */
    public void onDestory() {
        playerFactor = null;
        playerMenuClick = null;
        playerNextClick = null;
        GSYBaseVideoPlayer curPlayer = getCurPlayer();
        if (curPlayer != null) {
            curPlayer.release();
        }
        handler.removeCallbacksAndMessages(null);
        context = null;
        activity = null;
        playerView = null;
        System.gc();
    }

    /**
     * The player is resumed only once attached, but isPause is cleared in every case.
     */
    public void onResume() {
        GSYBaseVideoPlayer curPlayer = getCurPlayer();
        if (curPlayer != null && hasInited) {
            curPlayer.onVideoResume();
        } else {
            JLog.e("bbab  p=" + curPlayer + "  has inited=" + hasInited);
        }
        isPause = false;
    }

    public void onPause() {
        GSYBaseVideoPlayer curPlayer = getCurPlayer();
        if (curPlayer != null && hasInited) {
            curPlayer.onVideoPause();
        }
        isPause = true;
    }

    public void pausePlay() {
        GSYBaseVideoPlayer curPlayer = getCurPlayer();
        if (curPlayer != null && hasInited) {
            curPlayer.onVideoPause();
        }
    }
}
