/*
 * Runs the app's launch screen. On a new version code it first shows the user agreement, and only
 * a confirm continues into loadView. loadView drops out at once when UIUtils.getForegroundState
 * reports 1 on a fresh launch. Otherwise it records the start and either fetches the start-page ad
 * list at once (return from background) or after a message with what 210 arrives. A non-empty ad
 * list plays in the banner under a CountDownTask. With no list it falls back to loadGif, which
 * shows a cached GIF or image, while a first start shows the guide pages. Exits go through hasExit
 * and hasCallFinish so MyMainActivity is opened once, and a finished download is installed through
 * onDownloadSuccess.
 */
package com.tornerex.pingchang.ui.activities;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gridsum.tracker.GridsumWebDissector;
import com.jiongbull.jlog.JLog;
import com.mob.tools.utils.DeviceHelper;
import com.briberen.generalibrary.ui.dialog.BaseDialogFragment;
import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.base.BaseActivity;
import com.tornerex.pingchang.beans.AdPicItem;
import com.tornerex.pingchang.beans.ImageUr;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.adapter.holder.AdInfoHolder;
import com.tornerex.pingchang.ui.dialog.CheckPermission;
import com.tornerex.pingchang.ui.dialog.UserAgreementDiaFragment;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.utils.UIUtils;
import com.tornerex.pingchang.ui.utils.update.DownloadManager;
import com.tornerex.pingchang.utils.StatusBarUtil;
import com.tornerex.pingchang.utils.UserManager;
import com.tornerex.pingchang.utils.VersionUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * DownloadManager calls onDownloadSuccess with the saved file's folder and name, and that starts
 * the install path below.
 */
public class SplashActivity extends BaseActivity implements DownloadManager.OnDownloadSuccess {
    private static final long BACK_FROM_TIME = 1500;
    /**
     * Preference key for the last seen version code; onCreate treats any higher current code
     * (stored default 0) as a first start.
     */
    public static final String APP_VERSION_KEY = "APP_VERSION";
    /**
     * Preference read into isFirstStart, defaulting to true when it was never written.
     */
    public static final String START_KEY = "START_PAGE_SETTING";

    @BindView(R.id.splash_time)
    protected TextView time_tv;
    @BindView(R.id.img_gif)
    protected GifImageView gifImg;
    @BindView(R.id.splash_img)
    protected ImageView img;
    @BindView(R.id.rl_time)
    protected View vTime;
    @BindView(R.id.act_aplash)
    protected View vStart;
    @BindView(R.id.act_aplash_ad)
    protected View vAdStart;
    @BindView(R.id.splash_images)
    protected ConvenientBanner<Object> splash_images;
    @BindView(R.id.skip_cv)
    protected TextView skip_cv;

    /**
     * Created only in loadGif's static-image branch; cancelled in toAd and onDestroy.
     */
    Timer timer;
    /**
     * Built in initStart; each tick lowers count and, once it is at or below 0, posts initAdStart
     * to the UI thread.
     */
    TimerTask task;
    private Handler handler;
    private Gson gson;
    private CountDownTimer myCountDownTimer;
    /**
     * The single countdown on handler; startCountDown removes the previous one before posting, so
     * two never tick at once.
     */
    private CountDownTask countDownRunnable;
    /**
     * Lock held while getAdPic runs from the delayed 210 message.
     */
    private Object toMainObjSync = new Object();
    private UserAgreementDiaFragment readDiaFragment;

    /**
     * Seconds left for the static start image, read from the "TIME" preference and lowered on the
     * timer thread.
     */
    int count = 0;
    /**
     * Number of banner pages, passed as the page count to CountDownTask so the countdown repeats
     * once per page.
     */
    private int adCount;
    /**
     * Seconds each ad page shows, from the server's show time or setPages (default 3); it is also
     * the banner turn interval after multiplying by 1000.
     */
    private int time;
    /**
     * Server image entries, indexed by banner position on click to find the linked news URL.
     */
    private ArrayList<ImageUr> imageList;
    /**
     * What the banner shows: ad image URL strings or guide drawable ids.
     */
    private ArrayList<Object> pics;
    private ArrayList<Object> adImgs;

    private boolean isGifFinish;
    /**
     * Set after the first onCountDownFinish so later countdown ends or skip taps do nothing.
     */
    private boolean hasCallFinish;
    private boolean hasCallToMain;
    private String mSavePath;
    private String fileName;
    /**
     * Five guide pages, so index 4 is the last one and sets isJump.
     */
    private static Integer[] imgsRes = {R.drawable.app_guide_img_1, R.drawable.app_guide_img_2,
            R.drawable.app_guide_img_3, R.drawable.app_guide_img_4,
            R.drawable.app_guide_img_5};
    GifDrawable gif;

    private final String KEY_AD = "key_ad";
    /**
     * True only while the last guide page is selected; a banner click on a first start leaves only
     * then.
     */
    private boolean isJump = false;
    boolean isFirstStart = false;
    /**
     * From the "FROM_TAG" extra; when true every exit just finishes, returning to what was
     * underneath, instead of opening MyMainActivity.
     */
    boolean isFromBackground = false;
    /**
     * Set once MyMainActivity has been started, so the GIF callback, skip tap and banner click
     * cannot open it twice.
     */
    boolean hasExit = false;

    private CheckPermission checkPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setThisImmersive(true);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this);
        GridsumWebDissector.getInstance().enableActivityTracking(this.getApplication());
        GridsumWebDissector.getInstance().enableDebug(false);
        // getParam returns the stored value typed by its default, hence the cast.
        isFirstStart = (Boolean) SharedPreferencesUtil.getParam(this, START_KEY, true);
        int versionCode = VersionUtil.getVersionCode(this);
        int oldVersion = (int) SharedPreferencesUtil.getParam(this, APP_VERSION_KEY, 0);
        // A fresh install reads 0 here, so any positive version code counts as an upgrade: the
        // saved column list is cleared and the agreement dialog runs before anything else loads.
        if (versionCode > oldVersion) {
            isFirstStart = true;
            SharedPreferencesUtil.setParam(SplashActivity.this, "column_list_id", "");
            showAgreement();
        } else {
            loadView();
        }
    }

    private void loadView() {
        isFromBackground = getIntent().getBooleanExtra("FROM_TAG", false);
        int isRunning = UIUtils.getForegroundState(this);
        // When UIUtils.getForegroundState reports 1 and this launch is not a return from the background,
        // the splash closes at once without showing anything.
        if (isRunning == 1 && !isFromBackground) {
            finish();
        } else {
            handler = new Handler();
            // Only real launches reset the floating-ad flag, report the start with the device
            // string "brand/model/release", and check the user's version.
            if (!isFromBackground) {
                SharedPreferencesUtil.setParam(this, "is_float_ad_show", true);
                String phoneModel = android.os.Build.BRAND + "/" + android.os.Build.MODEL + "/" + Build.VERSION.RELEASE;
                SkipUtil.skipToAddUserOperate(this, getOwnerName(), 24, 0, phoneModel, "", "");
                initUser();
            }
            // initStart prepares the timer task and the version check before initPermission may
            // bring up the system permission dialog.
            initStart();
            initPermission();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // checkPermission exists only when initStart ran for a non-background launch.
        if (checkPermission != null) {
            checkPermission.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Picks the banner content. A repeat start shows the server ad URLs with the countdown view; a
     * first start shows the five guide drawables with the countdown hidden and auto-turn stopped.
     */
    private void initAdStart() {
        findViewById(R.id.splash_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSkip(v);
            }
        });
        pics = new ArrayList<>();
        splash_images.setIs169(false);
        if (!isFirstStart) {
            // pics now refers to the adImgs list itself, so setAdPic receives the server list as
            // fetched.
            pics = adImgs;
            vTime.setVisibility(View.VISIBLE);
        } else {
            splash_images.stopTurning();
            for (int i = 0; i < imgsRes.length; i++) {
                pics.add(imgsRes[i]);
            }
            vTime.setVisibility(View.GONE);
        }
        // 有图片时显示引导页或广告页面
        if (ListUtils.isListValued(pics)) {
            vStart.setVisibility(View.GONE);
            vAdStart.setVisibility(View.VISIBLE);
        } else {
            vAdStart.setVisibility(View.GONE);
        }
        // 引导页不循环
        splash_images.setCanLoop(false);
        splash_images.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // With five guide images, only position 4 marks the user as ready to leave.
                if (position == imgsRes.length - 1) {
                    isJump = true;
                } else {
                    isJump = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setAdPic(pics);
    }

    private void initStart() {
        vStart.setVisibility(View.VISIBLE);
        vAdStart.setVisibility(View.GONE);
        // The TimerTask runs on the timer's thread, so initAdStart is posted to the UI handler.
        // The timer keeps firing each second until it is cancelled in toAd or onDestroy. For example, TIME 3
        // first reaches 0 on the third tick, about 3 s in.
        task = new TimerTask() {
            @Override
            public void run() {
                count--;
                if (count <= 0) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            initAdStart();
                        }
                    });
                }
            }
        };
        // 判断是否从后台返回
        if (!isFromBackground) {
            // On a real launch CheckPermission runs the version check; the ad fetch then waits for
            // the 210 message handled in onOtherCallback.
            checkPermission = new CheckPermission(this);
            checkPermission.updateVersion2(this);
        } else {
            getAdPic();
        }
    }

    /**
     * Fallback when no ad list is usable. A first start goes straight to the guide pages;
     * otherwise a cached start file or a plain countdown is shown.
     */
    private void loadGif() {
        if (isFirstStart) {
            // 初次加载直接加载图片
            initAdStart();
        } else {
            // The skip text blinks, and tapping it opens main even if the GIF or countdown is
            // still running.
            skip_cv.setVisibility(View.VISIBLE);
            setFlickerAnimation(skip_cv);
            skip_cv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skip_cv.clearAnimation();
                    toMain(true);
                }
            });

            try {
                // GIF_PATH holds a local file path; its ".gif" ending decides between the GIF view
                // and a decoded bitmap, and a missing file leaves gif null.
                String url = (String) SharedPreferencesUtil.getParam(this, "GIF_PATH", "");
                if (!TextUtils.isEmpty(url)) {
                    File fPath = new File(url);
                    if (fPath.exists()) {
                        if (url.endsWith(".gif")) {
                            gifImg.setVisibility(View.VISIBLE);
                            img.setVisibility(View.GONE);
                            // A read failure throws IOException, caught below, which leaves gif
                            // null and falls through to the plain countdown.
                            gif = new GifDrawable(fPath);
                        } else {
                            gifImg.setVisibility(View.GONE);
                            img.setVisibility(View.VISIBLE);
                            // With "TIME" at its default 0, the first tick after 1 s drops count
                            // to -1 and already posts initAdStart; with 3 it takes three ticks.
                            count = (int) SharedPreferencesUtil.getParam(this, "TIME", 0);
                            Bitmap bitmap = BitmapFactory.decodeFile(url);
                            img.setImageBitmap(bitmap);
                            timer = new Timer();
                            timer.schedule(task, 1000, 1000);
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A loaded GIF plays, and the first completed loop stops it and opens main.
            if (gifImg != null && gif != null) {
                gifImg.setVisibility(View.VISIBLE);
                gifImg.setImageDrawable(gif);
                gif.addAnimationListener(new AnimationListener() {
                    @Override
                    public void onAnimationCompleted(int loopNumber) {
                        JLog.e("loopNumber :" + loopNumber);
                        gif.stop();
                        toMain(true);
                    }
                });
            } else {
                gifImg.setVisibility(View.GONE);
                // One page of 3 seconds; the static-image branch also reaches here because it
                // never sets gif, so this countdown runs alongside its timer.
                startCountDown(1, 3);
            }
        }
    }

    /**
     * Fetches the start-page list by relative path and uses only the first channel. Its image URLs
     * and show time feed initAdStart, and an empty channel, empty image list or network error
     * drops to loadGif.
     */
    private void getAdPic() {
        String url = "sctv/startPage.json";
        NetUtils.getNetAdapter().getAdList(getOwnerName(), url, new AbsNetCallBack<AdPicItem>(AdPicItem.class) {
            @Override
            public void onSuc(AdPicItem adPicItem) {
                if (adPicItem != null && ListUtils.isListValued(adPicItem.getChannel())) {
                    AdPicItem.ImageListItem listItem = adPicItem.getChannel().get(0);
                    if (ListUtils.isListValued(listItem.getImageList())) {
                        imageList = listItem.getImageList();
                        adImgs = new ArrayList<>();
                        for (ImageUr imageUr : listItem.getImageList()) {
                            adImgs.add(imageUr.getImageUrl());
                        }
                        time = listItem.getShowTime();
                        initAdStart();
                    } else {
                        loadGif();
                    }
                } else {
                    loadGif();
                }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
                loadGif();
            }
        });
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
    }

    /**
     * Cancels the timer first so no further initAdStart is posted. It forwards the launch extras
     * "ex_type"/"ex_data" when present, otherwise the ad list and time, then finishes with no
     * transition animation.
     */
    private synchronized void toAd(boolean isGifFinished) {
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
        Intent intent = new Intent(this, SplashAdActivity.class);
        if (getIntent().hasExtra("ex_type")) {
            Intent in = getIntent();
            intent.putExtra("ex_type", in.getIntExtra("ex_type", -1));
            intent.putExtra("ex_data", in.getSerializableExtra("ex_data"));
        } else {
            intent.putExtra("AD_IMGS", adImgs);
            intent.putExtra("AD_TIME", time);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * synchronized plus hasExit means the GIF loop end and the skip tap, whichever comes first,
     * start main once and forward any "ex_type"/"ex_data" extras; a false argument does nothing on
     * a real launch.
     */
    private synchronized void toMain(boolean isGifFinished) {
        if (isFromBackground) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            if (isGifFinished && !hasExit) {
                hasExit = true;
                isGifFinish = true;
                Intent intent = new Intent(this, MyMainActivity.class);
                if (getIntent().hasExtra("ex_type")) {
                    JLog.e("hase ex Skip");
                    Intent in = getIntent();
                    intent.putExtra("ex_type", in.getIntExtra("ex_type", -1));
                    intent.putExtra("ex_data", in.getSerializableExtra("ex_data"));
                }

                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        }

    }

    /**
     * Fades alpha from 1 to 0 over 1000 ms and back, repeating without end, so one full blink
     * takes 2 s.
     */
    private void setFlickerAnimation(View view) {
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(1000); //You can manage the blinking time with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        view.setAnimation(anim);
    }

    @Override
    public void onDownloadSuccess(String mSavePath, String fileName) {
        this.mSavePath = mSavePath;
        this.fileName = fileName;
        reqestPermission();
    }

    /**
     * 特殊权限请求
     */
    private void reqestPermission() {
        // From API 26 each app needs its own unknown-sources grant to install packages; without it
        // settings opens, and onActivityResult retries the install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //如果没有设置权限的使用未知来源的权限
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                startInstallPermissionSettingActivity(this);
            } else {
                installApk(mSavePath, fileName);
            }
        } else {
            installApk(mSavePath, fileName);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        // The "package:" URI opens the settings entry for this app only.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 1000);
    }

    /**
     * 下载完成后安装
     */
    private void installApk(String mSavePath, String fileName) {
        // Empty path or name shows a toast and stops; a name that does not exist on disk is
        // skipped silently below.
        if (TextUtils.isEmpty(mSavePath) || TextUtils.isEmpty(fileName)) {
            Toast.makeText(this, "安装文件为空", Toast.LENGTH_LONG).show();
            return;
        }
        File apkfile = new File(mSavePath, fileName);
        if (apkfile.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri u;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                u = FileProvider.getUriForFile(this, "com.tornerex.pingchang.provider", apkfile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                u = Uri.fromFile(apkfile);
            }
            // The package-archive MIME type routes the view intent to the system installer.
            intent.setDataAndType(u, "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    /**
     * Splits URLs on ";" and parses the seconds. For example "a.jpg;b.jpg" with "5" gives two URLs
     * and time 5, an empty time gives 3, and a non-numeric time throws NumberFormatException.
     */
    private void setPages(String imageUrls, String time) {
        if (TextUtils.isEmpty(time)) {
            this.time = 3;
        } else {
            this.time = Integer.parseInt(time);
        }
        if (!TextUtils.isEmpty(imageUrls)) {
            adImgs = new ArrayList<>();
            String[] imgs = imageUrls.split(";");
            for (String str : imgs) {
                adImgs.add(str);
            }
        }
    }

    @Override
    public int onOtherCallback(Message msg) {
        // Message 210 starts the ad fetch 200 ms later on skip_cv's queue; every message still
        // goes to super.
        if (msg != null && msg.what == 210) {
            skip_cv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (toMainObjSync) {
                        getAdPic();
                    }
                }
            }, 200);
        }
        return super.onOtherCallback(msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (checkPermission != null) {
            checkPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 110 belongs to checkPermission's own flow; code 1000 is the unknown-sources screen,
        // and only RESULT_OK retries the install.
        if (requestCode == 110) {
            if (this.checkPermission != null) {
                this.checkPermission.onActivityResult();
            }
        } else if (resultCode == RESULT_OK && requestCode == 1000) {
            installApk(mSavePath, fileName);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets checkPermission save and restore its own state with the activity.
        if (checkPermission != null) {
            checkPermission.onSaveInstance();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (checkPermission != null) {
            checkPermission.onRestoreInstance();
        }
    }

    /**
     * Logs out any stored user and clears its cache when the app version is higher than
     * "versionTemp", then stores the version so this happens once per upgrade; a fresh install
     * reads 0.
     */
    private void initUser() {
        UserManager.init(this);
        int version = DeviceHelper.getInstance(this).getAppVersion();
        int temp = SharedPreferencesUtil.getSharedPreferenceInstance(this).getInt(
                "versionTemp", 0);
        if (version > temp) {
            if (UserManager.isLoginS()) {
                UserManager.getInstance().setUser(this, null);
                UserManager.getInstance().delUserCache(this);
            }
            SharedPreferencesUtil.setParams(this, "versionTemp", version);
        }
    }

    /**
     * 跳转到主页面
     */
    private void toMain() {
        // Unlike toMain(boolean) it forwards no launch extras; hasExit still keeps main from
        // opening twice.
        if (isFromBackground) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            if (!hasExit) {
                myCountDownTimer = null;
                Intent intent = new Intent(this, MyMainActivity.class);
                startActivity(intent);
                hasExit = true;
                finish();
                overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * 设置广告图片
     */
    private void setAdPic(final List<Object> woAdavertising) {
        // Any exception from banner setup is printed and the splash stays on its current layout.
        try {
            if (woAdavertising != null) {
                setBannerPic(woAdavertising);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始倒计时
     */
    private synchronized void startCountDown(int pos, int length) {
        // Runs pos pages of length seconds. A return from background always uses one page of 2 at
        // 750 ms per tick, which ends about 1.5 s after the first tick.
        if (countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
        }
        if (!isFirstStart) {
            if (isFromBackground) {
                countDownRunnable = new CountDownTask(1, 2, 750);
            } else {
                countDownRunnable = new CountDownTask(pos, length);
            }
        }
        handler.post(countDownRunnable);
    }

    /**
     * Opens main through toMain(), then marks the finish done so any later countdown end or skip
     * does nothing.
     */
    private synchronized void onCountDownFinish() {
        if (!hasCallFinish) {
            toMain();
            finish();
            hasCallFinish = true;
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 设置当前广告
     */
    private void setBannerPic(final List<Object> wad) {
        // Each item goes through an AdInfoHolder, and the page indicator is aligned right and then
        // hidden.
        if (wad != null && wad.size() > 0) {
            splash_images.setPages(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new AdInfoHolder();
                }
            }, wad).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            splash_images.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // On a first start only a click on the last guide page leaves; on an ad start
                    // the entry at the same position gives the link.
                    if ((imgsRes.length == 1 || isJump) && isFirstStart) {
                        toMain();
                    } else if (!isFirstStart
                            && imageList != null
                            && imageList.size() > 0) {
                        // When the entry's first news URL is not empty, main and the detail page
                        // start together, so Back from the detail lands on main, and Cache records
                        // the click.
                        Intent intent1 = new Intent(SplashActivity.this, MyMainActivity.class);
                        Intent intent = null;
                        ImageUr img = imageList.get(position);
                        if (img != null && img.getNewsUrlList() != null
                                && img.getNewsUrlList().size() > 0) {
                            String newsUrl = img.getNewsUrlList().get(0).getNewsUrl();
                            if (!TextUtils.isEmpty(newsUrl)) {
                                Cache.getInstance().setStartAdClicked(true);
                                intent = new Intent(SplashActivity.this, NewesDetailActivity.class);
                                intent.putExtra("ex_url", newsUrl);
                            }
                        }

                        if (intent != null) {
                            Intent[] intents = {intent1, intent};
                            startActivities(intents);
                        } else {
                            startActivity(intent1);
                        }
                        hasExit = true;
                        finish();
                    }
                }
            });
            //设置底部图片指示器是否可见
            splash_images.hideBottom(true);
            // Starts the countdown and auto-turn once (the isTurning check) and only for ads. For
            // example, 2 ads of 3 s turn every 3000 ms, and the countdown ends after about 7 s.
            adCount = wad.size();
            if (!splash_images.isTurning() && !isFirstStart) {
                startCountDown(adCount, time);
                splash_images.startTurning(time * 1000);
            }
        }
    }

    /**
     * A manual skip cancels any pending timer and goes through the same one-time finish as the
     * countdown.
     */
    private void onClickSkip(View view) {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        onCountDownFinish();
    }

    private void initPermission() {
        // Runtime requests exist only from API 23 on. If any one permission, WRITE_SETTINGS aside, is missing, the whole
        // list is requested once under code 101, and the results are passed on to checkPermission.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            int REQUEST_CODE_PERMISSIONS = 101;
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_SETTINGS
            };

            //验证是否许可权限
            for (String str : permissions) {
                // WRITE_SETTINGS is granted through a settings screen, not requestPermissions, so
                // it is not checked here.
                if (!Manifest.permission.WRITE_SETTINGS.equals(str)
                        && checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer, banner turn and countdown posts so none fires into a destroyed
        // activity.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (splash_images != null && splash_images.isTurning()) {
            splash_images.stopTurning();
        }
        if (countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
            countDownRunnable = null;
        }
        super.onDestroy();
    }

    /**
     * Shows count in time_tv and reposts itself every dil milliseconds. When count passes 0 it
     * moves to the next page, and after the last page it calls onCountDownFinish.
     */
    private class CountDownTask implements Runnable {
        private int count;
        private int adPos;
        /**
         * Delay in milliseconds between ticks.
         */
        private int dil;
        private int showTime;

        public CountDownTask(int showTime) {
            this.showTime = showTime;
        }

        public CountDownTask(int adPos, int showTime) {
            Log.e("CuntDownTask", "adPos:" + adPos + " showTime:" + showTime);
            this.adPos = adPos;
            this.showTime = showTime;
            this.count = showTime;
            dil = 1000;
        }

        public CountDownTask(int adPos, int showTime, int dil) {
            Log.e("CuntDownTask", "adPos:" + adPos + " showTime:" + showTime);
            this.adPos = adPos;
            this.showTime = showTime;
            this.count = showTime;
            this.dil = dil;
        }

        /**
         * Restarts the countdown at the given page count and seconds.
         */
        public void setCountDownInfo(int adPos, int showTime) {
            this.adPos = adPos;
            this.showTime = showTime;
            this.count = showTime;
        }

        @Override
        public void run() {
            // Trace for 2 pages of 3 s: it shows 3, 2, 1, 0 at 0–3 s, resets, shows 3 at 4 s, and
            // ends after 0 at 7 s.
            time_tv.setText("" + count);
            count--;
            if (count >= 0) {
                handler.postDelayed(this, dil);
            } else {
                adPos--;
                if (adPos <= 0) {
                    Log.e("CuntDownTask", "onCountDownFinish");
                    onCountDownFinish();
                } else {
                    count = showTime;
                    handler.postDelayed(this, dil);
                }
            }
        }
    }

    //==========阅读用户协议时所需代码=======================================================

    public BaseDialogFragment.ICallBack callBack = new BaseDialogFragment.ICallBack() {
        @Override
        public void onCallBackMsg(BaseDialogFragment fragment, Message msg) {
            // On decline the app closes and its process is killed. On accept the splash
            // continues. The other two open the agreement page.
            if (msg.what == UserAgreementDiaFragment.CANCEL) {
                finish();
                exit();
            } else if (msg.what == UserAgreementDiaFragment.CONFIRM) {
                loadView();
            } else if (msg.what == UserAgreementDiaFragment.AGREEMENT) {
                Intent intent=new Intent(SplashActivity.this, UserAgreementActivity.class);
                intent.putExtra("rule_type", UserAgreementActivity.TYPE_AGREEMENT);
                SplashActivity.this.startActivity(intent);
            } else if (msg.what == UserAgreementDiaFragment.POLICY) {
                Intent intent=new Intent(SplashActivity.this, UserAgreementActivity.class);
                intent.putExtra("rule_type", UserAgreementActivity.TYPE_PRIVACY);
                SplashActivity.this.startActivity(intent);
            }
        }


    };

    private void showAgreement() {
        // The dialog returns the user's choice to callBack, and only a confirm continues with
        // loadView.
        readDiaFragment = new UserAgreementDiaFragment();
        if (!readDiaFragment.isShow()) {
            readDiaFragment.setCallBack(callBack);
            readDiaFragment.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Asks ActivityManager to restart the package, then kills this process and exits the VM, so
     * nothing after it runs.
     */
    public void exit() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        manager.restartPackage(getPackageName());
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

}
