// Stand-in for ijkplayer (tv.danmaku.ijk.media.player), not served by any registry: a player that decodes and draws nothing.
// It keeps the data source, the state, the position (which runs on the clock while started) and a plain duration,
// and calls its listeners on the main looper as the real player does: prepareAsync -> onBufferingUpdate(100), onPrepared;
// the first start -> onInfo(MEDIA_INFO_VIDEO_RENDERING_START); seekTo -> onSeekComplete; the end -> onCompletion;
// preparing without a data source -> onError(MEDIA_ERROR_UNKNOWN). Every source lasts 60 s; rtmp/rtsp sources are live
// and have no duration and no end.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

public final class IjkMediaPlayer implements IMediaPlayer {
    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PREPARED = 3;
    private static final int STATE_STARTED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_COMPLETED = 6;
    private static final int STATE_STOPPED = 7;
    private static final int STATE_END = 8;
    private static final int STATE_ERROR = 9;

    /**
     * Every prepared source reports 640x360 with a 1:1 sample aspect, where ijkplayer reports the
     * stream's own size.
     */
    private static final int VIDEO_WIDTH = 640;
    private static final int VIDEO_HEIGHT = 360;
    private static final float FRAMES_PER_SECOND = 25f;

    /**
     * Every non-live source gets this fixed 60000 ms, where ijkplayer reads the duration from the
     * stream.
     */
    private static final long SOURCE_DURATION = 60000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private String dataSource;
    private int state = STATE_IDLE;
    private long duration;
    private long position;
    private long startedAt;
    private boolean rendered;
    private boolean looping;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_STARTED) {
                return;
            }
            if (looping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            }
            position = duration;
            state = STATE_COMPLETED;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public IjkMediaPlayer() {
    }

    /** Native libraries: there are none to load in the stand-in. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    /**
     * The holder and surface are ignored and nothing is drawn, unlike ijkplayer, which renders
     * decoded frames onto them.
     */
    @Override
    public void setDisplay(SurfaceHolder sh) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        setDataSource(uri == null ? null : uri.toString());
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        // The headers are dropped; ijkplayer passes them on with the request for the stream.
        setDataSource(context, uri);
    }

    @Override
    public void setDataSource(String path) throws IOException {
        if (state != STATE_IDLE) {
            throw new IllegalStateException("setDataSource in state " + state);
        }
        dataSource = path;
        state = STATE_INITIALIZED;
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        if (state != STATE_INITIALIZED && state != STATE_STOPPED) {
            throw new IllegalStateException("prepareAsync in state " + state);
        }
        state = STATE_PREPARING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_PREPARING) {
                    return;
                }
                if (TextUtils.isEmpty(dataSource)) {
                    state = STATE_ERROR;
                    if (onErrorListener == null || !onErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0)) {
                        if (onCompletionListener != null) {
                            onCompletionListener.onCompletion(IjkMediaPlayer.this);
                        }
                    }
                    return;
                }
                duration = isLiveSource(dataSource) ? 0 : SOURCE_DURATION;
                position = 0;
                rendered = false;
                state = STATE_PREPARED;
                if (onVideoSizeChangedListener != null) {
                    onVideoSizeChangedListener.onVideoSizeChanged(IjkMediaPlayer.this, VIDEO_WIDTH, VIDEO_HEIGHT, 1, 1);
                }
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    private static boolean isLiveSource(String path) {
        String lower = path.toLowerCase();
        return lower.startsWith("rtmp:") || lower.startsWith("rtsp:");
    }

    @Override
    public void start() throws IllegalStateException {
        if (state == STATE_STARTED) {
            return;
        }
        if (state != STATE_PREPARED && state != STATE_PAUSED && state != STATE_COMPLETED) {
            throw new IllegalStateException("start in state " + state);
        }
        if (state == STATE_COMPLETED && position >= duration) {
            position = 0;
        }
        state = STATE_STARTED;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (!rendered) {
            rendered = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onInfoListener != null && state != STATE_END) {
                        onInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (duration > 0) {
            handler.postDelayed(completion, Math.max(0, duration - position));
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        position = getCurrentPosition();
        handler.removeCallbacksAndMessages(null);
        state = STATE_STOPPED;
    }

    @Override
    public void pause() throws IllegalStateException {
        if (state == STATE_STARTED) {
            position = getCurrentPosition();
            handler.removeCallbacks(completion);
            state = STATE_PAUSED;
        }
    }

    /**
     * Ignored; ijkplayer keeps the screen on through the display's holder while playing.
     */
    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public int getVideoWidth() {
        return state >= STATE_PREPARED && state <= STATE_COMPLETED ? VIDEO_WIDTH : 0;
    }

    @Override
    public int getVideoHeight() {
        return state >= STATE_PREPARED && state <= STATE_COMPLETED ? VIDEO_HEIGHT : 0;
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    @Override
    public void seekTo(long msec) throws IllegalStateException {
        if (state < STATE_PREPARED || state > STATE_COMPLETED) {
            throw new IllegalStateException("seekTo in state " + state);
        }
        long target = Math.max(0, msec);
        if (duration > 0) {
            target = Math.min(target, duration);
        } else {
            target = 0;
        }
        position = target;
        if (state == STATE_STARTED) {
            startedAt = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null && state != STATE_END) {
                    onSeekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        if (state == STATE_STARTED) {
            long now = position + SystemClock.uptimeMillis() - startedAt;
            return duration > 0 ? Math.min(now, duration) : now;
        }
        return position;
    }

    @Override
    public long getDuration() {
        return state >= STATE_PREPARED && state <= STATE_STOPPED ? duration : 0;
    }

    /**
     * A fixed 25 while started and 0 otherwise; ijkplayer reports the measured decode rate.
     */
    public float getVideoDecodeFramesPerSecond() {
        return state == STATE_STARTED ? FRAMES_PER_SECOND : 0f;
    }

    /** Nothing is decoded, so no bit rate is measured. */
    public long getBitRate() {
        return 0;
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = STATE_END;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public void reset() {
        handler.removeCallbacksAndMessages(null);
        state = STATE_IDLE;
        dataSource = null;
        duration = 0;
        position = 0;
        rendered = false;
    }

    /**
     * Ignored, as no audio is played; ijkplayer applies the volume to its audio output.
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    /**
     * Only the player name, the duration in microseconds and a zero bit rate are filled; ijkplayer
     * also gives codec and decoder details.
     */
    @Override
    public MediaInfo getMediaInfo() {
        MediaInfo info = new MediaInfo();
        info.mMediaPlayerName = "ijkplayer";
        info.mMeta = new IjkMediaMeta();
        info.mMeta.mDurationUS = duration * 1000;
        info.mMeta.mBitrate = getBitRate();
        return info;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
