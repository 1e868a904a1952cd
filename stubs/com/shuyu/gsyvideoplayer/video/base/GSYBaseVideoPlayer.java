// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, the project's modified copy), not served by any registry: the base of the
// player views. It holds the play states, the full-screen window lookup and the events GSYVideoManager delivers.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Id of the full-screen copy of a player in the activity's content view. */
    protected static final int FULLSCREEN_ID = 85597;

    /** -1 until setUp. */
    protected int mCurrentState = -1;
    /** True for the full-screen copy. */
    protected boolean mIfCurrentIsFullscreen = false;
    /** Whether full screen follows the device's rotation. */
    protected boolean mRotateViewAuto = true;
    /** Whether full screen hides the navigation keys. */
    protected boolean mHideKey = true;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract int getCurrentState();

    /** Plays at once, without the start button's checks. */
    public abstract void startPlayLogic();

    /** Turns to full screen in landscape and back in portrait. */
    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils);

    public abstract void onVideoPause();

    public abstract void onVideoResume();

    public abstract void release();

    /** Called on the inline player when its full-screen copy is closed. */
    public abstract void onBackFullscreen();

    // Events of the shared media player, delivered by GSYVideoManager to the current player.

    public abstract void onPrepared();

    public abstract void onPrepared(IMediaPlayer mp);

    public abstract void onAutoCompletion();

    /** Playback of this view ends: back to the normal state, the media player is released. */
    public abstract void onCompletion();

    public abstract void onCompletion(IMediaPlayer mp);

    public abstract void onError(int what, int extra);

    public abstract void onInfo(int what, int extra);

    public abstract void onInfo(IMediaPlayer mp, int what, int extra);

    /**
     * Closes the full-screen player of the activity behind context.
     *
     * @return true if there was one
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        if (vp == null) {
            return false;
        }
        View oldF = vp.findViewById(FULLSCREEN_ID);
        if (oldF == null) {
            return false;
        }
        GSYBaseVideoPlayer last = GSYVideoManager.instance().lastListener();
        if (last != null) {
            last.onBackFullscreen();
        } else {
            vp.removeView(oldF);
        }
        return true;
    }

    /** The full-screen player of this view's activity, or null. */
    public GSYBaseVideoPlayer getFullWindowPlayer() {
        Activity activity = scanForActivity(getContext());
        if (activity == null) {
            return null;
        }
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        if (vp == null) {
            return null;
        }
        View full = vp.findViewById(FULLSCREEN_ID);
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : null;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setHideKey(boolean hideKey) {
        mHideKey = hideKey;
    }

    /** The activity behind this view's context, or the context itself. */
    protected Context getActivityContext() {
        Activity activity = scanForActivity(getContext());
        return activity != null ? activity : getContext();
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    protected static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
