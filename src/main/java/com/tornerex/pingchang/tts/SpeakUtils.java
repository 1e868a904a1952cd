/*
 * Reads text aloud through an iFlytek SpeechSynthesizer, either as one string or as a list played
 * entry by entry. The constructor registers the app ID with SpeechUtility, loads the saved speed
 * and voice name, creates the synthesizer and applies parameters. speak and speakList set
 * speakType and speakingIndex. The completion callback reads them to either report the end at once
 * or start the next list entry. refreshVoiceSet reloads the saved speed and voice and reapplies
 * parameters only when one of them changed.
 */
package com.tornerex.pingchang.tts;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.sunflower.FlowerCollector;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * 语音播报相关类
 */
public class SpeakUtils {
    /**
     * Position in speakList of the entry now playing; speakList resets it to 0.
     */
    private int speakingIndex = 0;

    private int speakType = 0;//  0---单次;    1---列表

    private String speed = "";

    private String template = "";

    // 引擎类型
    private String mEngineType;
    private SpeechSynthesizer mTts;

    /**
     * Values here under speed_preference, pitch_preference, volume_preference and
     * stream_preference take precedence over the defaults in setParam.
     */
    private SharedPreferences mSharedPreferences;

    private OnSpeakCompleteListener listener;

    /**
     * Held by reference and read on every completion, so changing the list while it plays affects
     * later entries.
     */
    private List<String> speakList;



    // 语音合成监听器:  连接监听器，合成或播放进度相关回调
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {

        }

        // The error argument is not inspected, so a list advances after a failed entry just as
        // after a finished one.
        @Override
        public void onCompleted(SpeechError error) {
            // In single mode, every completion reaches the listener.
            if (speakType == 0){
                if (listener != null){
                    listener.onComplete();
                }
            }else if (speakType == 1){
                // Example: for a list of 3, completions move the index 0→1→2 and speak each entry.
                // At index 3, which equals the size, onComplete fires once.
                if (mTts != null && speakList != null && speakList.size() > 0){
                    speakingIndex ++ ;
                    if (speakList.size() > speakingIndex){
                        mTts.startSpeaking(speakList.get(speakingIndex), mTtsListener);
                    }else {
                        if (listener != null){
                            listener.onComplete();
                        }
                    }
                }
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private static final String APPID = "YOUR_IFLYTEK_APPID";
    private Context context;


    /**
     * The listener is stored here and receives onComplete for both single and list playback.
     */
    public SpeakUtils(Context context, OnSpeakCompleteListener listener){
        this.context = context;
        SpeechUtility.createUtility(context, "appid=" + APPID);
        this.listener = listener;

        speed = (String)SharedPreferencesUtil.getParam(context, "voice_speed_key", "65");
        template = (String)SharedPreferencesUtil.getParam(context, "voice_template_key", "vixy");
        initTTS();
    }


    private void initTTS(){
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(context, null);
        mSharedPreferences = context.getSharedPreferences("com.iflytek.setting",
                Context.MODE_PRIVATE);

        FlowerCollector.onEvent(context, "tts_play");
        //设置合成
        mEngineType="cloud";
        // 设置参数
        setParam();
    }

    /**
     * Compares the saved values case-insensitively with those in use. For example, a saved speed
     * of "80" against "65" updates both fields, reapplies parameters and returns true; no change
     * returns false.
     */
    public boolean refreshVoiceSet(){
        String  mSpeed = (String)SharedPreferencesUtil.getParam(context, "voice_speed_key", "65");
        String  mTemplate = (String)SharedPreferencesUtil.getParam(context, "voice_template_key", "vixy");
        if (speed.equalsIgnoreCase(mSpeed) && template.equalsIgnoreCase(mTemplate)){

            return false;
        }else {
            speed = mSpeed;
            template = mTemplate;
            setParam();
            return true;
        }

    }

    /**
     * Clears earlier parameters, then sets rdn=2 and the engine settings. If speed_preference
     * exists in the settings store, it wins over the saved speed, so refreshVoiceSet can return
     * true without changing the rate.
     */
    private void setParam(){
        // 清空参数
        mTts.setParameter("params", null);
        // 根据合成引擎设置相应参数
        mTts.setParameter("params", "rdn=2");
        // initTTS sets mEngineType to cloud, so the cloud branch is the one taken.
        if(mEngineType.equals("cloud")) {
            mTts.setParameter("engine_type", "cloud");
            //设置声音
            mTts.setParameter("voice_name",template);

            // 设置合成语速
            mTts.setParameter("speed", mSharedPreferences.getString("speed_preference", speed));
            // 设置合成音调
            mTts.setParameter("pitch", mSharedPreferences.getString("pitch_preference", "50"));
            // 设置合成音量
            mTts.setParameter("volume", mSharedPreferences.getString("volume_preference", "100"));
        }else {
            mTts.setParameter("engine_type", "local");
            // 设置本地合成发音人
            mTts.setParameter("voice_name", "");
        }

        //设置播放器音频流类型
        mTts.setParameter("stream_type", mSharedPreferences.getString("stream_preference", "3"));
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mTts.setParameter("audio_format","wav");
        // Synthesized audio is saved as tts.wav under msc on external storage.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory()+"/msc/tts.wav");
    }

    /**
     * Empty text is ignored. Otherwise this switches to single mode, so a list in progress stops
     * advancing and its next completion fires onComplete.
     */
    public void speak(String text){
        if (mTts != null && !TextUtils.isEmpty(text)){
            speakType = 0;
            mTts.startSpeaking(text, mTtsListener);
        }
    }

    /**
     * Does nothing until setSpeakList has given a non-empty list; otherwise it restarts from the
     * first entry.
     */
    public void speakList(){
        if (mTts != null && speakList != null && speakList.size()>0){
            speakType = 1;
            speakingIndex = 0;
            mTts.startSpeaking(speakList.get(speakingIndex), mTtsListener);
        }
    }
    public void setSpeakList(List<String> list){
        speakList = list;
    }

    public void stop(){
        if (mTts != null){
            mTts.stopSpeaking();
        }
    }

    public void pauseSpeak() {
        if (mTts != null) {
            mTts.pauseSpeaking();
        }
    }

    public boolean  isSpeaking(){
        if (mTts != null){
            return mTts.isSpeaking();
        }else {
            return false;
        }
    }

    public void speakResume(){
        if (mTts != null){
            mTts.resumeSpeaking();
        }
    }

    /**
     * Stops playback before releasing the synthesizer.
     */
    public void onDestroy(){
        if (mTts != null){
            mTts.stopSpeaking();
            mTts.destroy();
        }
    }

    public interface OnSpeakCompleteListener{
        void onComplete();
    }

}
