// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud), not served by any registry: speech synthesis without a server
// or a speaker. startSpeaking "reads" the text on the clock (200 ms a character at speed 50; the "speed" parameter,
// 1-100, scales it) and calls its listener as the SDK does: onSpeakBegin, onBufferProgress(100), onSpeakProgress every
// tenth of the text, onCompleted(null) at the end; pause/resume -> onSpeakPaused/onSpeakResumed. stopSpeaking and a
// new startSpeaking end the current text without onCompleted. Callbacks run on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class SpeechSynthesizer {
    private static final int MS_PER_CHAR_AT_SPEED_50 = 200;
    private static final int DEFAULT_SPEED = 50;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SpeechParams params = new SpeechParams();

    private SynthesizerListener listener;
    private int textLength;
    private long total;
    private long playedBefore;
    private long resumedAt;
    private boolean speaking;
    private boolean paused;
    private Runnable begin;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        return params.set(key, value);
    }

    public int startSpeaking(String text, final SynthesizerListener l) {
        stopSpeaking();
        listener = l;
        textLength = text == null ? 0 : text.length();
        int speed = Math.max(1, Math.min(100, params.getInt(SpeechConstant.SPEED, DEFAULT_SPEED)));
        total = (long) textLength * MS_PER_CHAR_AT_SPEED_50 * DEFAULT_SPEED / speed;
        playedBefore = 0;
        resumedAt = SystemClock.uptimeMillis();
        speaking = true;
        paused = false;
        begin = new Runnable() {
            @Override
            public void run() {
                resumedAt = SystemClock.uptimeMillis();
                l.onSpeakBegin();
                l.onBufferProgress(100, 0, textLength, null);
                tick.run();
            }
        };
        handler.post(begin);
        return ErrorCode.SUCCESS;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            SynthesizerListener l = listener;
            if (l == null || paused) {
                return;
            }
            long played = played();
            if (played >= total) {
                speaking = false;
                listener = null;
                l.onSpeakProgress(100, 0, textLength);
                l.onCompleted(null);
                return;
            }
            int percent = (int) (played * 100 / total);
            l.onSpeakProgress(percent, 0, (int) ((long) textLength * percent / 100));
            long step = Math.max(1, total / 10);
            handler.postDelayed(this, Math.min(step, total - played));
        }
    };

    private long played() {
        return playedBefore + SystemClock.uptimeMillis() - resumedAt;
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            playedBefore = played();
            paused = true;
            handler.removeCallbacks(tick);
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            resumedAt = SystemClock.uptimeMillis();
            if (listener != null) {
                listener.onSpeakResumed();
            }
            tick.run();
        }
    }

    public void stopSpeaking() {
        if (begin != null) {
            handler.removeCallbacks(begin);
            begin = null;
        }
        handler.removeCallbacks(tick);
        speaking = false;
        paused = false;
        listener = null;
    }

    /** True from startSpeaking until the text is read or stopped, paused or not. */
    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
