/*
 * Signs the user in either with a phone number plus an SMS verification code, or through a QQ,
 * Weibo or WeChat authorization, and both routes end in the same login request. On the phone
 * route, loginClick validates the input and getCode requests a code, which starts a countdown
 * ticked once a second through handler and parseMsg. On the third-party route, thirdLoginClick
 * sets openType and platform, authorize asks the platform for user info, and the
 * PlatformActionListener callbacks post to handlerLogin, whose completion case passes the
 * platform's PlatformDb to login. A successful login stores the user and finishes with RESULT_OK.
 * A 402 error on a third-party login opens BindPhoneActivity, and an OK result from that screen
 * also finishes this one.
 */
package com.tornerex.pingchang.ui.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.SerialThirdInfo;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.entity.Clickable;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;

public class LoginActivity extends BaseActivity implements PlatformActionListener {

    @BindView(R.id.login_thir_qq)
    protected ImageView qq;
    @BindView(R.id.login_thir_wb)
    protected ImageView wb;
    @BindView(R.id.login_thir_wx)
    protected ImageView wx;
    @BindView(R.id.login_et_phone)
    protected CustomFontEditText etPhone;
    @BindView(R.id.login_et_code)
    protected CustomFontEditText etCode;
    @BindView(R.id.login_btn_code)
    protected CustomFontTextView btnCode;
    @BindView(R.id.login_btn_login)
    protected CustomFontTextView btnLogin;
    @BindView(R.id.agree_check)
    protected CheckBox agreeCheck;
    @BindView(R.id.content)
    protected CustomFontTextView content;

    /**
     * Length of the code countdown in ticks. getCode resets time to 0, and each tick increments it
     * and re-enables btnCode once time exceeds 60, so the button shows 1 to 60 and frees up on the
     * 61st tick, about 61 seconds after the request returns.
     */
    private final int Time_Count = 60;
    /**
     * Tick counter for the countdown, counting up from 0.
     */
    private int time;
    private Handler handler;
    /**
     * Message codes for handler: WHAT_TIMW drives one countdown tick, WHAT_TIMW_STOP cancels
     * pending ticks and re-enables btnCode, and WHAT_LOGIN_THIRD carries a PlatformDb into login.
     */
    private final int WHAT_TIMW = 901;
    private final int WHAT_TIMW_STOP = 902;
    private final int WHAT_LOGIN_THIRD = 903;
    /**
     * Request code for BindPhoneActivity, matched in onActivityResult.
     */
    private final int CODE_REQUEST_BIND = 301;
    /**
     * netCode for which the login error callback hands third-party data to the phone-binding
     * screen instead of showing a failure toast.
     */
    private final int CODE_ERROR_THIRD = 402;
    /**
     * Non-cancelable dialog set up in onCreate. The platform callbacks and handlerLogin dismiss
     * it, while login itself uses showProgress and closeProgress.
     */
    private ProgressDialog dialog;

    private boolean isGettingCode;//是否正在点击获取验证码
    private boolean isLogining;//是否正在登陆

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread, so countdown ticks and WHAT_LOGIN_THIRD messages run where
        // views may be touched. Null messages are ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (null != msg) {
                    parseMsg(msg);
                }
            }
        };
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new ProgressDialog(this);
        dialog.setTitle("登录中...");
        dialog.setCancelable(false);
        initRule();
    }

    @Override
    protected void onDestroy() {
        // Dropping every pending message stops countdown ticks from touching btnCode after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initInject() {
        // The fields marked with BindView stay null until ButterKnife.bind runs against this
        // layout, so the layout must be set first.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the binding screen means login finished there, so this screen passes
        // OK on to its own caller and closes.
        if (requestCode == CODE_REQUEST_BIND && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.login_thir_qq, R.id.login_thir_wb, R.id.login_thir_wx})
    public void thirdLoginClick(View v) {
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        if (agreeCheck.isChecked()) {
            switch (v.getId()) {
                case R.id.login_thir_qq:
                    pairs.add(new Pair<>("行为类型", "QQ登录"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "登录", "", 200, pairs);
                    openType = 3;
                    platform = ShareSDK.getPlatform(QQ.NAME);
                    platform.SSOSetting(true);
                    authorize(platform);
                    break;
                case R.id.login_thir_wb:
                    pairs.add(new Pair<>("行为类型", "微博登录"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "登录", "", 200, pairs);
                    openType = 1;
                    platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                    platform.SSOSetting(true);
                    authorize(platform);
                    break;
                case R.id.login_thir_wx:
                    pairs.add(new Pair<>("行为类型", "微信登录"));
                    GridsumWebDissector.getInstance().trackEvent(this, "", "登录", "", 200, pairs);
                    openType = 2;
                    platform = ShareSDK.getPlatform(Wechat.NAME);
                    platform.SSOSetting(true);
                    authorize(platform);
                    break;
                default:
                    break;
            }
        } else {
            toast("请先阅读《用户协议》与《隐私政策》");
        }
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
                if (checkPhone() && checkCode()) {
                    if (agreeCheck.isChecked()) {
                        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
                        pairs.add(new Pair<>("行为类型", "手机登录"));
                        GridsumWebDissector.getInstance().trackEvent(this, "", "登录", "", 200, pairs);
                        login(null);
                    } else {
                        toast("请先阅读《用户协议》与《隐私政策》");
                    }
                }
                break;
            case R.id.login_img_back://返回
                finish();
                break;
        }
    }


    /**
     * The whole string must be an optional leading 0, then 1 followed by a digit from 1 to 9, then
     * nine more digits: eleven digits in all, or twelve with the 0.
     */
    private boolean checkPhone() {
        boolean isValid = false;
        if (TextUtils.isEmpty(etPhone.getText().toString())
                || !etPhone.getText().toString().matches("0?(11|12|13|14|15|16|17|18|19)[0-9]{9}")) {
            toast(R.string.please_input_valued_phone);

        } else {
            isValid = true;
        }
        return isValid;

    }

    /**
     * Only checks that the code is non-empty; its length and format are left to the server.
     */
    private boolean checkCode() {
        boolean isValid = true;
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            isValid = false;
            toast(R.string.please_input_code);
        }
        return isValid;
    }

    private synchronized void getCode() {
        // Disabling the button right away blocks parallel code requests. It stays disabled through
        // the countdown and is re-enabled at once only on a network error.
        btnCode.setEnabled(false);
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("phoneNumber", etPhone.getText().toString());
        // Captured when the request is sent, so the operation log records the number the code went
        // to.
        final String phone = etPhone.getText().toString();
        NetUtils.getNetAdapter().postGetSingle(getOwnerName(), "getAuthCode", p, new AbsNetCallBack<SingleResult>(SingleResult.class) {
            @Override
            public void onSuc(SingleResult s) {
                if (s != null && s.isSuccess()) {
                    SkipUtil.skipToAddUserOperate(LoginActivity.this, getOwnerName(), 21, 0, "发送登录验证码", "", "",phone);
                } else {
                    SkipUtil.skipToAddUserOperate(LoginActivity.this, getOwnerName(), 21, 0, "发送登录验证码失败", "", "",phone);
                }
                // Any server answer, success or not, starts a fresh countdown from 0 with the
                // first tick one second later.
                time = 0;
                handler.sendEmptyMessageDelayed(WHAT_TIMW, 1000);
            }

            @Override
            public void onError(Throwable ex, String errorMsg, int netCode) {
                super.onError(ex, errorMsg, netCode);
                SkipUtil.skipToAddUserOperate(LoginActivity.this, getOwnerName(), 21, 0, "发送登录验证码失败", "", "",phone);
                toast(R.string.get_verification_failed);
                btnCode.setEnabled(true);
            }
        });
    }


    private ArrayMap<String, Object> getLoginParam(PlatformDb db) {
        // A non-null db means a third-party login: platform identity fields plus openType are
        // sent. Otherwise the typed code and phone number are sent, and isOpenLogin tells the
        // server which set it got.
        ArrayMap<String, Object> para = new ArrayMap<>();
        boolean b = db != null;
        para.put("isOpenLogin", b);
        if (b) {
            para.put("openAvatar", db.getUserIcon());
            para.put("openId", db.getUserId());
            para.put("openName", db.getUserName());
            para.put("openType", openType);
        } else {
            para.put("authCode", etCode.getText().toString());
            para.put("phoneNumber", etPhone.getText().toString());
        }
        // only the keys are logged, the values hold the verification code and phone number
        JLog.e("getLoginParam", "----" + para.keySet().toString());
        return para;
    }

    /**
     * db is null on the phone route and the platform data on the third-party route. It is passed
     * to the callback, which checks obj for a PlatformDb to tell the two routes apart.
     */
    private synchronized void login(final PlatformDb db) {
        // Re-enabled whenever the request returns. The progress dialog opened below is closed on
        // the same paths.
        btnLogin.setEnabled(false);
        // Read before the request so the error path can log the number even if the field has
        // changed.
        final String phone = etPhone.getText().toString();
        ArrayMap<String, Object> map = getLoginParam(db);
        showProgress("正在登录中...");
        NetUtils.getNetAdapter().postLogin(getOwnerName(), map, new AbsNetCallBack<FUsers>(FUsers.class, db) {
            @Override
            public void onSuc(FUsers fUsers) {
                if (fUsers != null) {
                    btnLogin.setEnabled(true);
                    // For third-party logins, a missing avatar from the server is filled from the
                    // platform icon, and the bind type is set before the user is stored.
                    if (obj != null && obj instanceof PlatformDb) {
                        if (TextUtils.isEmpty(fUsers.getAvatar())) {
                            PlatformDb pdb = (PlatformDb) obj;
                            if (!TextUtils.isEmpty(pdb.getUserIcon())) {
                                fUsers.setAvatar(pdb.getUserIcon());
                            }
                        }
                        fUsers.setBindType(openType);
                    }
                    UserManager.getInstance().setUser(LoginActivity.this, fUsers);
                    SkipUtil.skipToAddUserOperate(LoginActivity.this, getOwnerName(), 21, 0, "登录成功", "", "");
                    // The progress dialog, toast and finish are held back 1500 ms after the user
                    // has been stored.
                    Handler loginHandler = new Handler();
                    loginHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeProgress();
                            toast(R.string.login_suc);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, 1500);
                } else {
                    btnLogin.setEnabled(true);
                    closeProgress();
                    toast("登录失败");
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg, int netCode) {
                super.onError(ex, errorMsg, netCode);
                btnLogin.setEnabled(true);
                // A third-party attempt usually has an empty phone field, so the failure is logged
                // without a number.
                if (android.text.TextUtils.isEmpty(phone)) {
                    SkipUtil.skipToAddUserOperate(LoginActivity.this, getOwnerName(), 21, 0, "登录失败", "", "");
                } else {
                    SkipUtil.skipToAddUserOperate(LoginActivity.this, getOwnerName(), 21, 0, "登录失败", "", "", phone);
                }

                closeProgress();
                JLog.e("code=" + netCode + " msg=" + errorMsg + " ex=" + ex + "\n" + obj);
                // A 402 with platform data opens phone binding with SerialThirdInfo built from
                // that data and openType. A 402 on the phone route shows no toast.
                if (netCode == CODE_ERROR_THIRD) {
                    if (obj != null && obj instanceof PlatformDb) {
                        PlatformDb pdb = (PlatformDb) obj;
                        toBindPhone(SerialThirdInfo.from(pdb, openType));
                    }
                } else {
                    toast("登录失败");
                }
            }
        });
    }

    private void toBindPhone(SerialThirdInfo info) {
        // The platform data travels under "ex_third". The result comes back through
        // onActivityResult with CODE_REQUEST_BIND.
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("ex_third", info);
        startActivityForResult(intent, CODE_REQUEST_BIND);
    }

    private void parseMsg(Message msg) {
        int what = msg.what;
        if (what == WHAT_TIMW) {
            // Clearing queued ticks before scheduling the next keeps at most one tick pending, so
            // a second getCode does not double the countdown speed.
            handler.removeMessages(WHAT_TIMW);
            time++;
            if (time > Time_Count) {
                btnCode.setText(R.string.get_agin);
                btnCode.setEnabled(true);
            } else {
                handler.sendEmptyMessageDelayed(WHAT_TIMW, 1000);
                // has_send_s is formatted with the count-up value, 1 through 60.
                btnCode.setText(String.format(getString(R.string.has_send_s), time));
            }
        } else if (what == WHAT_TIMW_STOP) {
            // 停止发送验证码
            handler.removeMessages(WHAT_TIMW);
            btnCode.setEnabled(true);
        } else if (what == WHAT_LOGIN_THIRD) {
            // Only a PlatformDb payload starts a login; any other payload is dropped.
            if (null != msg.obj && msg.obj instanceof PlatformDb) {
                PlatformDb db = (PlatformDb) msg.obj;
                login(db);
            }
        }
    }


    private void thirdLogin(String name) {
        // Authorizes with its own listener, which passes the PlatformDb to handler as
        // WHAT_LOGIN_THIRD, so login runs on the thread that created handler.
        Platform p = ShareSDK.getPlatform(name);
        p.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
                PlatformDb db = platform.getDb();
                if (db != null) {
                    // the exported data holds the access token, so only the user id is logged
                    JLog.e("platform db userId=" + db.getUserId());
                    Message msg = handler.obtainMessage(WHAT_LOGIN_THIRD, db);
                    handler.sendMessage(msg);
                } else {
                    JLog.e("login failed the platform db is null");
                }
                JLog.e("map=" + hashMap);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                JLog.e("login get error");
                if (throwable != null) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        p.authorize();
    }

    /**
     * Set by thirdLoginClick before authorize. openType is read by getLoginParam, onSuc and
     * SerialThirdInfo.from, and platform by handlerLogin's cancel and error cases.
     */
    private int openType;
    private Platform platform;


    /**
     * 其它平台授权操作
     **/
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }

        // A still-valid stored authorization is cleared so the user goes through authorization
        // again.
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }

        // This activity's onComplete, onError and onCancel receive the outcome.
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // 获取用户资料
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        JLog.e("onComplete:" + platform.getName() + "  UserId:" + platform.getId());

        // Only the user-info action leads to login. The Platform goes to handlerLogin, which reads
        // its PlatformDb there.
        if (action == Platform.ACTION_USER_INFOR) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = platform;
            handlerLogin.sendMessage(msg);
            dialog.dismiss();
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        JLog.e(" ThirdLogin onError:" + platform.getName() + "  UserId:" + platform.getId() + "MSG = " + throwable.getMessage() + "----" + throwable.getLocalizedMessage());
        // Only the user-info action posts MSG_AUTH_ERROR, but the dialog is dismissed for any
        // action.
        if (action == Platform.ACTION_USER_INFOR) {
            handlerLogin.sendEmptyMessage(MSG_AUTH_ERROR);
        }
        throwable.printStackTrace();
        dialog.dismiss();

    }

    @Override
    public void onCancel(Platform platform, int i) {
        dialog.dismiss();
        handlerLogin.sendEmptyMessage(MSG_AUTH_CANCEL);
    }

    private static final int MSG_AUTH_CANCEL = 2;
    private static final int MSG_AUTH_ERROR = 3;
    private static final int MSG_AUTH_COMPLETE = 4;
    @SuppressLint("HandlerLeak")
    private Handler handlerLogin = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_AUTH_CANCEL: {
                    // 取消授权
                    platform.removeAccount(true);
                    Toast.makeText(LoginActivity.this, "授权取消", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
                break;
                case MSG_AUTH_ERROR: {
                    // 授权失败
                    platform.removeAccount(true);
                    Toast.makeText(LoginActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
                break;
                case MSG_AUTH_COMPLETE: {
                    // 授权成功
                    Platform authPlatform = (Platform) msg.obj;
                    PlatformDb platformDb = authPlatform.getDb();
                    login(platformDb);
                }
                break;
            }
            return false;
        }
    });


    /**
     * 一些协议及规则
     */
    private void initRule() {
        // The text is user_content4, user_agreement, user_content2 and privacy_policy joined in
        // order, and each link span is placed by summing the lengths before it. With lengths 4, 6,
        // 1 and 6, the agreement span covers [4,10) and the privacy span covers [11,17).
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.user_content4) + getResources().getString(R.string.user_agreement)
                + getResources().getString(R.string.user_content2) + getResources().getString(R.string.privacy_policy));
        // Agreement link: starts after user_content4 and spans user_agreement.
        spannableString.setSpan(new Clickable(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                intent.putExtra("rule_type", UserAgreementActivity.TYPE_AGREEMENT);
                startActivity(intent);
            }
        }, true), getResources().getString(R.string.user_content4).length(), getResources().getString(R.string.user_content4).length() + getResources().getString(R.string.user_agreement).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Privacy link: starts after the first three pieces and spans privacy_policy.
        spannableString.setSpan(new Clickable(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, UserAgreementActivity.class);
                intent.putExtra("rule_type", UserAgreementActivity.TYPE_PRIVACY);
                startActivity(intent);
            }
        }, true), getResources().getString(R.string.user_content4).length() + getResources().getString(R.string.user_agreement).length() + getResources().getString(R.string.user_content2).length(),
                getResources().getString(R.string.user_content4).length() + getResources().getString(R.string.user_agreement).length() + getResources().getString(R.string.user_content2).length()
                        + getResources().getString(R.string.privacy_policy).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        // Without LinkMovementMethod, taps on the spans would not reach their click listeners.
        content.setMovementMethod(LinkMovementMethod.getInstance());

    }

}
