/*
 * Common base for the app's activities. It reports each lifecycle step to GeneraLifeObser, injects
 * views and styles the status bar. It also forwards resume, pause, save and destroy to a
 * FragmentDialogShowHelper, which dialogs shown through safeShowDialog go through. Login results
 * started by toLogin come back through onActivityResult to the onLoginSuc and onLoginUnSuc hooks,
 * and user-expiry notices are deduplicated by code. It also offers a reusable permission dialog, a
 * progress dialog and toast helpers, while addIntegral posts a points reward request for the
 * logged-in user and shows a centered toast describing the reward.
 */
package com.tornerex.pingchang.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.githang.statusbar.StatusBarCompat;
import com.briberen.generalibrary.ui.dialog.AlertDialogFragment;
import com.briberen.generalibrary.ui.util.FragmentDialogShowHelper;
import com.briberen.generalibrary.utils.GeneraLifeObser;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.application.SiChuanFocusApplication;
import com.tornerex.pingchang.beans.IntegralAddBean;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.utils.StatusBarUtil;
import com.tornerex.pingchang.utils.UserManager;

import org.xutils.x;

public class BaseActivity extends AppCompatActivity {

    protected SiChuanFocusApplication mApplication;
    protected Unbinder mBaseUnbinder;
    /**
     * Last expiry code handled by onUserExpired(int); 0 means none since the last successful
     * login.
     */
    protected int userExpiredCode;
    /**
     * True only between onResume and onPause.
     */
    protected boolean isThisShowing;
    /**
     * Created in onCreate and set to null in onDestroy, which is why the lifecycle forwarders
     * check for null.
     */
    protected FragmentDialogShowHelper fragmentDialogShowHelper;

    public static final String EX_URL = "ex_url";
    public static final String EX_JSON = "ex_json";
    public static final String EX_TITLE = "ex_title";
    public static final String EX_COLLECT_ITEM = "ex_collect_item";
    public static final String EX_TYPE = "ex_type";
    public static final String EX_DATA = "ex_data";
    public static final String EX_HTML = "ex_html";
    public static final String EX_NEWS_ITEM = "ex_news_item";
    public static final String EX_COLUMN_TYPE = "ex_column_type";
    public static final String EX_COMMENT_TYPE = "ex_comment_type";
    public static final String EX_ID = "ex_id";
    public static final String EX_TYPE_NEWS = "ex_type_news";
    public static final String DO_UP_POS = "do_up_pos";

    /**
     * 是否沉侵式状态栏
     */
    private boolean isThisImmersive = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        isThisShowing = false;
        // TAG_PERMISSION is static, so this appends the instance's hex hash to the tag shared by
        // every BaseActivity; showPermissionDialog uses the current value as its fragment tag.
        TAG_PERMISSION = TAG_PERMISSION + Integer.toHexString(hashCode());
        super.onCreate(savedInstanceState);
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_CREATED);
        mApplication = (SiChuanFocusApplication) getApplication();
        // isThisImmersive only takes effect here if a subclass calls setThisImmersive(true) before
        // super.onCreate. requestWindowFeature must run before any content view is set, so it
        // comes ahead of initInject, which may set the layout from an xUtils @ContentView
        // annotation.
        if (isThisImmersive) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        initInject();
        if (isThisImmersive) {
            StatusBarUtil.setRootViewFitsSystemWindows(this, true);
            StatusBarUtil.setTranslucentStatus(this);
            StatusBarUtil.setRootViewFitsSystemWindows(this, false);
            // When the dark status bar theme can't be applied, the bar is tinted 0x33000000: black
            // at alpha 0x33, which is 51 of 255, about 20%.
            if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
                StatusBarUtil.setStatusBarColor(this, 0x33000000);
            }
        } else {
            //statusBarColor 是 状态栏颜色，这里非沉浸式时设置白色
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        }

        fragmentDialogShowHelper = new FragmentDialogShowHelper();
    }

    @Override
    public void onStart() {
        super.onStart();
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_RESUME);
        isThisShowing = true;
        // UserManager is told which activity is in front on every resume.
        UserManager.setActiveAC(this);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Forwarded from onResumeFragments rather than onResume because fragments have been
        // resumed by this point, so the helper gets the fragment manager only once it can take
        // transactions again.
        if (fragmentDialogShowHelper != null) fragmentDialogShowHelper.onResume(getSupportFragmentManager());
    }

    @Override
    protected void onPause() {
        isThisShowing = false;
        if (fragmentDialogShowHelper != null) fragmentDialogShowHelper.onPause();
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_PAUSE);

        super.onPause();
    }

    @Override
    public void onStop() {
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_STOP);
        super.onStop();
    }

    protected static final int CODE_REQUEST_LOGIN = 303;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_REQUEST_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                onLoginSuc();
                // Reset after a successful login so that a later expiry with the same code is
                // reported again; onLoginSuc runs before the reset.
                userExpiredCode = 0;
            } else {
                onLoginUnSuc();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (fragmentDialogShowHelper != null) {
            fragmentDialogShowHelper.onDestory();
            fragmentDialogShowHelper = null;
        }
        // mBaseUnbinder is set only when initButterknifeBiner was used.
        if (mBaseUnbinder != null)
            mBaseUnbinder.unbind();
        GeneraLifeObser.changeLifeState(this, GeneraLifeObser.STATE_DESTORY);
        // STATE_DESTORY is reported first, then the activity is removed from the observer.
        GeneraLifeObser.removeLife(this);
        super.onDestroy();
    }

    public void setThisImmersive(boolean thisImmersive) {
        isThisImmersive = thisImmersive;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (fragmentDialogShowHelper != null) fragmentDialogShowHelper.onSaveState();
        super.onSaveInstanceState(outState);
    }

    protected void initInject() {
        x.view().inject(this);
    }

    /**
     * Sets the layout and binds ButterKnife views; the returned Unbinder is released in onDestroy.
     */
    protected void initButterknifeBiner(int layoutRes) {
        setContentView(layoutRes);
        mBaseUnbinder = ButterKnife.bind(this);
    }

    /**
     * 获取当前activity是否是显示状态
     *
     * @return 是否显示
     */
    public boolean isThisShowing() {
        return isThisShowing;
    }

    /**
     * 获取拥有者的名称
     *
     * @return 拥有者的名称
     */
    public String getOwnerName() {
        // Returns toString() (class name, '@', hex hash), which addIntegral passes as the
        // request owner.
        return ("" + this);
    }

    /**
     * 用户过期了
     *
     * @param code 过期代码
     */
    public void onUserExpired(int code) {
        // Example: two calls with code 5 run the hook and show the relogin toast once. After a
        // successful login resets the stored code to 0, code 5 is reported again. Code 0 is
        // ignored while nothing has expired.
        if (userExpiredCode != code) {
            userExpiredCode = code;
            onUserExpired();
            toast(R.string.login_expired_please_relogin);
        }
    }

    protected void onLoginUnSuc() {
    }

    protected void onLoginSuc() {
    }

    protected void onUserExpired() {
    }

    protected void toLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // The result comes back to onActivityResult under CODE_REQUEST_LOGIN (303).
        startActivityForResult(intent, CODE_REQUEST_LOGIN);
    }

    public void safeShowDialog(@NonNull DialogFragment fragment, @NonNull String tag) {
        // Skipped when the fragment is already added, so repeated calls don't add it twice.
        if (!fragment.isAdded())
            fragmentDialogShowHelper.showDialog(getSupportFragmentManager(), fragment, tag);
    }

    /**
     * 请求权限，询问用户打开权限
     *
     * @param content    内容
     * @param isHoleMsg  文字内容是不是完整的
     * @param requestTag 请求tag
     */
    protected void showPermissionDialog(String content, boolean isHoleMsg, int requestTag) {


        // The dialog and its listeners are built once per activity and reused; later calls only
        // change its mode tag and message.
        if (permissionDialog == null) {
            permissionDialog = new AlertDialogFragment()
                    .setLayoutRes(R.layout.fragment_alert_dialog_new);
            permissionDialog.setOnViewInit(new AlertDialogFragment.OnViewInit() {
                @Override
                public void onViewInit(Dialog dialog, Bundle savedInstanceState) {
                    // Colors the OK button red once the dialog's views exist.
                    permissionDialog.getOkView().setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.colorRedMain));
                }
            });
            permissionDialog.setOnViewClick(new AlertDialogFragment.OnViewClick() {
                @Override
                public boolean onViewClick(View view, int viewItem, int modeTag) {
                    // Clicks go to the overridable hook along with the mode tag set from
                    // requestTag, so a subclass can tell which permission request was answered.
                    return onPermissionDialogViewClick(view, viewItem, modeTag);
                }
            });
        }
        permissionDialog.setModeTag(requestTag);
        // Example: with isHoleMsg false and content "camera", the message becomes the
        // need_permission string followed by "camera".
        content = isHoleMsg ? content : (getString(R.string.need_permission) + content);
        permissionDialog.setMsgStr(content);
        // Only the first call adds the dialog; calls made while it is still attached just set its
        // tag and message.
        if (!permissionDialog.isAdded())
            permissionDialog.show(getSupportFragmentManager(), TAG_PERMISSION);
    }

    protected boolean onPermissionDialogViewClick(View view, int viewItem, int modeTag) {
        // Returns true for every click by default; subclasses override it to act on the choice.
        return true;
    }

    public static String TAG_PERMISSION = "tag_permission";
    protected AlertDialogFragment permissionDialog;

    /**
     * Created lazily by showProgress and discarded by closeProgress.
     */
    private ProgressDialog dialog;

    /**
     * cancelable goes straight to setCancelable, so true lets the user cancel the dialog with back.
     */
    protected void showProgress(String msg, boolean cancelable) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        if (msg == null) {
            msg = "";
        }
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        // Shown only while the activity is alive, since showing a dialog on a finishing or
        // destroyed activity fails once its window is gone.
        if (!dialog.isShowing() && !isFinishing() && !isDestroyed())
            dialog.show();
    }

    protected void showProgress(String msg) {
        showProgress(msg, true);
    }

    protected void closeProgress() {
        if (dialog != null) {
            dialog.dismiss();
            // Set to null so the next showProgress builds a new dialog.
            dialog = null;
        }
    }

    public void toast(String str) {
        // Null or empty strings are ignored, unlike the resource-id overloads below.
        if (!TextUtils.isEmpty(str))
            Toast.makeText(this, str, Toast.LENGTH_SHORT)
                    .show();
    }

    public void toastLong(String str) {
        if (!TextUtils.isEmpty(str))

            Toast.makeText(this, str, Toast.LENGTH_LONG)
                    .show();
    }

    public void toast(@StringRes int strRes) {
        Toast.makeText(this, strRes, Toast.LENGTH_SHORT).show();
    }

    public void toastLong(@StringRes int strRes) {
        Toast.makeText(this, strRes, Toast.LENGTH_LONG).show();
    }

    public void toastInCenter(String str) {
        Toast toast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        // getView can return null, as it does for text toasts on newer Android versions; the toast
        // is then shown unstyled but still centered.
        View toastView = toast.getView();//获得系统Toast的view
        if (toastView != null) {
            //获得系统Toast的TextView控件
            TextView messageTextView = (TextView) toastView.findViewById(Resources.getSystem().getIdentifier("message", "id", "android"));
            // The message TextView is looked up by its resource name in the android package; when
            // that lookup finds nothing, the text keeps its default style.
            if (messageTextView != null) {
                messageTextView.setTextColor(Color.WHITE);
                // setTextSize with one argument uses sp units, so this is 15sp.
                messageTextView.setTextSize(15);
            }
            toastView.setBackgroundResource(R.drawable.bg_corners_black_toast);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 其他消息的回调，默认不处理
     *
     * @param msg msg
     * @return 处理结果，默认 0
     */
    public int onOtherCallback(Message msg) {
        // Returns 0, meaning not handled; subclasses override it to handle other messages.
        return 0;
    }


    /**
     * 增加积分
     *
     * @param type         积分规则类型
     * @param isFinishView 结束后是否关闭页面
     */
    protected void addIntegral(final int type, final boolean isFinishView) {
        // Nothing is sent without a logged-in user, and in that case the page is not closed even
        // when isFinishView is true.
        if (UserManager.getInstance().getUser() != null) {

            ArrayMap<String, Object> p = new ArrayMap<>();
            p.put("ruleType", type);
            // userId carries the phone number and token carries the user's token, while
            // getOwnerName passes this activity's name as the request's owner.
            p.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
            p.put("token", UserManager.getInstance().getUser().getToken());
            NetUtils.getNetAdapter().postAddIntegral(this.getOwnerName(), p,
                    new AbsNetCallBack<IntegralAddBean>(IntegralAddBean.class) {

                        @Override
                        public void onSuc(IntegralAddBean result) {

                            String addMsg = "";
                            // Picks the message by the rule type returned in the response, not the
                            // one sent. Example: a sign-in with integral 5 gives " 签到成功，奖励5积分~";
                            // an unlisted type leaves addMsg empty and shows nothing.
                            switch (result.getRuleType()) {
                                case Constances.ADD_INTEGRAL_SIGN_IN:
                                    addMsg = " 签到成功，奖励" + result.getIntegral() + "积分~";
                                    break;
                                case Constances.ADD_INTEGRAL_COMMENT:
                                    addMsg = " 评论成功，奖励" + result.getIntegral() + "积分~";
                                    break;
                                case Constances.ADD_INTEGRAL_FORWARD:
                                    addMsg = " 转发成功，奖励" + result.getIntegral() + "积分~";
                                    break;
                                case Constances.ADD_INTEGRAL_SUBMISSION:
                                    addMsg = " 投稿成功，奖励" + result.getIntegral() + "积分~";
                                    break;
                                case Constances.ADD_INTEGRAL_USE_SUBMISSION:
                                    addMsg = " 投稿被采用，奖励" + result.getIntegral() + "积分~";
                                    break;
                                case Constances.ADD_INTEGRAL_SHARE_INVITATION:
                                    addMsg = " 分享邀请码成功，奖励" + result.getIntegral() + "积分~";
                                    break;
                                case Constances.ADD_INTEGRAL_REGISTER:
                                    addMsg = " 注册成功，奖励" + result.getIntegral() + "积分~";
                                    break;
                                case Constances.ADD_INTEGRAL_INPUT_INVITATION:
                                    addMsg = " 提交邀请码成功，奖励" + result.getIntegral() + "积分~";
                                    break;
                                case Constances.ADD_INTEGRAL_DOUP:
                                    addMsg = " 点赞成功，奖励" + result.getIntegral() + "积分~";
                                    break;
                                case Constances.ADD_INTEGRAL_READ_NEWS:
                                    addMsg = " 阅读新闻，奖励" + result.getIntegral() + "积分~";
                                    break;
                            }
                            if (!TextUtils.isEmpty(addMsg)) {
                                toastInCenter(addMsg);
                            }
                        }

                        @Override
                        public void onEnd() {
                            super.onEnd();
                            // Closing happens in onEnd, after super.onEnd, and does not depend on
                            // whether onSuc built a message.
                            if (isFinishView) {
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, String errorMsg) {
                            super.onError(ex, errorMsg);
                        }
                    });
        }
    }
}
