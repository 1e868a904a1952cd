/*
 * Records Mandarin speech through an iFlytek SpeechRecognizer and hands the recognized text to an
 * OnVoiceRecordListener. The constructor asks for RECORD_AUDIO. startRecord clears the previous
 * session, recreates the recognizer if it was released, reapplies parameters and starts listening.
 * Each result is parsed by JsonParser and stored under its sn field, and the stored pieces are
 * joined into voiceTxt. stopRecord only ends capture and reports page end and pause to
 * FlowerCollector; it does not release the recognizer.
 */
package com.tornerex.pingchang.tts;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.sunflower.FlowerCollector;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.ui.utils.JsonParser;
import com.tornerex.pingchang.ui.utils.PermissionUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps iFlytek dictation for one activity. After the last result reaches a listener, destroy()
 * releases the recognizer; the next startRecord creates a new one.
 */
public class SpeachUtils {
    private BaseActivity activity;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private PermissionUtils mPermissionUtils;

    private SpeechRecognizer mIat;// 语音识别器

    private String mEngineType = "cloud"; // 引擎类型
    /**
     * Holds the last startListening return code; a non-zero value is shown to the user in a toast.
     */
    private int ret = 0; // 函数调用返回值

    private OnVoiceRecordListener listener;

    /**
     * Reset to empty by startRecord and rebuilt from all stored pieces on every result.
     */
    private String voiceTxt;

    //听写监听器 识别结束、实时音量、会话事件等回调接口。
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
        }
        @Override
        public void onError(SpeechError error) {
        }
        @Override
        public void onEndOfSpeech() {
        }
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
            // With no listener set, the recognizer is kept after the last result and reused by the
            // next startRecord.
            if (isLast && listener != null) {
                destroy();
            }
        }
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * The permission check runs first, then the recognizer is created whatever the check returned.
     */
    public SpeachUtils(BaseActivity context) {
        this.activity = context;
        checkRecordPermission();
        mIat = SpeechRecognizer.createRecognizer(context, null);

    }

    public void startRecord(){
        mIatResults.clear();
        voiceTxt = "";
        // Null after destroy, whether called directly or after the last result, so a fresh
        // recognizer is built.
        if (mIat == null) {
            mIat = SpeechRecognizer.createRecognizer(activity, null);
        }
        // Parameters belong to the recognizer instance, so a recreated one needs them set again
        // before listening.
        setParam();
        ret = mIat.startListening(mRecognizerListener);
        if (ret != 0) {
            toast("识别失败,错误码："+ret);
        }
    }

    public void stopRecord(){
        if (null != mIat) {
            // 停止录音
            if (mIat.isListening()) {
                mIat.stopListening();
            }
        }
        // These run even when no recognizer exists.
        FlowerCollector.onPageEnd("");
        FlowerCollector.onPause(activity);
    }


    //check record permission status
    private void checkRecordPermission() {
        mPermissionUtils = new PermissionUtils(activity);
        mPermissionUtils.addPermission("android.permission.RECORD_AUDIO");
        mPermissionUtils.setPermissionListener(new PermissionUtils.PermissionListener() {
            @Override
            public void onUserRefusesPermissions() {
                toast("用户拒绝了权限，无法使用录音功能, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");

            }
        });
        // Below API 23 a false result cannot come from a runtime prompt, so the refusal is shown
        // here directly; from API 23 this branch shows nothing.
        if (!mPermissionUtils.checkAndRequestPermissions()) {
            if (Build.VERSION.SDK_INT <23){
                toast("用户拒绝了权限，无法使用录音功能, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        }
    }

    /**
     * Cancels the current session before releasing the engine, then clears the field so
     * startRecord builds a new recognizer and stopRecord skips it.
     */
    public void destroy(){
        if( null != mIat ){
            // 退出时释放连接
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
    }

    /**
     * Empty or null text shows no toast.
     */
    public void toast(String text){
        if (!TextUtils.isEmpty(text))
            Toast.makeText(activity,text,Toast.LENGTH_SHORT).show();
    }

    /**
     * 参数设置
     */
    public void setParam(){
        // 清空参数
        mIat.setParameter("params", null);

        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "4000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "3000");
    }


    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        // sn orders the pieces; it stays null if the result is not valid JSON, and LinkedHashMap
        // accepts null as a key.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Pieces keep arrival order and a repeated sn overwrites its own slot: sn 1 "今天" then sn 2
        // "天气" give voiceTxt "今天天气".
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        voiceTxt = resultBuffer.toString();
        // Reached on every onResult, whether or not isLast is set. A result that adds text hands
        // the listener the joined text so far.
        if (listener != null && !TextUtils.isEmpty(text)){
            listener.OnRecordBack(voiceTxt);
        }
    }

    public OnVoiceRecordListener getListener() {
        return listener;
    }

    public void setVoiceRecordListener(OnVoiceRecordListener listener) {
        this.listener = listener;
    }

    /**
     * OnRecordBack may run several times in one session, each time with the whole text so far.
     */
    public interface OnVoiceRecordListener{
        void OnRecordBack(String txt);
    }

}
