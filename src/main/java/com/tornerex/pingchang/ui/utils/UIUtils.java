/*
 * Groups static helpers for unit conversion, text formatting, storage and task queries, and a
 * frame grabber that writes a JPEG. Screen size and density are cached in static fields that only
 * initDisplayMetrics fills, so until it runs the getters return 0, 0 and 1.0. fastClick keeps the
 * last accepted click time in one static field, so all callers share the same 500 window.
 */
package com.tornerex.pingchang.ui.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.xutils.common.util.LogUtil;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class UIUtils {
    private static int screenWidth;
    private static int screenHeight;
    private static float density = 1.0f;
    private static long lastClick;

    public static int dpToPx(Resources res, int dp) {
        // Truncates toward zero, unlike dip2px, which rounds by adding 0.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    /**
     * 屏幕密度
     */

    public static float getDensity() {
        return density;
    }

    /**
     * 屏幕宽度
     */

    public static int getScreenWidth() {
        return screenWidth;
    }

    /**
     * 屏幕高度
     */

    public static int getScreenHeight() {
        return screenHeight;
    }

    // 初始化屏幕参数
    public static void initDisplayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static boolean fastClick() {
        long time = System.currentTimeMillis();
        // Only accepted clicks move lastClick: calls at t, t+300 and t+600 return false, true,
        // false, because the third is 600 past the last accepted one.
        if (time - lastClick < 500) {
            return true;
        }
        lastClick = time;
        return false;

    }

    public static int dip2px(Context context, int dpVal) {
        // Adding 0.5 before the int cast rounds to the nearest value: at density 1.5, 3 dp gives
        // 4.5 + 0.5 = 5 px.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     *
     * @param pxValue （DisplayMetrics类中属性density）
     */
    public static int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides by density and rounds the same way: at density 2, 5 px gives 2.5 + 0.5 = 3 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 将px值转换为sp值，保证文字大小不变
     *
     * @param pxValue （DisplayMetrics类中属性scaledDensity）
     */
    public static int px2sp(Context context, int pxValue) {
        // Uses scaledDensity, which also reflects the user's font size setting, so sp results can
        // differ from dp ones.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     * @param spValue （DisplayMetrics类中属性scaledDensity）
     */
    public static int sp2px(Context context, int spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static String getSDPath() {
        // Tries the EXTERNAL_STORAGE variable, then the platform external directory, then
        // SECONDARY_STORAGE, and returns null when all are empty.
        String dir = System.getenv("EXTERNAL_STORAGE");
        if (TextUtils.isEmpty(dir)) {
            dir = Environment.getExternalStorageDirectory().getAbsolutePath();
            if (TextUtils.isEmpty(dir)) {
                dir = System.getenv("SECONDARY_STORAGE");
                if (TextUtils.isEmpty(dir)) {
                    dir = null;
                }
            }

        }
        return dir;
    }

    public static String getNumber(long number) {
        String str = "";
        // Counts above 10000 are divided by 10000 and shown with two decimals plus 万, so 12345
        // gives "1.23万"; 10000 itself stays "10000".
        if (number > 10000) {
            double f = number / 10000.0;
            DecimalFormat df = new DecimalFormat("0.00");
            str = df.format(f) + "万";
        } else {
            str += number;
        }
        return str;
    }

    public static String getReadingNumber(long number) {
        String str = "";
        if (number > 1000000) {
            str = "100万+阅读";
        } else if (number == 1000000) {
            str = "100万阅读";
        } else if (number > 10000) {
            // valueOf with scale 4 divides by 10000 exactly, and ROUND_DOWN cuts to one decimal:
            // 12399 becomes 1.2399, then "1.2万阅读". Exactly 1000000 and anything larger get fixed
            // strings, and zero or negative counts read "0阅读".
            BigDecimal b = BigDecimal.valueOf(number, 4);
            str = b.setScale(1, BigDecimal.ROUND_DOWN).toString() + "万阅读";

        } else if (number > 0) {
            str = number + "阅读";
        } else {
            str = "0阅读";
        }
        return str;
    }

    /**
     * 获取url的域名地址
     *
     * @param url
     * @return
     */
    public static String getDomain(String url) {
        String str = "";
        if (!TextUtils.isEmpty(url)) {
            int a = 0;
            int end = 0;
            for (int k = 0; k < url.length(); k++) {
                if (url.charAt(k) == '/') {
                    a++;
                    if (a == 2) {
                        continue;
                    }
                    if (a == 3) {
                        end = k;
                    }
                }
            }
            // With exactly two slashes the whole string is kept; with fewer, end stays 0 and the
            // result is empty.
            if (a == 2) {
                end = url.length();
            }
            str = url.substring(0, end);
        }
        return str;
    }

    /**
     * 判断有没有在前台
     *
     * @return 0 未运行
     * 1 前台
     * 2 前台（栈底为启动页）
     */
    public static int getForegroundState(Context context) {
        int state = 0;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the first task returned is checked, and a base activity equal to the splash
            // class wins over the top-activity package check. An empty list throws inside the try,
            // which gives 0.
            List<ActivityManager.RunningTaskInfo> listInfos = am.getRunningTasks(20);
            if (listInfos.get(0).baseActivity.getClassName().equals("com.tornerex.pingchang.ui.activities.SplashActivity")) {
                state = 2;
                LogUtil.d("isBackground--正在运行 前台2");
            } else if (listInfos.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
                state = 1;
                LogUtil.d("isBackground--正在运行 前台1");
            } else {
                state = 0;
                LogUtil.d("isBackground--未运行");
            }
        } catch (Exception e) {
            state = 0;
            LogUtil.d("isBackground--未运行");
        }
        return state;
    }

    /**
     * 获取视频文件截图
     *
     * @param path 视频文件的路径
     * @return 截图保存的路径，失败返回null
     */
    public static String getFirstFrameFromVideo(String path) {
        String imgPath = null;
        Bitmap bitmap = null;
        try {
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                //系统无法截取时改用FFmpeg
                FFmpegMediaMetadataRetriever fmmr = new FFmpegMediaMetadataRetriever();
                // The retriever is released in finally even when setDataSource or the frame read
                // throws.
                try {
                    fmmr.setDataSource(path);
                    bitmap = fmmr.getFrameAtTime(100, FFmpegMediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } finally {
                    fmmr.release();
                }
                if (bitmap == null) {
                    return imgPath;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return imgPath;
        }
        try {
            // The JPEG goes under the external storage directory, named with a millisecond
            // timestamp, at quality 90. Any failure before the path is assigned leaves imgPath
            // null.
            String imageRoot = Environment.getExternalStorageDirectory().getPath() + "/SichuanFocus2/Camera/Image/";
            File fileRoot = new File(imageRoot);
            if (!fileRoot.exists()) {
                fileRoot.mkdirs();
            }
            File file = new File(fileRoot, "CoverCut_" + System.currentTimeMillis() + ".jpeg");
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }
            imgPath = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgPath;
    }
}
