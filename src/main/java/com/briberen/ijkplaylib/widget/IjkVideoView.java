/*
 * Holds one IjkMediaPlayer at a time and tracks it with two fields. mCurrentState records what the
 * player is actually in, and mTargetState records what callers last asked for. Opening a source
 * releases the old player, builds a new one and starts asynchronous preparation. When preparation
 * finishes, the prepared callback compares the two states to decide whether to seek and play.
 * Internal listeners update the states and forward events to the listeners set from outside, and
 * onPause and onResume carry a host screen's pause across to playback.
 */
package com.briberen.ijkplaylib.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player view: opens its path in an {@link IjkMediaPlayer} and drives it the way a VideoView
 * does. Calls made before the player is prepared (start, seekTo) are kept and carried out once it
 * is. Player errors are passed on to the info listener with the error code as "what", which is
 * where {@link GPlayerView} looks for them.
 */
public class IjkVideoView extends FrameLayout {
    private static final String TAG = IjkVideoView.class.getSimpleName();

    public static final int RENDER_NONE = 0;
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;

    /**
     * isInPlaybackState treats ERROR, IDLE and PREPARING as states in which the player must not be
     * called.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private Uri mUri;
    private IMediaPlayer mMediaPlayer;
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    /**
     * Milliseconds to seek to once prepared. 0 means no pending seek, so a pending seek to the
     * very start looks the same as none.
     */
    private int mSeekWhenPrepared;
    private int mCurrentBufferPercentage;
    private int mRender = RENDER_SURFACE_VIEW;
    /**
     * Set by onPause when playback should restart in onResume. It is cleared by onResume and by
     * stopPlayback.
     */
    private boolean mResumePlaying;

    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRender(int render) {
        mRender = render;
    }

    public void setVideoPath(String path) {
        setVideoURI(TextUtils.isEmpty(path) ? null : Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        mUri = uri;
        // A new source drops any seek that was pending for the previous one.
        mSeekWhenPrepared = 0;
        openVideo();
    }

    private void openVideo() {
        // Passing false keeps mTargetState, so a start() asked for before the switch still takes
        // effect once the new source is prepared.
        release(false);
        if (mUri == null) {
            return;
        }
        IjkMediaPlayer player = new IjkMediaPlayer();
        player.setOnPreparedListener(mPreparedListener);
        player.setOnCompletionListener(mCompletionListener);
        player.setOnErrorListener(mErrorListener);
        player.setOnInfoListener(mInfoListener);
        player.setOnBufferingUpdateListener(mBufferingUpdateListener);
        player.setOnSeekCompleteListener(mSeekCompleteListener);
        // Assigned before setDataSource, so a later release() sees this player even if opening
        // fails below.
        mMediaPlayer = player;
        mCurrentBufferPercentage = 0;
        try {
            player.setDataSource(getContext(), mUri);
            player.setScreenOnWhilePlaying(true);
            player.prepareAsync();
            // Set only after prepareAsync returns. If an exception is thrown earlier, the catch
            // block sets the state instead.
            mCurrentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "Unable to open content: " + mUri, e);
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // A failure to open goes through the same error listener as a player error, so the
            // outside info listener receives MEDIA_ERROR_UNKNOWN with extra 0.
            mErrorListener.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private final IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            mCurrentState = STATE_PREPARED;
            int seekToPosition = mSeekWhenPrepared;
            if (seekToPosition != 0) {
                // mCurrentState is already PREPARED at this point, so seekTo goes straight to the
                // player and clears mSeekWhenPrepared.
                seekTo(seekToPosition);
            }
            // Plays only if start() was called while preparing. Otherwise the prepared player
            // waits at the start or at the seek target.
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private final IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            // The target becomes COMPLETED as well, so nothing recorded earlier restarts playback
            // by itself.
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        }
    };

    private final IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mp, what, extra);
            }
            // Returns true, which marks the info as handled whether or not an outside listener is
            // set.
            return true;
        }
    };

    private final IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            Log.d(TAG, "Error: " + what + "," + extra);
            // Both states become ERROR, so isInPlaybackState blocks every player call until a new
            // source is opened.
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mp, what, extra);
            }
            return true;
        }
    };

    private final IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            // Read by getBufferPercentage. openVideo resets it to 0 for each new player.
            mCurrentBufferPercentage = percent;
        }
    };

    private final IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            if (mOnSeekCompleteListener != null) {
                mOnSeekCompleteListener.onSeekComplete(mp);
            }
        }
    };

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setOnSeekCompleteListener(IMediaPlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    /**
     * Releases the player.
     *
     * @param cleartargetstate also forget that playing was asked for
     */
    public void release(boolean cleartargetstate) {
        // Nothing happens when no player is open, so in that case the target state is kept even if
        // cleartargetstate is true.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    /**
     * Unlike release(true), this also clears the pending resume, so a later onResume does nothing.
     */
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
        mResumePlaying = false;
    }

    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        // The target is recorded even when the player cannot start yet. The prepared listener
        // reads it and starts playback then.
        mTargetState = STATE_PLAYING;
    }

    public void pause() {
        if (isInPlaybackState()) {
            // The player is paused only if it is really playing. A prepared player that was never
            // started stays PREPARED.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mCurrentState = STATE_PAUSED;
            }
        }
        // A PAUSED target stops a player that is still preparing from starting once it is ready.
        mTargetState = STATE_PAUSED;
    }

    /**
     * Pauses with the host screen; {@link #onResume()} plays on if it was playing.
     */
    public void onPause() {
        // Example: onPause during preparation after start() gives true even though isPlaying() is
        // false. The pause() below turns the target into PAUSED and would otherwise lose the
        // request to play.
        mResumePlaying = isPlaying() || (mTargetState == STATE_PLAYING && mCurrentState == STATE_PREPARING);
        pause();
    }

    public void onResume() {
        if (mResumePlaying) {
            mResumePlaying = false;
            // start() either plays at once or, while the player is still preparing, sets the
            // target so that the prepared listener plays.
            start();
        }
    }

    public int getDuration() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getDuration();
        }
        // -1 means no duration is known: there is no player, it is still preparing, or it is in
        // error.
        return -1;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        // 0 whenever the player cannot be queried.
        return 0;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            // Kept until the prepared listener runs. A later call overwrites it, so only the last
            // seek asked for is applied.
            mSeekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getBufferPercentage() {
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    private boolean isInPlaybackState() {
        // The player may be queried or driven only in PREPARED, PLAYING, PAUSED and
        // PLAYBACK_COMPLETED.
        return mMediaPlayer != null
                && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }
}
