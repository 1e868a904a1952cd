/*
 * Binds a phone number to a third-party account and logs the user in with it. The SerialThirdInfo
 * passed under EX_THIRD supplies the open account fields. The user first requests an SMS code with
 * getCode, then login posts the code, the phone number and those fields. After the code is sent, a
 * Handler ticks once per second, showing the count on btnCode and re-enabling it when the count
 * runs out. A non-null user from the server is stored through UserManager, RESULT_OK is set and
 * the activity finishes.
 */
package com.tornerex.pingchang.ui.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.SerialThirdInfo;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.login_et_phone)
    protected CustomFontEditText etPhone;
    @BindView(R.id.login_et_code)
    protected CustomFontEditText etCode;
    @BindView(R.id.login_btn_code)
    protected CustomFontTextView btnCode;
    @BindView(R.id.login_btn_login)
    protected CustomFontTextView btnLogin;

    private SerialThirdInfo thirdInfo;

    //handler
    private final int WHAT_TIMW = 901;
    /**
     * In parseMsg this stops the count and re-enables btnCode at once.
     */
    private final int WHAT_TIMW_STOP = 902;

    /**
     * Number of one-second ticks before the code button can be used again.
     */
    private final int Time_Count = 60;//一分钟
    /**
     * Ticks counted since the last successful code request; reset to 0 in getCode's success
     * callback.
     */
    private int time;

    private Handler handler;

    public static final String EX_THIRD = "ex_third";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this);
        thirdInfo = (SerialThirdInfo) getIntent().getSerializableExtra(EX_THIRD);

        // Created without a Looper argument, the Handler uses the current thread's looper, here
        // the main one, so parseMsg runs on the UI thread and may touch the views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null)
                    parseMsg(msg);
            }
        };

        // login reads every open field from thirdInfo, so without it the activity shows an error
        // toast and closes.
        if (thirdInfo == null) {
            toast("\u9519\u8bef\u7684\u7b2c\u4e09\u65b9\u767b\u5f55\u4fe1\u606f");
            finish();
        }
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_bind_phone);
        // Fills the fields annotated with @BindView and wires the @OnClick handler.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Pending ticks are dropped first, so no tick reaches btnCode after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @OnClick({R.id.login_btn_code, R.id.login_btn_login, R.id.login_img_back})
    public void loginClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn_code://获取验证码
                if (checkPhone()) {
                    getCode();
                }
                break;
            case R.id.login_btn_login://登录
                // && stops at the first failing check, so only one error toast appears.
                if (checkPhone() && checkCode()) {
                    login();
                }
                break;
            case R.id.login_img_back://返回
                finish();
                break;
        }
    }

    private boolean checkPhone() {
        boolean isCan = false;
        // matches must cover the whole text: an optional leading 0, then 11 to 19, then nine
        // digits. "13812345678" and "013812345678" pass, while "12345" and "10812345678" fail.
        if (!TextUtils.isEmpty(etPhone.getText().toString())
                && etPhone.getText().toString().matches("0?(11|12|13|14|15|16|17|18|19)[0-9]{9}")
                ) {
            isCan = true;
        } else {
            toast(R.string.please_input_valued_phone);
        }
        return isCan;
    }

    private boolean checkCode() {
        boolean isCan = false;
        // The code is only checked for being non-empty; the server validates it.
        if (!TextUtils.isEmpty(etCode.getText().toString())) {
            isCan = true;
        } else {
            toast(R.string.please_input_code);
        }
        return isCan;
    }

    /**
     * 获取验证码
     */
    @SuppressWarnings("unchecked")
    private synchronized void getCode() {
        // Disabled before the request so repeated taps send one request; it is re-enabled on error
        // or when the count ends.
        btnCode.setEnabled(false);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("phoneNumber", etPhone.getText().toString());
        NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "getAuthCode", params, new AbsNetCallBack<SingleResult>(null) {
            @Override
            public void onSuc(SingleResult result) {
                time = 0;
                // The first tick arrives one second after the code is sent.
                handler.sendEmptyMessageDelayed(WHAT_TIMW, 1000);
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                toast(R.string.get_verification_failed);
                btnCode.setEnabled(true);
            }
        });
    }

    /**
     * 登录
     */
    private synchronized void login() {
        // Stays disabled until one of the callbacks below restores it, whichever way the request
        // ends.
        btnLogin.setEnabled(false);
        showProgress("\u6b63\u5728\u767b\u5f55\u4e2d...");
        ArrayMap<String, Object> para = new ArrayMap<>();
        para.put("isOpenLogin", true);
        para.put("openAvatar", thirdInfo.getOpenAvatar());
        para.put("openId", thirdInfo.getOpenId());
        para.put("openName", thirdInfo.getOpenName());
        para.put("openType", thirdInfo.getOpenType());
        para.put("authCode", etCode.getText().toString());
        para.put("phoneNumber", etPhone.getText().toString());
        NetUtils.getNetAdapter().postLogin(getOwnerName(), para, new AbsNetCallBack<FUsers>(null) {
            @Override
            public void onSuc(FUsers fUsers) {
                if (fUsers != null) {
                    btnLogin.setEnabled(true);
                    toast(R.string.login_suc);
                    // The third-party avatar is used only when the server returned none.
                    if (TextUtils.isEmpty(fUsers.getAvatar()) && !TextUtils.isEmpty(thirdInfo.getOpenAvatar())) {
                        fUsers.setAvatar(thirdInfo.getOpenAvatar());
                    }
                    // Records which third-party account type this user is bound with.
                    fUsers.setBindType(thirdInfo.getOpenType());
                    UserManager.getInstance().setUser(BindPhoneActivity.this, fUsers);
                    closeProgress();
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    btnLogin.setEnabled(true);
                    closeProgress();
                    toast(R.string.bind_phone_failed);
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                btnLogin.setEnabled(true);
                closeProgress();
                toast(R.string.bind_phone_failed);
            }

            @Override
            public FUsers doInBackground(FUsers fUsers) {
                return super.doInBackground(fUsers);
            }
        });
    }

    private void parseMsg(Message msg) {
        int what = msg.what;
        if (what == WHAT_TIMW) {
            // Clearing before re-posting keeps at most one tick pending, even if getCode succeeded
            // twice.
            handler.removeMessages(WHAT_TIMW);
            time++;
            // Trace: time goes 1, 2 and so on up to 60, and each of these ticks shows the count
            // and posts the next one. The 61st tick makes time 61 > 60, resets the text and
            // enables the button, roughly 61 seconds after the send.
            if (time > Time_Count) {
                btnCode.setText(R.string.get_agin);
                btnCode.setEnabled(true);
            } else {
                handler.sendEmptyMessageDelayed(WHAT_TIMW, 1000);
                btnCode.setText(String.format(getString(R.string.has_send_s), time));
            }

        } else if (what == WHAT_TIMW_STOP) {
            handler.removeMessages(WHAT_TIMW);
            btnCode.setEnabled(true);
        }
    }
}
