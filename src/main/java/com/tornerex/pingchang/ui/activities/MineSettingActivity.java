/*
 * Settings screen for font size, push notifications, cache clearing, account, about, policy and
 * logout. Each onResume rebuilds the state: the push checkbox from the "PUSH_KEY" preference, an
 * update check against a remote version file, the font label from "font_key", the cache size, and
 * logout visibility from whether a user exists. mineClick logs an analytics event for every click
 * and then opens a dialog, an activity or a background cache clean. The font and logout dialogs
 * report back through the shared callBack to parseWhat.
 */
package com.tornerex.pingchang.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.ui.widget.CustomCheckBox;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.FVersionInfo;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.dialog.FontSizeDiaFragment;
import com.tornerex.pingchang.ui.dialog.ShowDiaFragment;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.TitleUtils;
import com.tornerex.pingchang.ui.utils.cache.DataCleanManager;
import com.tornerex.pingchang.ui.utils.update.DownloadManager;
import com.tornerex.pingchang.utils.UserManager;
import com.tornerex.pingchang.utils.VersionUtil;

import java.util.ArrayList;

/**
 * The OnCheckedChangeListener is registered only on push_cb, in initBuildLay.
 */
public class MineSettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.mine_font_size_content)
    protected CustomFontTextView font_tv;
    @BindView(R.id.mine_cache_size)
    protected CustomFontTextView cache_tv;
    @BindView(R.id.mine_push_cb)
    protected CustomCheckBox push_cb;
    @BindView(R.id.tv_version)
    protected CustomFontTextView tv_version;
    @BindView(R.id.login_out)
    protected CustomFontTextView loginOut;
    private FontSizeDiaFragment fontSizeDiaFragment;
    private ShowDiaFragment showDiaFragment;
    public static final String FONT_TAG = "dia_font_size_fragment";
    public static final String SHOW_TAG = "dia_show_fragment";

    /**
     * Used both to start UserInfoActivity and to recognise its result in onActivityResult.
     */
    private final int REQUEST_TO_LOGIN = 10;
    private Dialog updateDialog = null;
    private FVersionInfo versionInfo;
    /**
     * isUpdate and versionInfo change only in getVersion, and only when the remote version code is
     * higher than the installed one; otherwise they keep these defaults.
     */
    private boolean isUpdate = false;
    private DownloadManager manager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtils utils = new TitleUtils(this);
        utils.useAndSetTxTitle("设置");
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_mine_setting);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so a login, logout or cache change made
        // elsewhere is reflected when the user comes back here.
        initBuildLay();
        getVersion();
        checkFontSize();
        initData();
        checkUser();
    }

    private void checkUser() {
        // The logout button is visible only while a user is set.
        if (UserManager.getInstance().getUser() != null) {
            loginOut.setVisibility(View.VISIBLE);
        } else {
            loginOut.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.login_out, R.id.mine_font_size, R.id.mine_clean_cache, R.id.mine_account_save, R.id.mine_about, R.id.mine_rule})
    public void mineClick(View view) {
        // One pair list serves whichever branch runs; every tracked click carries the same page
        // and action-type pairs.
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair("页面", "设置"));
        pairs.add(new Pair("行为类型", "点击"));
        switch (view.getId()) {
            case R.id.login_out:
                GridsumWebDissector.getInstance().trackEvent(this, "", "退出登录", "", 200, pairs);
                showLoginOutDialog();
                break;
            case R.id.mine_font_size:
                GridsumWebDissector.getInstance().trackEvent(this, "", "字体大小", "", 200, pairs);
                showFontDialog();
                break;
            case R.id.mine_clean_cache:
                GridsumWebDissector.getInstance().trackEvent(this, "", "清理缓存", "", 200, pairs);
                // The clean runs on a new thread. A fixed 2-second sleep keeps the progress dialog
                // visible, then the cache is cleared off the main thread. The toast, the
                // recomputed size and closing the dialog are posted back with runOnUiThread,
                // because views may only be touched on the UI thread. If getTotalCacheSize throws,
                // closeProgress, which follows it in the same try, is not reached.
                showProgress("正在清理缓存...");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        DataCleanManager.clearAllCache(MineSettingActivity.this);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    toast(getString(R.string.mine_cache_success));
                                    String size = DataCleanManager.getTotalCacheSize(MineSettingActivity.this);
                                    cache_tv.setText(size);
                                    closeProgress();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }).start();
                break;
            case R.id.mine_account_save:
                GridsumWebDissector.getInstance().trackEvent(this, "", "账号与安全", "", 200, pairs);
                // With a user set, the account screen opens for a result under REQUEST_TO_LOGIN;
                // otherwise toLogin is called.
                if (UserManager.getInstance().getUser() != null) {
                    Intent intent = new Intent(this, UserInfoActivity.class);
                    startActivityForResult(intent, REQUEST_TO_LOGIN);
                } else {
                    toLogin();
                }

                break;
            case R.id.mine_about:
                GridsumWebDissector.getInstance().trackEvent(this, "", "关于", "", 200, pairs);
                Intent aboutIntent = new Intent(this, AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.mine_rule:
                GridsumWebDissector.getInstance().trackEvent(this, "", "用户协议与隐私政策", "", 200, pairs);
                Intent intent = new Intent(this, MyRuleAndPolicyActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * executePendingTransactions makes the show transaction run immediately, so the dialog is
     * attached before this method returns.
     */
    private synchronized void showFontDialog() {
        fontSizeDiaFragment = new FontSizeDiaFragment();
        fontSizeDiaFragment.setCallBack(callBack);
        FragmentManager fm = getSupportFragmentManager();
        fontSizeDiaFragment.show(fm, FONT_TAG);
        fm.executePendingTransactions();
    }

    /**
     * Shared by the font dialog and the logout dialog; parseWhat tells them apart only by the code
     * in msg.what.
     */
    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            parseWhat(msg.what);
        }
    };

    private void parseWhat(int what) {
        // The font codes are the ones stored under "font_key" and read in checkFontSize. Any other
        // code leaves the label unchanged.
        if (what == Constances.BIG_FONT) {
            font_tv.setText("大");
        } else if (what == Constances.MID_FONT) {
            font_tv.setText("中");
        } else if (what == Constances.SMALL_FONT) {
            font_tv.setText("小");
        } else if (what == ShowDiaFragment.LOGINOUT_TAG) {
            SkipUtil.skipToAddUserOperate(this, getOwnerName(), 21, 0, "退出登录", "", "");
            UserManager.getInstance().setUser(this, null);
            UserManager.getInstance().delUserCache(this);
            checkUser();
            finish();
        }
    }

    private void initBuildLay() {
        // The default false means push shows as off until the user has turned it on once.
        boolean isPush = (boolean) SharedPreferencesUtil.getParam(this, "PUSH_KEY", false);
        if (isPush) {
            push_cb.setChecked(true);
        } else {
            push_cb.setChecked(false);
        }
        // The listener is attached after the checked state is restored. On the first resume,
        // restoring the saved value therefore does not run onCheckedChanged. On later resumes, the
        // restored value equals what the listener last saved, so the state does not change.
        push_cb.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ArrayList<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair("页面", "设置"));
        pairs.add(new Pair("行为类型", "点击"));
        // Turning push on initialises the push SDK, resumes it and sets the alias, then saves
        // true. Turning it off stops push and saves false. initBuildLay reads this saved value on
        // the next resume.
        if (isChecked) {
            GridsumWebDissector.getInstance().trackEvent(this, "", "接受推送", "", 200, pairs);
            JPushInterface.init(getApplicationContext());
            JPushInterface.resumePush(this);
            JPushInterface.setAlias(this, 0, "scgc2_0");
            SharedPreferencesUtil.setParam(this, "PUSH_KEY", true);
        } else {
            GridsumWebDissector.getInstance().trackEvent(this, "", "拒绝推送", "", 200, pairs);
            JPushInterface.stopPush(this);
            SharedPreferencesUtil.setParam(this, "PUSH_KEY", false);
        }
    }

    private void checkFontSize() {
        // With no stored value, MID_FONT is used, which shows "中".
        int fontSize = (int) SharedPreferencesUtil.getParam(this, "font_key", Constances.MID_FONT);
        // A stored value that matches none of the three codes leaves the label as the layout set
        // it.
        if (fontSize == Constances.BIG_FONT) {
            font_tv.setText("大");
        } else if (fontSize == Constances.MID_FONT) {
            font_tv.setText("中");
        } else if (fontSize == Constances.SMALL_FONT) {
            font_tv.setText("小");
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // A failure while computing the size is only printed, and the label keeps its previous
        // text.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            cache_tv.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getVersion() {
        // Only a strictly higher remote code counts as an update. For example, remote 12 against
        // installed 11 shows "有可用新版本", while 11 against 11 leaves the label untouched. A null
        // reply or an error changes nothing.
        NetUtils.getNetAdapter().getVersion(getOwnerName(), "sctv/appVersion.json", new AbsNetCallBack<FVersionInfo>(FVersionInfo.class) {
            @Override
            public void onSuc(FVersionInfo fVersionInfo) {
                int versionCode = VersionUtil.getVersionCode(MineSettingActivity.this);
                if (fVersionInfo != null) {
                    if (fVersionInfo.getVersionCode() > versionCode) {
                        isUpdate = true;//有新版本
                        tv_version.setText("有可用新版本");
                        versionInfo = fVersionInfo;
                    }
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This can only show the logout button; hiding it is left to checkUser, which runs again
        // in onResume after this returns.
        if (requestCode == REQUEST_TO_LOGIN) {
            if (UserManager.getInstance().getUser() != null) {
                loginOut.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 显示退出dialog
     */
    private void showLoginOutDialog() {
        // parseWhat treats a ShowDiaFragment.LOGINOUT_TAG code arriving through callBack as
        // confirmation of logout.
        showDiaFragment = new ShowDiaFragment();
        showDiaFragment.setCallBack(callBack);
        showDiaFragment.setType(0);
        showDiaFragment.show(getSupportFragmentManager(), SHOW_TAG);
    }
}
