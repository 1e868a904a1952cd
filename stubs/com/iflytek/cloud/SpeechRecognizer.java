// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud), not served by any registry: dictation without a microphone or
// server. What it "hears" is the text given to setStandInSpeech. startListening -> onBeginOfSpeech, onVolumeChanged and
// a first result (isLast false) holding that text; stopListening, or vad_eos ms without a stop -> onEndOfSpeech and the
// last result (isLast true, no words). With no text set nothing is heard: vad_bos ms later (or at stopListening)
// onError(MSP_ERROR_NO_DATA). Results are in iFlytek's dictation JSON:
// {"sn":1,"ls":false,"bg":0,"ed":0,"ws":[{"bg":0,"cw":[{"sc":0,"w":"text"}]}]}. Callbacks run on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {
    private static final int DEFAULT_VAD_BOS = 5000;
    private static final int DEFAULT_VAD_EOS = 1800;
    private static final int SPEAKING_VOLUME = 12;

    private static volatile String standInSpeech;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SpeechParams params = new SpeechParams();
    private RecognizerListener listener;
    private boolean listening;
    private boolean heard;
    private int sn;
    private Runnable begin;

    private SpeechRecognizer() {
    }

    /** What the microphone hears in the following sessions; null or "" for silence. */
    public static void setStandInSpeech(String text) {
        standInSpeech = text;
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        return params.set(key, value);
    }

    public int startListening(final RecognizerListener l) {
        cancel();
        listener = l;
        listening = true;
        heard = false;
        sn = 0;
        final String speech = standInSpeech;
        begin = new Runnable() {
            @Override
            public void run() {
                l.onBeginOfSpeech();
                if (TextUtils.isEmpty(speech)) {
                    l.onVolumeChanged(0, new byte[0]);
                } else {
                    l.onVolumeChanged(SPEAKING_VOLUME, new byte[0]);
                    heard = true;
                    l.onResult(new RecognizerResult(result(++sn, false, speech)), false);
                }
            }
        };
        handler.post(begin);
        if (TextUtils.isEmpty(speech)) {
            handler.postDelayed(end, params.getInt(SpeechConstant.VAD_BOS, DEFAULT_VAD_BOS));
        } else {
            handler.postDelayed(end, params.getInt(SpeechConstant.VAD_EOS, DEFAULT_VAD_EOS));
        }
        return ErrorCode.SUCCESS;
    }

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    public void stopListening() {
        if (listening) {
            removePending();
            listening = false;
            handler.post(end);
        }
    }

    private void finish() {
        listening = false;
        RecognizerListener l = listener;
        listener = null;
        if (l == null) {
            return;
        }
        l.onEndOfSpeech();
        if (heard) {
            l.onResult(new RecognizerResult(result(++sn, true, null)), true);
        } else {
            l.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA));
        }
    }

    public boolean isListening() {
        return listening;
    }

    /** Ends the session without results. */
    public void cancel() {
        removePending();
        listening = false;
        listener = null;
    }

    private void removePending() {
        if (begin != null) {
            handler.removeCallbacks(begin);
            begin = null;
        }
        handler.removeCallbacks(end);
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private static String result(int sn, boolean last, String words) {
        try {
            JSONObject json = new JSONObject();
            json.put("sn", sn);
            json.put("ls", last);
            json.put("bg", 0);
            json.put("ed", 0);
            JSONArray ws = new JSONArray();
            if (!TextUtils.isEmpty(words)) {
                JSONObject cw = new JSONObject();
                cw.put("sc", 0);
                cw.put("w", words);
                JSONObject word = new JSONObject();
                word.put("bg", 0);
                word.put("cw", new JSONArray().put(cw));
                ws.put(word);
            }
            json.put("ws", ws);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
