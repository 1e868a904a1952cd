/*
 * Hosts the app's bottom-tab screen, where five tab views pick one of five fragments that share
 * the container frame. Each fragment is added once under a fixed tag and is afterwards only shown
 * or hidden. onCreate selects tab 0, applies the stored push setting, starts the ad service with a
 * Handler that turns GET_AD_IMG messages into ad requests, and loads the logged-in user's profile
 * into Cache. onTabChanged resets every tab's look, calls addFragment, records currentTabIndex,
 * sends a tracking event with the shared pairs list and highlights the chosen tab. A back press
 * goes through exit(), which ends the process only on a second press within two seconds.
 */
package com.tornerex.pingchang.ui.activities;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gridsum.tracker.GridsumWebDissector;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.base.BaseFragment;
import com.tornerex.pingchang.beans.ServiceCityListVo;
import com.tornerex.pingchang.beans.UserInfoBean;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.fragment.HomeFragment;
import com.tornerex.pingchang.ui.fragment.MineFragment;
import com.tornerex.pingchang.ui.fragment.PlatFormFragment;
import com.tornerex.pingchang.ui.fragment.ServiceFragment;
import com.tornerex.pingchang.ui.fragment.ShortVideoFragment;
import com.tornerex.pingchang.ui.manager.AdPictureManager;
import com.tornerex.pingchang.utils.UserManager;
import com.tornerex.pingchang.utils.VersionUtil;

import java.util.ArrayList;

public class MyMainActivity extends BaseActivity {


    /**
     * Created in onCreate and stopped in onDestroy; startAdService is given handler and
     * GET_AD_IMG, and the handler answers that code by calling requestAd.
     */
    private AdPictureManager adPicManager;

    private Handler handler;

    /**
     * Message code passed to startAdService and matched in handleMessage; a message with any other
     * what value is ignored there.
     */
    private static final int GET_AD_IMG = 0;

    @BindView(R.id.container)
    protected FrameLayout container;
    @BindView(R.id.tab_1)
    protected TextView tab1;
    @BindView(R.id.tab_2)
    protected TextView tab2;
    @BindView(R.id.tab_3)
    protected TextView tab3;
    @BindView(R.id.tab_4)
    protected TextView tab4;
    @BindView(R.id.short_btn)
    protected RelativeLayout shortVideoBtn;
    @BindView(R.id.short_icon)
    protected ImageView shortVideoBtnIcon;
    @BindView(R.id.short_name)
    protected ImageView shortVideoBtnName;


    /**
     * Fragment now shown in the container. It stays null until the first addFragment call, and
     * that null is the signal to hide any fragments the manager restored.
     */
    private BaseFragment currentFragment;
    /**
     * Starts at -1 so that the first onTabChanged(0) differs from it and runs; after that, a click
     * on the tab already selected does nothing.
     */
    private int currentTabIndex = -1;

    private static final int TO_PLAY_VIDEO = 1001;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always counts as more than 2000 ms ago.
     */
    private long mExitTime;
    /**
     * Attributes attached to every tracking event sent from onTabChanged. The list is filled once
     * in onCreate, and a recreated activity builds a fresh one.
     */
    ArrayList<Pair<String, String>> pairs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setThisImmersive(true);
        super.onCreate(savedInstanceState);

        pairs.add(new Pair<String, String>("页面", "导航"));
        pairs.add(new Pair<String, String>("行为类型", "点击"));

        // FLOAT_AD is written as true here and written as true again in onDestroy.
        SharedPreferencesUtil.setParam(this, "FLOAT_AD", true);

        HomeFragment homeFragment = new HomeFragment();
        PlatFormFragment platFormFragment = new PlatFormFragment();
        ShortVideoFragment shortVideoFragment = new ShortVideoFragment();
        ServiceFragment serviceFragment = new ServiceFragment();
        MineFragment mineFragment = new MineFragment();


        // onTabChanged styles the tab views, so they must already be bound by the time this runs.
        onTabChanged(0);
        initPush();

        adPicManager = new AdPictureManager(this);
        // Handler created without arguments on the UI thread, so it uses the main looper;
        // requestAd therefore runs on the UI thread whenever the ad service sends GET_AD_IMG.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    switch (msg.what) {
                        case GET_AD_IMG:
                            requestAd();
                            break;
                    }
                }
            }
        };
        adPicManager.startAdService(handler, GET_AD_IMG);

        initUserData();

        //启动页面是否已启动
        SharedPreferencesUtil.setParam(this, "START_PAGE_SETTING", false);
        // Stores the current version code under APP_VERSION on every creation of this activity.
        SharedPreferencesUtil.setParam(this, "APP_VERSION", VersionUtil.getVersionCode(this));
    }

    @Override
    protected void initInject() {
        // The layout is set before ButterKnife.bind because the binding looks views up under the
        // window's decor view, and any required id that is missing makes the bind throw.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }


    private void requestAd() {
        // The string argument passed here is the activity's toString() result.
        adPicManager.requestAdPic("" + MyMainActivity.this);
    }

    private void initPush() {
        // Push counts as on when PUSH_KEY was never stored, and in that case the default true is
        // written back. When on, push is resumed and a fixed alias is set with sequence 0; when
        // off, push is stopped.
        boolean isPush = (boolean) SharedPreferencesUtil.getParam(this, "PUSH_KEY", true);
        if (isPush) {
            SharedPreferencesUtil.setParam(this, "PUSH_KEY", true);
            JPushInterface.resumePush(this);
            JPushInterface.setAlias(this, 0, "scgc2_0");
        } else {
            JPushInterface.stopPush(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }


    /**
     * short_btn sits between tab_2 and tab_3 as index 2, so the indexes follow the order of the
     * fragments rather than the order of the view ids.
     */
    @OnClick({R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.short_btn})
    public void tabClick(View v) {
        switch (v.getId()) {
            case R.id.tab_1:
                onTabChanged(0);
                break;
            case R.id.tab_2:
                onTabChanged(1);
                break;
            case R.id.short_btn:
                onTabChanged(2);
                break;
            case R.id.tab_3:
                onTabChanged(3);
                break;
            case R.id.tab_4:
                onTabChanged(4);
                break;
        }
    }


    /**
     * Switches the selected tab; the index runs from 0 to 4 as assigned in tabClick.
     */
    public void onTabChanged(int index) {

        // Choosing the index already selected skips everything below, so no fragment transaction
        // runs and no tracking event is sent.
        if (this.currentTabIndex != index) {

            // Every tab is reset to its unselected icon and color first, and then the switch below
            // restyles only the chosen one.
            Drawable drawableTop1 = getResources().getDrawable(R.mipmap.icon_home_unsel);
            tab1.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop1, null, null);
            tab1.setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));
            Drawable drawableTop2 = getResources().getDrawable(R.mipmap.icon_home_weipingtai_unsel);
            tab2.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop2, null, null);
            tab2.setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));
            Drawable drawableTop3 = getResources().getDrawable(R.mipmap.icon_home_service_unsel);
            tab3.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop3, null, null);
            tab3.setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));
            Drawable drawableTop4 = getResources().getDrawable(R.mipmap.icon_home_mine_unsel);
            tab4.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop4, null, null);
            tab4.setTextColor(getResources().getColor(R.color.multiStateButtonDisabled));

            shortVideoBtnIcon.setImageResource(R.mipmap.all_icon_tabplay);
            shortVideoBtnName.setImageResource(R.mipmap.all_icon_duanshipin);


            // An index outside 0 to 4 leaves every tab unselected and leaves currentTabIndex
            // unchanged.
            switch (index) {
                case 0:
                    addFragment("HomeFragment");
                    this.currentTabIndex = index;
                    GridsumWebDissector.getInstance().trackEvent(this, "", "首页", "", 200, pairs);

                    Drawable drawableTopA1 = getResources().getDrawable(R.mipmap.icon_home_sel);
                    tab1.setCompoundDrawablesWithIntrinsicBounds(null, drawableTopA1, null, null);
                    tab1.setTextColor(getResources().getColor(R.color.colorTabColor));
                    break;
                case 1:
                    addFragment("PlatFormFragment");
                    this.currentTabIndex = index;
                    GridsumWebDissector.getInstance().trackEvent(this, "", "微平台", "", 200, pairs);

                    Drawable drawableTopA2 = getResources().getDrawable(R.mipmap.icon_home_weipingtai_sel);
                    tab2.setCompoundDrawablesWithIntrinsicBounds(null, drawableTopA2, null, null);
                    tab2.setTextColor(getResources().getColor(R.color.colorTabColor));
                    break;
                case 2:
                    addFragment("ShortVideoFragment");
                    this.currentTabIndex = index;
                    GridsumWebDissector.getInstance().trackEvent(this, "", "短视频", "", 200, pairs);

                    shortVideoBtnIcon.setImageResource(R.mipmap.all_icon_tabplay_pressed);
                    shortVideoBtnName.setImageResource(R.mipmap.all_icon_duanshipin_pressed);
                    break;
                case 3:
                    addFragment("ServiceFragment");
                    this.currentTabIndex = index;
                    GridsumWebDissector.getInstance().trackEvent(this, "", "服务", "", 200, pairs);

                    Drawable drawableTopA3 = getResources().getDrawable(R.mipmap.icon_home_service_sel);
                    tab3.setCompoundDrawablesWithIntrinsicBounds(null, drawableTopA3, null, null);
                    tab3.setTextColor(getResources().getColor(R.color.colorTabColor));
                    break;
                case 4:
                    addFragment("MineFragment");
                    this.currentTabIndex = index;
                    GridsumWebDissector.getInstance().trackEvent(this, "", "我的", "", 200, pairs);

                    Drawable drawableTopA4 = getResources().getDrawable(R.mipmap.icon_home_mine_sel);
                    tab4.setCompoundDrawablesWithIntrinsicBounds(null, drawableTopA4, null, null);
                    tab4.setTextColor(getResources().getColor(R.color.colorTabColor));
                    break;
            }
        }

    }

    /**
     * Looks the fragment up by its tag, so an instance the fragment manager kept after recreation
     * is reused instead of a second copy being added. One transaction then hides the previous
     * fragment and either adds or shows the target.
     */
    private void addFragment(String fTag) {

        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(fTag);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment == null) {
            // After recreation, fragments restored by the fragment manager may still be visible.
            for (String tag : new String[]{"HomeFragment", "PlatFormFragment", "ShortVideoFragment", "ServiceFragment", "MineFragment"}) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
                // The target itself is not hidden here because it is shown or added in this same
                // transaction.
                if (restored != null && restored != fragment) {
                    ft.hide(restored);
                }
            }
        }
        // Nothing was found under the tag, so a new fragment is built; every caller passes one of
        // the five known tags.
        if (fragment == null) {

            if (fTag.equals("HomeFragment")) {
                fragment = new HomeFragment();
            } else if (fTag.equals("PlatFormFragment")) {
                fragment = new PlatFormFragment();
            } else if (fTag.equals("ShortVideoFragment")) {
                fragment = new ShortVideoFragment();
            } else if (fTag.equals("ServiceFragment")) {
                fragment = new ServiceFragment();
            } else if (fTag.equals("MineFragment")) {
                fragment = new MineFragment();
            }

            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.add(R.id.container, fragment, fTag);
            // commitAllowingStateLoss lets a switch go through even after the state has been
            // saved, but such a change can be lost if the activity is later restored.
            ft.commitAllowingStateLoss();
            currentFragment = fragment;

        } else {
            // A fragment that already exists is only shown, and the previous one is hidden, so
            // each fragment keeps its views and state between switches.
            ft.show(fragment);
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            currentFragment = fragment;
            ft.commitAllowingStateLoss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * 退出程序
     */
    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A press more than 2000 ms after the last recorded one shows the hint and records the time.
     * Otherwise the app quits: with a toast at 10000 ms and a press at 11500 ms, the gap is 1500
     * ms, which is not above 2000, so the app quits.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {

            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            // After finish(), the package is handed to ActivityManager.restartPackage, then this
            // process is killed and the VM is exited, so nothing after these calls runs.
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

            manager.restartPackage(this.getPackageName());
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);

        }
    }

    /**
     * A null or empty path skips the request. On success the list is stored in Cache only when it
     * is not null, so an earlier list stays in place otherwise.
     */
    private void getCityList(String listImgPath) {

        if (!TextUtils.isEmpty(listImgPath)) {
            NetUtils.getNetAdapter().getServiceCityList(this.getOwnerName(), listImgPath, new AbsNetCallBack<ServiceCityListVo>(ServiceCityListVo.class) {
                @Override
                public void onSuc(ServiceCityListVo serviceCityListVo) {
                    if (serviceCityListVo.getListInfo() != null) {
                        Cache.getInstance().setServiceCityList(serviceCityListVo.getListInfo());
                    }
                }

                @Override
                public void onEnd() {
                    super.onEnd();

                }

                @Override
                public void onError(Throwable ex, String errorMsg) {
                    super.onError(ex, errorMsg);
                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the ad service here matches the start in onCreate, so no GET_AD_IMG message is
        // sent through the handler of a destroyed activity by this manager.
        adPicManager.stopAdService();
        SharedPreferencesUtil.setParam(this, "FLOAT_AD", true);
    }

    /**
     * Runs only for a logged-in user: it posts the phone number as userId together with the token,
     * and on success stores the returned UserInfoBean in Cache. onEnd and onError only defer to
     * the base callback.
     */
    private void initUserData() {

        if (UserManager.getInstance().isLogin()) {

            ArrayMap<String, Object> maps = new ArrayMap<>();
            maps.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
            maps.put("token", UserManager.getInstance().getUser().getToken());
            NetUtils.getNetAdapter().postGetUserData(this.getOwnerName(), maps, new AbsNetCallBack<UserInfoBean>(UserInfoBean.class) {
                @Override
                public void onSuc(UserInfoBean userInfoBean) {
                    Cache.getInstance().setUserInfo(userInfoBean);
                }

                @Override
                public void onEnd() {
                    super.onEnd();

                }

                @Override
                public void onError(Throwable ex, String errorMsg) {
                    super.onError(ex, errorMsg);
                }
            });
        }
    }
}
