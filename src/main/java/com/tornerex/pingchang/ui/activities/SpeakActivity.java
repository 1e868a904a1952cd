/*
 * Runs a hold-to-talk voice search screen. Pressing the knob starts a speech recognizer set up by
 * setParam. Each partial result goes into mIatResults under its sn value, and the pieces are
 * joined into search. Releasing the knob finishes the activity, putting search in the result
 * Intent under SEARCH_KEY. Volume callbacks drive the mic image through mHandler, and the record
 * permission is requested before the recognizer is created.
 */
package com.tornerex.pingchang.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.sunflower.FlowerCollector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.ui.utils.JsonParser;
import com.tornerex.pingchang.ui.utils.PermissionUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音搜索 Activity
 */
public class SpeakActivity extends BaseActivity implements View.OnTouchListener
{
    /**
     * Milliseconds between refreshes of the mic image by mUpdateMicStatusTimer.
     */
    private final static long SPACE = 200;
    @BindView(R.id.speak_change_big)
    protected ImageView speak_change;
    @BindView(R.id.speak_knob)
    protected CustomFontTextView speak_knob;
    @BindView(R.id.speak_condition)
    protected CustomFontTextView speak_condition;

    /**
     * Three level images, where index 0 to 2 is the volume divided by 8 and capped at 2.
     */
    private Drawable micImages[];
    private int voice;

    private SpeechRecognizer mIat;
    private PermissionUtils mPermissionUtils;

    /**
     * The LinkedHashMap keeps insertion order, so joined pieces follow the order of the first
     * arrival of each sn.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private String mEngineType = "cloud";

    private int ret = 0;

    /**
     * True while the knob is held, and cancelClick ignores taps meanwhile.
     */
    private boolean isTouching;

    public static final String SEARCH_KEY = "search_key";

    private String search;

    private final Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            int what = msg.what;
            // Example: volume 12 gives 12 / 8 = 1, the small circle. Volume 30 gives 3, which is
            // capped to 2, the big circle.
            if (what > 2) what = 2;
            speak_change.setImageDrawable(micImages[what]);
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The permission result can call startRecord, which needs mIat, and initView creates it
        // right after this.
        checkRecordPermission();

        initView();
    }

    @Override
    protected void initInject()
    {
        setContentView(R.layout.activity_speak);

        ButterKnife.bind(this);
    }

    @Override
    protected void onResume()
    {
        com.iflytek.sunflower.FlowerCollector.onResume(this);
        com.iflytek.sunflower.FlowerCollector.onPageStart("");
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        com.iflytek.sunflower.FlowerCollector.onPageEnd("");
        com.iflytek.sunflower.FlowerCollector.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Stops the self-reposting refresh so it does not touch views after destruction.
        mHandler.removeCallbacks(mUpdateMicStatusTimer);

        if (null != mIat)
        {
            // 退出时释放连接
            mIat.cancel();
            mIat.destroy();
        }
    }

    @OnClick(R.id.speak_cancel)
    public void cancelClick(View v)
    {
        switch (v.getId())
        {
            case R.id.speak_cancel:
                // Ignored mid-recording, so a stray tap cannot close the screen while the user is
                // speaking.
                if (!isTouching)
                    onBackPressed();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        boolean consume = true;
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                // Each press starts a new session, and startRecord clears the previous pieces.
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                // On release, recognized text is returned if any has arrived; otherwise the user
                // is asked to retry. This holds also when recognition already stopped by itself.
                if (mIat.isListening())
                    mIat.stopListening();
                if (!TextUtils.isEmpty(search))
                {
                    setResultes(1);
                } else
                    toast("没听清,请重试");

                isTouching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            // CANCEL and OUTSIDE fall through to default, so both clear isTouching and report the
            // event as not consumed.
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
            case MotionEvent.ACTION_OUTSIDE:
                isTouching = false;
            default:
                consume = false;
                break;
        }
        return consume;
    }

    private void initView()
    {
        speak_knob.setOnTouchListener(this);

        // The null argument is the init listener, so no init callback is received.
        mIat = SpeechRecognizer.createRecognizer(this, null);

        // Array order matches the level index used in handleMessage.
        micImages = new Drawable[]{getResources().getDrawable(R.mipmap.icon_search_voiceing),
                getResources().getDrawable(R.mipmap.icon_speak_small_circle),
                getResources().getDrawable(R.mipmap.icon_speak_big_circle)};
    }

    private void checkRecordPermission()
    {
        mPermissionUtils = new PermissionUtils(this);
        mPermissionUtils.addPermission(Manifest.permission.RECORD_AUDIO);
        mPermissionUtils.setPermissionListener(new PermissionUtils.PermissionListener()
        {
            @Override
            public void onUserRefusesPermissions()
            {
                toast("用户拒绝了权限，无法使用录音功能, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        });

        if (!mPermissionUtils.checkAndRequestPermissions())
        {
            // Below API 23 there is no runtime prompt, so a false check is reported at once
            // instead of waiting for a dialog result.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            {
                toast("用户拒绝了权限，无法使用录音功能, 如需重新授予权限，请进入手机的“设置-应用程序-SiChuanFocus2Android”中打开权限");
            }
        }
    }

    private void startRecord()
    {
        // Without this, pieces from an earlier press would be joined into the new search.
        mIatResults.clear();
        setParam();
        ret = mIat.startListening(mRecognizerListener);
        if (ret != ErrorCode.SUCCESS)
        {
            toast("识别失败,错误码：" + ret);
        }

    }

    /**
     * Called before every startListening, so each session starts from the same settings.
     */
    public void setParam()
    {

        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置方言
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "1500");
    }


    private void printResult(RecognizerResult results)
    {
        // The JSON is parsed twice, once for the text and once for the sn field. If the sn read
        // fails, the piece is stored under a null key.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try
        {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e)
        {
            e.printStackTrace();
        }

        // A later result with the same sn replaces that piece. Example: sn 1 holding "ab" and sn 2
        // holding "cd" join to "abcd".
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet())
        {
            resultBuffer.append(mIatResults.get(key));
        }

        search = resultBuffer.toString();
    }

    private RecognizerListener mRecognizerListener = new RecognizerListener()
    {

        @Override
        public void onBeginOfSpeech()
        {
        }

        @Override
        public void onError(SpeechError error)
        {
        }

        @Override
        public void onEndOfSpeech()
        {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast)
        {
            // Every result updates search, final or not, so releasing early still returns what has
            // arrived.
            printResult(results);
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data)
        {
            voice = volume;
            updateVoiceStatus(voice);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj)
        {
        }
    };

    private Runnable mUpdateMicStatusTimer = new Runnable()
    {
        @Override
        public void run()
        {
            updateVoiceStatus(voice);
        }
    };

    /**
     * The timer calls this method, which posts the timer again. After the first volume callback
     * the image keeps refreshing every SPACE ms from the last stored volume until onDestroy
     * removes it.
     */
    private void updateVoiceStatus(int voice)
    {

        mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        JLog.e("voice=" + voice);
        mHandler.sendEmptyMessage(voice / 8);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        switch (requestCode)
        {
            case PermissionUtils.PERMISSIONS_REQUEST_CODE:
                String msg = "本页面的语音功能需要用到录音权限";
                // When the grant succeeds, recording starts at once.
                if (mPermissionUtils.recheckPermissions(grantResults, msg))
                {
                    startRecord();
                }
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // -1 skips the extra, so the caller gets no search text.
        setResultes(-1);
        super.onBackPressed();
    }

    /**
     * Always sets result code 1 on the launching Intent and finishes. Only a positive pos with
     * non-empty search adds SEARCH_KEY, so callers tell success apart by that extra.
     */
    private void setResultes(int pos)
    {
        Intent intent = getIntent();
        if (pos > 0 && !TextUtils.isEmpty(search))
            intent.putExtra(SEARCH_KEY, search);

        setResult(1, intent);
        finish();
    }
}
