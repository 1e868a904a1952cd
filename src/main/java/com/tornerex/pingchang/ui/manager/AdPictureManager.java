/*
 * Posts a timer message to a caller's Handler right away and then every five minutes, and keeps a
 * local folder of ad images in line with a remote list. requestAdPic first reads the names of the
 * files in the ad folder on the SD path, then fetches the list. When the list arrives, it deletes
 * local files whose names match no remote image and downloads the remote images that have no local
 * file. It then stores the show time in shared preferences. The timer only sends a message
 * carrying the caller's key; what the handler does with it is up to the caller.
 */
package com.tornerex.pingchang.ui.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.briberen.generalibrary.utils.ListUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.beans.AdPicItem;
import com.tornerex.pingchang.beans.ImageUr;
import com.tornerex.pingchang.http.AbsNetCallBack;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.utils.LocalUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdPictureManager {

    /**
     * 图片本地保存目录
     */
    public static final String AD_IMG_PATH = "SCAdPic";
    /**
     * Shared preferences key under which requestAdPic stores the show time of the first channel.
     */
    public static final String AD_IMG_SHOW_TIME = "ad_img_show_time";
    /**
     * 5 * 60 * 1000 = 300000 ms between timer messages.
     */
    private static final long refreshPeriodMillis = 5 * 60 * 1000;
    private static final String IMG_URL = "sctv/startPage.json";
    private Timer readyTimer;
    private DownLoadImage downLoadImage;
    /**
     * Image URLs from the latest response that had images; the whole list is replaced on each such
     * response.
     */
    private ArrayList<Object> adImgs;
    /**
     * Bare file names, not paths, of the ad folder's contents, read at the start of each
     * requestAdPic and compared case-insensitively with remote names.
     */
    private List<String> localFiles = new ArrayList<>();

     public AdPictureManager(Context context)
    {
        super();
        this.context = context;
    }

    private Context context;
    /**
     * The what value of every message the timer sends.
     */
    private int msgKey;
    /**
     * 开始广告列表请求服务
     */

    public void startAdService(Handler mHandler, int msgKey)
    {
        try
        {
            this.msgKey = msgKey;

            // Cancels any earlier timer so that repeated start calls never leave two timers
            // sending messages.
            stopAdService();
            // A daemon timer, so its thread does not keep the process alive by itself.
            readyTimer = new Timer(true);
            Date d1 = new Date();
            // First run at d1, which is now, then fixed-delay repeats every refreshPeriodMillis.
            readyTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    Message msg = new Message();
                    msg.what = AdPictureManager.this.msgKey;
                    // sendMessage queues onto the Handler's looper, so handler code runs on that
                    // thread, not on the timer thread.
                    mHandler.sendMessage(msg);
                }

            }, d1, refreshPeriodMillis);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 停止广告列表请求服务
     */
    public void stopAdService()
    {
        if (readyTimer != null)
        {
            // A cancelled Timer cannot be scheduled again, which is why startAdService always
            // creates a new one.
            readyTimer.cancel();
        }
    }

    private int time;

    /**
     * 请求广告图片地址列表
     */
    public void requestAdPic(String rootUrl) {
        // The same folder that DownLoadImage.savaFileToSD writes into.
        final String imgPath = LocalUtils.getSDPath() + "/" + AD_IMG_PATH;
        try {
            // If listing throws, localFiles keeps its earlier value, which starts as an empty
            // list.
            localFiles = getFileList(imgPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetUtils.getNetAdapter().getAdList(rootUrl, IMG_URL, new AbsNetCallBack<AdPicItem>(AdPicItem.class) {

            @Override
            public void onSuc(AdPicItem adPicItem) {
                            // Only the first channel is used; a null item or an empty channel list
                            // leaves files and the show time untouched.
                            if (adPicItem != null && ListUtils.isListValued(adPicItem.getChannel())) {
                                AdPicItem.ImageListItem listItem = adPicItem.getChannel().get(0);
                                if (ListUtils.isListValued(listItem.getImageList())) {
                                    adImgs = new ArrayList<>();
                                    for (ImageUr imageUr : listItem.getImageList()) {
                                        adImgs.add(imageUr.getImageUrl());
                                    }

                                    // Delete pass. With local [a.jpg, b.jpg] and remote names
                                    // [A.JPG, c.jpg], a.jpg matches A.JPG ignoring case and is
                                    // kept, while b.jpg reaches the last index with no match and
                                    // is deleted.
                                    if (localFiles != null && localFiles.size() > 0) {
                                        for ( int k = 0; k < localFiles.size(); k++)
                                        {
                                            String name = localFiles.get(k);
                                            File file = new File(imgPath + "/" + name);
                                            if (file.exists())
                                            {
                                                if (adImgs == null || adImgs.size() == 0) {
                                                    file.delete();
                                                } else {
                                                    for (int l = 0; l < adImgs.size(); l++) {
                                                        String adName = DownLoadImage.getPicName(adImgs.get(l).toString());
                                                        if (adName.equalsIgnoreCase(name)) {
                                                            break;
                                                        }
                                                        if (l == adImgs.size() - 1) {
                                                            file.delete();
                                                        }
                                                    }

                                                }
                                            }

                                        }

                                    }

                                    // Download pass over the pre-delete snapshot. This is still
                                    // correct because deleted names match no remote name. In the
                                    // example, c.jpg finds no local match at the last index and is
                                    // downloaded, while A.JPG is skipped.
                                    if (adImgs != null && adImgs.size() > 0) {
                                        for (int l = 0; l < adImgs.size(); l++) {
                                            String adName = DownLoadImage.getPicName(adImgs.get(l).toString());
                                            if (localFiles != null && localFiles.size() > 0) {
                                                for (int k = 0; k < localFiles.size(); k++) {
                                                    String name = localFiles.get(k);
                                                    if (adName.equalsIgnoreCase(name)) {
                                                        break;
                                                    }
                                                    if (k == localFiles.size() - 1) {
                                                        downLoadAd(adImgs.get(l).toString());

                                                    }
                                                }
                                            } else {
                                                // With no local files, every remote URL is
                                                // downloaded.
                                                downLoadAd(adImgs.get(l).toString());
                                            }

                                        }
                                    }

                                }
                                // Saved whenever the first channel exists, even if its image list
                                // is empty.
                                time = listItem.getShowTime();
                                SharedPreferencesUtil.setParam(context,AD_IMG_SHOW_TIME,time);
                            }
            }

            @Override
            public void onError(Throwable ex, String errorMsg) {
                super.onError(ex, errorMsg);
            }
        });
    }

    /**
     * The callback ignores every outcome, so the only lasting effect is the file written by
     * DownLoadImage.
     */
    private void downLoadAd(String url) {
        if(!TextUtils.isEmpty(url))
        {
            // run() is called directly, so DownLoadImage runs on the current thread rather than a
            // new one.
            new DownLoadImage(context, url, new ImageDownLoadCallBack() {
                @Override
                public void onDownLoadSuccess(Bitmap bm) {

                }

                @Override
                public void onDownLoadSuccess(String picUrl) {

                }

                @Override
                public void onDownLoadFailed() {

                }
            }).run();
        }

    }

    /**
     * 获取文件列表
     */
    public synchronized List<String> getFileList(String strPath) throws Exception {
        // Returns only names. A missing folder makes listFiles return null, which gives an empty
        // list.
        List<String> items = new ArrayList<>();
        File f = new File(strPath);
        File[] files = f.listFiles();
        if (files != null)
        {
            if (files.length >= 0)
            {
                for (int i = 0; i < files.length; i++)
                {
                    File file = files[i];
                    items.add(file.getName());
                }
                System.out.println("服务器文件数" + files.length);
            }
        }
        return items;
    }


}
