/*
 * Lets a signed-in user submit an invitation code and reports the server's answer in toasts.
 * submitClick reads the text field and passes any non-empty code to upLoadInvitationCode. That
 * method hides the keyboard, shows a progress dialog and sends the code to one of two endpoints,
 * chosen by its suffix. Both requests carry the user's phone number as userId, and the second also
 * sends a device id and a fixed siteId. A successful result closes the screen; a failed result or
 * an error keeps it open with a message.
 */
package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiongbull.jlog.JLog;
import com.mob.tools.utils.DeviceHelper;
import com.briberen.generalibrary.ui.widget.CustomFontEditText;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.SingleResult;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.utils.KeyBoardUtils;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.utils.UserManager;

public class InvitationCodeActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in initInject and read only in submitClick.
     */
    @BindView(R.id.invitation_code_number) protected CustomFontEditText invitation_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TitleUtils(this).setBackVisible(true).setLogo(false);
    }

    /**
     * Sets the layout before binding, because bind looks up the annotated ids in the content view
     * that was just set.
     */
    @Override
    protected void initInject() {
        setContentView(R.layout.activity_invitation_code);
        ButterKnife.bind(this);
    }

    /**
     * An empty field shows a prompt toast and sends nothing. Any other text, including spaces
     * only, is submitted exactly as typed, without trimming.
     */
    @OnClick(R.id.invitation_code_submit) public void submitClick(View view) {
        String code = invitation_code.getText().toString();
        if (code != null && code.length() != 0) {
            upLoadInvitationCode(code);
        } else {
            toast("请输入邀请码");
        }
    }

    /**
     * The endpoint is chosen by a case-sensitive suffix test. For example, "AB12XO" goes to
     * checkInvitationCode, while "AB12xo" or "AB12" goes to sendAccountInvite.
     */
    private void upLoadInvitationCode(String code) {
        // 关闭键盘
        KeyBoardUtils.closeKeyboard(this);
        // Shown before the login check, so the signed-out branches below must close it themselves.
        showProgress(getString(R.string.being_submit), false);
        ArrayMap<String, Object> map = new ArrayMap<>();
        // 以 XO 结尾的邀请码走 checkInvitationCode 接口，其余走 sendAccountInvite
        if (code.endsWith("XO")) {
            // With no user, no request is made; the else branch closes the dialog and asks the
            // user to sign in.
            if (UserManager.getInstance().getUser() != null) {
                map.put("inviteCode", code);
                // The userId field receives the phone number, and the token is placed in the same
                // map.
                map.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
                map.put("token", UserManager.getInstance().getUser().getToken());
                NetUtils.getNetAdapter()
                        .checkInvitationCode(getOwnerName(), map,
                                new AbsNetCallBack<SingleResult>(null) {
                                    @Override public void onSuc(SingleResult s) {
                                        closeProgress();
                                        // A null result is handled the same way as a failed one.
                                        if (s != null && s.isSuccess()) {
                                            toast(getString(R.string.submit_success));
                                            // Only a successful result closes the screen.
                                            finish();
                                        } else {
                                            toast(R.string.submit_failed);
                                        }
                                    }
                                    @Override public void onError(Throwable ex, String errorMsg) {
                                        super.onError(ex, errorMsg);
                                        if (ex != null) {
                                            ex.printStackTrace();
                                        }
                                        // Falls back to a generic failure text when the error
                                        // carries no message.
                                        toast(TextUtils.isEmpty(errorMsg) ? "提交失败" : errorMsg);
                                    }

                                    @Override
                                    public SingleResult doInBackground(SingleResult s) {
                                        return super.doInBackground(s);
                                    }

                                    // Closes the progress dialog here, since onError does not
                                    // close it itself.
                                    @Override public void onEnd() {
                                        super.onEnd();
                                        closeProgress();
                                    }
                                });
            } else {
                closeProgress();
                toast("登录失效，请先登录");
            }
        } else {
            if (UserManager.getInstance().getUser() != null) {
                // Prefers the id from DeviceHelper and falls back to the ANDROID_ID value read
                // through Settings.System when that id is null or empty.
                String did = DeviceHelper.getInstance(this).getDeviceId();
                if (TextUtils.isEmpty(did)) {
                    did = Settings.System.getString(getContentResolver(), Settings.System.ANDROID_ID);
                }
                JLog.e("did=" + did);
                map.put("deviceId", did);
                map.put("inviteCode", code);
                map.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
                // Sent as the same constant string on every request.
                map.put("siteId", "405");
                NetUtils.getNetAdapter()
                        .postGetSingle(getOwnerName(), "sendAccountInvite", map,
                                new AbsNetCallBack<SingleResult>(null) {
                                    @Override public void onSuc(SingleResult s) {
                                        closeProgress();
                                        if (s != null && s.isSuccess()) {
                                            toast(getString(R.string.submit_success));
                                            finish();
                                        } else {
                                            toast(R.string.submit_failed);
                                        }
                                    }
                                    @Override public void onError(Throwable ex, String errorMsg) {
                                        super.onError(ex, errorMsg);
                                        if (ex != null) {
                                            ex.printStackTrace();
                                        }
                                        toast(TextUtils.isEmpty(errorMsg) ? "提交失败" : errorMsg);
                                    }

                                    @Override
                                    public SingleResult doInBackground(SingleResult s) {
                                        return super.doInBackground(s);
                                    }

                                    @Override public void onEnd() {
                                        super.onEnd();
                                        closeProgress();
                                    }
                                });
            } else {
                closeProgress();
                toast("登录失效，请先登录");
            }
        }
    }
}
