/*
 * Shows a swipeable pager of advertisement images passed in through the intent, closes on a tap or
 * the back arrow, and opens a share dialog for the first advertisement. onCreate reads the image
 * URLs and advertisement beans from the intent, builds SimpleFragmentAdapter and logs a read
 * operation. Each page uses Glide to learn the image's proportions, then shows it either fitted or
 * inside a scroll view. A successful share calls addIntegral, which posts to the points endpoint
 * and shows a centered toast built from the returned rule type. downloadImage reports a saved file
 * through the main-thread handler, and onDestroy recycles any held bitmaps.
 */
package com.tornerex.pingchang.ui.activities;

import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.githang.statusbar.StatusBarCompat;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.briberen.generalibrary.ui.dialog.ShareFragment;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.IntegralAddBean;
import com.tornerex.pingchang.beans.NewAdvertisementBean;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.dialog.ShareAdvertImageFragment;
import com.tornerex.pingchang.ui.utils.GlideUtil;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.utils.StatusBarUtil;
import com.tornerex.pingchang.utils.UserManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AdvertPicInfoActivity extends PictureBaseActivity implements View.OnClickListener {
    private PreviewViewPager viewPager;
    private ImageView return_iv;
    private CustomFontTextView share;
    private SimpleFragmentAdapter adapter;

    /**
     * Intent extra keys. onCreate reads PIC_LIST and PIC_INFO_LIST, while the start page is read
     * from the literal "position" key.
     */
    public static final String POS = "pos";
    public static final String PIC_LIST = "pic_list";
    public static final String PIC_INFO_LIST = "pic_INFO_list";

    /**
     * Index of the page shown first. It is set from the intent before the adapter is attached.
     */
    private int position = 0;
    private float downX;
    private float downY;
    private int screenWidth;
    private int screenHeight;

    private String directory_path;

    /**
     * One pager page per entry. onCreate replaces this empty list with the list from the intent.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Only element 0 is used, both for the read and share operation records and as the content
     * handed to the share dialog.
     */
    private List<NewAdvertisementBean> adList = new ArrayList<>();

    private LayoutInflater inflater;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This local is the constant true, so the portrait lock, the missing title bar and the
        // translucent status bar are applied on every launch.
        boolean isBurstSetting = true;
        if (isBurstSetting) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Window features must be requested before setContentView; Android throws if content
            // has already been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        setContentView(R.layout.activity_advert_pic_info);

        if (isBurstSetting) {
            StatusBarUtil.setRootViewFitsSystemWindows(this, true);
            //设置状态栏透明
            StatusBarUtil.setTranslucentStatus(this);
            StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        } else {
            StatusBarCompat.setStatusBarColor(this,
                    getResources().getColor(R.color.white));
        }
        //一般的手机的状态栏文字和图标都是白色的, 可如果你的应用也是纯白色的, 或导致状态栏文字看不清
        //所以如果你是这种情况,请使用以下代码, 设置状态使用深色文字图标风格
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this, 0x22000000);
        }

        // Display size in pixels, read once here.
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();//屏幕宽
        screenHeight = wm.getDefaultDisplay().getHeight();//屏幕高

        inflater = LayoutInflater.from(this);

        return_iv = findViewById(R.id.title_top_layout_back);
        share = findViewById(R.id.title_top_layout_edit);
        viewPager = findViewById(R.id.preview_pager);

        // Defaults to page 0 when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        directory_path = getIntent().getStringExtra("directory_path");
        images = (List<String>) getIntent().getSerializableExtra(PIC_LIST);
        adList = (List<NewAdvertisementBean>) getIntent().getSerializableExtra(PIC_INFO_LIST);

        return_iv.setOnClickListener(this);
        share.setOnClickListener(this);

        initViewPageAdapterData();

        // The read is recorded only when at least one advertisement came in, using the first one's
        // id and the current channel.
        if (ListUtils.isListValued(adList)) {
            SkipUtil.skipToAddUserOperate(this, "" + this, 10, 9,
                    "广告图片阅读", adList.get(0).getId() + "", Cache.getInstance().getCurrentChannelId());
        }
    }

    /**
     * Must run after viewPager is found and images is filled, because getCount reads images. An
     * out-of-range start position is clamped by ViewPager.
     */
    private void initViewPageAdapterData() {
        adapter = new SimpleFragmentAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity, since both listeners were registered on these exact
        // instances.
        if (v == return_iv) {
            finish();
            // No enter animation, and R.anim.a3 for the closing screen. The same pair is used by
            // the page tap and by onBackPressed.
            AdvertPicInfoActivity.this.overridePendingTransition(0, R.anim.a3);
        } else if (v == share) {

            // With no advertisements there is nothing to share, so the tap is ignored.
            if (ListUtils.isListValued(adList)) {
                showShareFragment(adList.get(0), new ShareFragment.OnShareFragmentClickListener() {
                    @Override
                    public void onClick(Pair<String, String> data) {

                    }
                });
            }
        }
    }

    protected ShareAdvertImageFragment shareFragment;
    public static final String SHARE_TAG = "share_fragment";

    /**
     * Creates a new dialog on every call and stores it in shareFragment, replacing any earlier
     * one. The shares object supplies the content, and the success listener awards forward points
     * and records a share operation named after the chosen platform.
     */
    private synchronized void showShareFragment(IShares shares, ShareFragment.OnShareFragmentClickListener listener) {
        shareFragment = new ShareAdvertImageFragment();
        shareFragment.setShares(shares);
        shareFragment.setOnShareFragmentClickListener(listener);
        shareFragment.setShareSuccessListener(new ShareAdvertImageFragment.ShareSuccess() {
            @Override
            public void OnShareSuccess(String platlormName) {
                // Passing false keeps this screen open after the reward toast.
                addIntegral(Constances.ADD_INTEGRAL_FORWARD, false);
                // The share operation is recorded only when advertisements exist, again using the
                // first one's id.
                if (ListUtils.isListValued(adList)) {
                    SkipUtil.skipToAddUserOperate(AdvertPicInfoActivity.this
                            , "" + this, 14
                            , 9
                            , platlormName + "--广告图片分享", adList.get(0).getId() + ""
                            , Cache.getInstance().getCurrentChannelId());
                }
            }
        });

        FragmentManager manager = this.getSupportFragmentManager();
        shareFragment.show(manager, SHARE_TAG);
        // Runs the show transaction at once rather than on a later main-loop pass, so the dialog
        // is attached when this method returns.
        manager.executePendingTransactions();
    }

    /**
     * Written by Task from a background thread and recycled in onDestroy.
     */
    Bitmap bitmap;
    /**
     * Every non-null, unrecycled entry is recycled in onDestroy; Task compares its size with
     * images.
     */
    private ArrayList<Bitmap> bts = new ArrayList<>();

    /**
     * Blocking download and decode of one image URL. Any exception is printed and the method
     * returns null, including the NetworkOnMainThreadException Android raises when this runs on
     * the main thread. The nested finally blocks close the stream before disconnecting.
     */
    public Bitmap loadBitmap(String imageurl) {
        Bitmap bitmap = null;
        try {
            URL url;
            HttpURLConnection connection = null;
            url = new URL(imageurl);
            connection = (HttpURLConnection) url.openConnection();
            try {
                // Only the connect step is limited to 6000 ms; no read timeout is set.
                connection.setConnectTimeout(6000); //超时设置
                connection.setDoInput(true);
                connection.setUseCaches(false); //设置不使用缓存
                InputStream inputStream = connection.getInputStream();
                try {
                    // decodeStream returns null when the bytes are not a decodable image, so a
                    // null result is not always an exception.
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } finally {
                    inputStream.close();
                }
            } finally {
                connection.disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there. This lets
     * background work show toasts and dismiss the dialog safely.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by downloadImage with the saved file's path in obj. Any other what value
                // falls to the default branch and is ignored.
                case 200:
                    String path = (String) msg.obj;
                    showToast(getString(R.string.picture_save_success)
                            + "\n" + path);
                    dismissDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 下载图片
     */
    public void downloadImage(String urlPath) {
        try {
            URL url = new URL(urlPath);
            // Target file is named after the current time in milliseconds plus ".png", inside the
            // app's image directory.
            String path = PictureFileUtils.createDir(this
                    , System.currentTimeMillis() + ".png"
                    , "/SichuanFocus2/Camera/Image/");

            int ava = 0;
            byte[] buffer = new byte[8192];
            int b;
            long start = System.currentTimeMillis();
            BufferedInputStream bin = new BufferedInputStream(url.openStream());
            try {
                BufferedOutputStream out =
                        new BufferedOutputStream(new FileOutputStream(path));
                try {
                    // read returns -1 at end of stream and otherwise the count of bytes filled, at
                    // most 8192, so only that many bytes are written.
                    while ((b = bin.read(buffer)) > -1) {
                        out.write(buffer, 0, b);
                        ava += b;
                        // Bytes per millisecond, which is roughly KB per second. Math.max keeps
                        // the divisor at least 1 during the first millisecond. Example: 16384
                        // bytes after 8 ms gives 2048.
                        long speed = ava / Math.max(1, System.currentTimeMillis() - start);
                        DebugUtil.i("Download: " + ava + " byte(s)    avg speed: " + speed + "  (kb/s)");
                    }
                    out.flush();
                } finally {
                    out.close();
                }
            } finally {
                bin.close();
            }
            //发送消息
            Message message = handler.obtainMessage();
            message.what = 200;
            message.obj = path;
            handler.sendMessage(message);
        } catch (IOException e) {
            // On failure, the dialog is dismissed and the error message is shown from this method
            // directly, not through the handler.
            dismissDialog();
            showToast(getString(R.string.picture_save_error)
                    + "\n" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds each page from images at instantiate time; pages are plain views, not fragments.
     */
    public class SimpleFragmentAdapter extends PagerAdapter {
        /**
         * Shared by all pages and overwritten by whichever page's image finishes loading last.
         */
        boolean isNormal = true;

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager destroy and recreate every page whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the inflated page view itself as the key object, so identity
            // is the match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each page holds a fitted PhotoView, a second PhotoView inside a ScrollView for very
            // tall images, and only one of them ends up visible.
            View contentView = inflater.inflate(R.layout.picture_image_preview_new, container, false);

            final PhotoView imageView = contentView.findViewById(R.id.preview_image);
            final ScrollView scroll = contentView.findViewById(R.id.scroll);

            final PhotoView normalImageView = contentView.findViewById(R.id.preview_image_normal);
            // A single tap on either PhotoView closes the screen with the same exit animation as
            // the back arrow.
            normalImageView.getAttacher().setOnClickItemListener(new PhotoViewAttacher.OnClickItemListener() {
                @Override
                public void clickResult() {
                    finish();
                    AdvertPicInfoActivity.this.overridePendingTransition(0, R.anim.a3);
                }
            });

            imageView.getAttacher().setOnClickItemListener(new PhotoViewAttacher.OnClickItemListener() {
                @Override
                public void clickResult() {
                    finish();
                    AdvertPicInfoActivity.this.overridePendingTransition(0, R.anim.a3);
                }
            });

            // A null entry leaves the page empty but still adds it to the container.
            final String path = images.get(position);
            if (path != null) {
                // The wait dialog is shown only for http URLs.
                boolean isHttp = PictureMimeType.isHttp(path);
                if (isHttp) {
                    showPleaseDialog();
                }
                boolean isGif = PictureMimeType.isGifPic(path);
                if (isGif) {
                    // GIFs always go straight into the scrolling PhotoView, caching the source
                    // data on disk. Both listener outcomes dismiss the dialog and return false, so
                    // Glide still sets the result or the error drawable.
                    GlideUtil.getGlid(AdvertPicInfoActivity.this, path).asGif()
                            .error(R.drawable.icon_def_1_1).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .listener(new RequestListener<String, GifDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                                    dismissDialog();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    dismissDialog();
                                    return false;
                                }
                            })
                            .into(imageView);
                } else {

                    // The first load into imageView exists only to learn the intrinsic size. The
                    // listeners then start a second load into whichever view suits the image.
                    GlideUtil.getGlid(AdvertPicInfoActivity.this, path).listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // On a load failure, the fitted view is shown, the scroll is hidden
                            // and the load is retried there with the error placeholder.
                            normalImageView.setVisibility(View.VISIBLE);
                            scroll.setVisibility(View.GONE);
                            GlideUtil.getGlid(AdvertPicInfoActivity.this, path).fitCenter()
                                    .error(R.drawable.icon_def_1_1)
                                    .into(normalImageView);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            //第一张图的宽高比（高/宽）
                            int normal = resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                            // Height divided by width in integer division. A 1080x1920 image gives
                            // 1 and is fitted, while 750x3000 gives 4 and goes to the scroll view.
                            // Any image at least twice as tall as it is wide, such as 1000x2000,
                            // counts as tall.
                            if (normal < 2) {
                                isNormal = true;
                            } else {
                                isNormal = false;
                            }

                            // Fitted case: only normalImageView stays visible, and the image is
                            // scaled with fitCenter.
                            if (isNormal) {
                                normalImageView.setVisibility(View.VISIBLE);
                                imageView.setVisibility(View.GONE);
                                scroll.setVisibility(View.GONE);
                                GlideUtil.getGlid(AdvertPicInfoActivity.this, path).fitCenter()
                                        .error(R.drawable.icon_def_1_1)
                                        .into(normalImageView);
                            } else {
                                // Tall case: the scroll view and its PhotoView are shown so the
                                // user can scroll the full-width image.
                                normalImageView.setVisibility(View.GONE);
                                imageView.setVisibility(View.VISIBLE);
                                scroll.setVisibility(View.VISIBLE);
                                GlideUtil.getGlid(AdvertPicInfoActivity.this, path)
                                        .error(R.drawable.icon_def_1_1)
                                        .into(imageView);
                            }
                            // Returning false lets Glide still deliver the first result into
                            // imageView.
                            return false;
                        }
                    }).into(imageView);
                }
                // Glide requests are asynchronous, so this dismissal runs as soon as the requests
                // are queued, before any listener fires.
                dismissDialog();
            }
            // Index 0 inserts the page at the front of the container's child list.
            container.addView(contentView, 0);

            return contentView;
        }
    }

    /**
     * This calls downloadImage on its own thread so the download does not block the main
     * thread.
     */
    public class loadDataThread extends Thread {
        private String path;

        public loadDataThread(String path) {
            this.path = path;
        }

        @Override
        public void run() {
            try {
                // downloadImage handles IOException itself, so this catch only sees other runtime
                // failures.
                downloadImage(path);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This runs loadBitmap in the background and stores the result in the activity's
     * bitmap field.
     */
    class Task extends AsyncTask<String, Integer, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // loadBitmap returns null on any failure, so bitmap may be null afterwards.
            bitmap = loadBitmap(params[0]);
            Log.e("- picture review- -", "Task add images path = " + params[0]);
            if (bts.size() == images.size()) {
                Message message = new Message();
                message.obj = bitmap;
                message.what = 291;
                handler.sendMessage(message);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    private loadDataThread loadDataThread;

    @Override
    public void onBackPressed() {
        // Sets the same exit animation used by the back arrow before the default back handling
        // finishes the activity.
        AdvertPicInfoActivity.this.overridePendingTransition(0, R.anim.a3);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loadDataThread != null) {
            // A Thread is a Runnable, so this removes any posts of it still waiting in the
            // handler's queue.
            handler.removeCallbacks(loadDataThread);
            loadDataThread = null;
        }
        // Recycling frees the pixel memory, so bitmap is set to null and nothing can draw it
        // afterwards.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        // Entries are set to null rather than removed, so the list keeps its size.
        for (int i = 0; i < bts.size(); i++) {
            if (bts.get(i) != null && !bts.get(i).isRecycled()) {
                bts.get(i).recycle();
                bts.set(i, null);
            }
        }
    }

    /**
     * Awards points for the rule type when a user is signed in; with no user, nothing is sent.
     * When isFinishView is true, the screen closes after a successful response.
     */
    protected void addIntegral(final int type, final boolean isFinishView) {
        if (UserManager.getInstance().getUser() != null) {
            ArrayMap<String, Object> dataParam = new ArrayMap<>();
            dataParam.put("ruleType", type);
            // The user's phone number is sent as userId, together with the session token.
            dataParam.put("userId", UserManager.getInstance().getUser().getPhoneNumber());
            dataParam.put("token", UserManager.getInstance().getUser().getToken());

            // this + "" uses the activity's toString as the request tag.
            NetUtils.getNetAdapter().postAddIntegral(this + "", dataParam, new AbsNetCallBack<IntegralAddBean>(IntegralAddBean.class) {
                @Override
                public void onSuc(IntegralAddBean result) {
                    String msg = "";
                    // Rule types without a case here, such as ADD_INTEGRAL_SUBMISSION, leave msg empty,
                    // so no toast is shown.
                    switch (result.getRuleType()) {
                        case Constances.ADD_INTEGRAL_SIGN_IN:
                            msg += " 签到成功，奖励" + result.getIntegral() + "积分~";
                            break;
                        case Constances.ADD_INTEGRAL_COMMENT:
                            msg += " 评论成功，奖励" + result.getIntegral() + "积分~";
                            break;
                        case Constances.ADD_INTEGRAL_FORWARD:
                            msg += " 转发成功，奖励" + result.getIntegral() + "积分~";
                            break;
                        case Constances.ADD_INTEGRAL_USE_SUBMISSION:
                            msg += " 投稿被采用，奖励" + result.getIntegral() + "积分~";
                            break;
                        case Constances.ADD_INTEGRAL_SHARE_INVITATION:
                            msg += " 分享邀请码成功，奖励" + result.getIntegral() + "积分~";
                            break;
                        case Constances.ADD_INTEGRAL_REGISTER:
                            msg += " 注册成功，奖励" + result.getIntegral() + "积分~";
                            break;
                        case Constances.ADD_INTEGRAL_INPUT_INVITATION:
                            msg += " 提交邀请码成功，奖励" + result.getIntegral() + "积分~";
                            break;
                        case Constances.ADD_INTEGRAL_DOUP:
                            msg += " 点赞成功，奖励" + result.getIntegral() + "积分~";
                            break;
                        case Constances.ADD_INTEGRAL_READ_NEWS:
                            msg += " 阅读新闻，奖励" + result.getIntegral() + "积分~";
                            break;
                    }
                    // Rule types without a case in the switch leave msg empty, so the toast is
                    // skipped but isFinishView still applies.
                    if (!TextUtils.isEmpty(msg)) {
                        //显示提示
                        toastInCenter(msg);
                    }
                    if (isFinishView) {
                        finish();
                    }
                }

                @Override
                public void onEnd() {
                    super.onEnd();
                }

                @Override
                public void onError(Throwable ex, String rsp) {
                    super.onError(ex, rsp);
                }
            });
        }
    }

    /**
     * Text toast centered on screen and restyled to white 15sp text on the app's dark rounded
     * background.
     */
    public void toastInCenter(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        View toastView = toast.getView();
        // When the toast has no view, the styling is skipped but the toast is still centered and
        // shown.
        if (toastView != null) {
            // Finds the platform's own text view by its "message" id inside the android package.
            TextView textView = (TextView) toastView.findViewById(Resources.getSystem().getIdentifier("message", "id", "android"));
            if (textView != null) {
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(15);
            }
            toastView.setBackgroundResource(R.drawable.bg_corners_black_toast);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Decides whether a drag was mainly downward from the x and y distances between two touch
     * points.
     */
    private boolean isSlideDown(float xDistance, float yDistance) {
        Log.e("Tag", "========X轴距离差：" + xDistance);
        Log.e("Tag", "========Y轴距离差：" + yDistance);
        // Strict comparison, so a perfect diagonal counts as horizontal. With dx 20 and dy 80 the
        // result is true, with dy -80 it is false, and with dx and dy both 50 it is false.
        boolean isSlideY = Math.abs(xDistance) < Math.abs(yDistance);
        boolean isMoveDown = yDistance > 0;
        return isSlideY && isMoveDown;
    }
}
