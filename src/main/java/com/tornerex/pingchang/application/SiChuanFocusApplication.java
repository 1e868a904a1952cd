/*
 * Initializes the app process once when it starts: lifecycle reporting, screen metrics, crash
 * reporting, debug flags, logging, the xUtils framework, push notifications with a default
 * notification style, the X5 web engine, and speech and statistics SDKs. It then counts started
 * activities so it can report, through SkipUtil, the moments the whole app goes to the background
 * or comes back to the foreground. getResources resets the configuration to defaults on every
 * call, and getDatasVersionManager hands out one lazily fetched DatasVersionManager.
 */
package com.tornerex.pingchang.application;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.gridsum.tracker.GridsumWebDissector;
import com.iflytek.cloud.SpeechUtility;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.DatasVersionManager;
import com.briberen.generalibrary.utils.GeneraLifeObser;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.UIUtils;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * <p>Description: application</p>
 *
 */

public class SiChuanFocusApplication extends MultiDexApplication {

    /**
     * 全局通知id 使用方法
     * <p/>
     * 1 SiChuanFocusApplication.notificationList.add(101); // 创建后，在list存入相应创建的id
     * 2 取消
     * NotificationManager mManager = (NotificationManager) getSystemService(MainActivity.NOTIFICATION_SERVICE);
     * mManager.cancel(101);
     */
    public static List<Integer> notificationList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        GeneraLifeObser.getInstance().changeLifeState("SiChuanFocusApplication", GeneraLifeObser.STATE_CREATED);
        UIUtils.initDisplayMetrics(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        //判断是否为 debug 模式
        try {
            ApplicationInfo info = this.getApplicationInfo();
            // FLAG_DEBUGGABLE is set when the manifest marks the app debuggable, as debug builds
            // do; only then are player debug logs enabled and Constances.IS_TESTING switched on.
            if ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                //debug mode
                Debuger.enable();
                Constances.IS_TESTING = true;
            } else {
                //release mode
                Debuger.disable();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        JLog.init();

        //====================
        x.Ext.init(this);
        x.Ext.setDebug(true);

        //开启极光
        JPushInterface.setDebugMode(true);    //设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化 JPush
        Log.e("Sic", JPushInterface.getRegistrationID(this));                //获取Registration Id值
        //配置
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.ic_launcher; //设置默认的推送图标
        //普通通知样式
        builder.notificationFlags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL; //设置为呼吸灯、点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS; //设置为铃声、震动、呼吸灯闪烁
        // The builder is registered under id 3, so only notifications that select builder 3 get
        // this icon, light, sound, vibration and auto-cancel-on-tap style.
        JPushInterface.setPushNotificationBuilder(3, builder);

        //====================

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);

        // 讯飞语音初始化
        SpeechUtility.createUtility(this, "appid=" + getString(R.string.voice_id));
        //格顺统计
        GridsumWebDissector.getInstance().setApplication(this);

        // Keeps count equal to the number of activities started but not yet stopped, so count
        // moving between 0 and 1 marks the app entering or leaving the foreground.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {

                count--;

                // Example: with activity B on top, pressing Home stops B and count drops from 1 to
                // 0, so event 23 is reported and backTime is stamped. Going from A to B starts B
                // (1 to 2) before stopping A (2 to 1), so no event fires.
                if (count == 0) {
                    SkipUtil.skipToAddUserOperate(SiChuanFocusApplication.this, "SiChuanFocusApplication", 23, 0, "退到后台", "", "");
                    backTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

                // Checked before the increment, so only the first started activity (count 0 to 1)
                // reports event 22 for entering the foreground.
                if (count == 0) {
                    SkipUtil.skipToAddUserOperate(SiChuanFocusApplication.this, "SiChuanFocusApplication", 22, 0, "进入前台", "", "");
                }

                count++;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }
        });

        //--MTA
        StatService.registerActivityLifecycleCallbacks(this);
        StatConfig.setDebugEnable(true);


    }

    /**
     * Synchronized so concurrent first calls see a single lazy assignment; later calls return the
     * cached instance.
     */
    public synchronized DatasVersionManager getDatasVersionManager() {
        if (datasVersionManager == null) {
            datasVersionManager = DatasVersionManager.getInstance();
        }

        return datasVersionManager;
    }

    private DatasVersionManager datasVersionManager;

    /**
     * Each call applies a freshly defaulted Configuration to the Resources before returning them,
     * so values such as fontScale go back to 1 and text sizes ignore the user's system font-size
     * setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();//设置默认
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public int count = 0;
    /**
     * Milliseconds from System.currentTimeMillis of the last move to the background; 0 until that
     * first happens.
     */
    private long backTime = 0;
    /**
     * 30 minutes in milliseconds: 1000 * 60 * 30 = 1,800,000.
     */
    private long disTime = 1000 * 60 * 30;
}
