/*
 * Loads an image from a fixed base address plus a relative path through Glide as bytes. It writes
 * the bytes into the shared ad folder on external storage, named by the path's last segment, then
 * reports to an ImageDownLoadCallBack. getPicName is also used by AdPictureManager, so saved file
 * names and the names it compares always agree.
 */
package com.tornerex.pingchang.ui.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jiongbull.jlog.JLog;
import com.tornerex.pingchang.utils.LocalUtils;

import java.io.File;
import java.io.FileOutputStream;

public class DownLoadImage implements Runnable {

    private Context context;
    private String url;
    private ImageDownLoadCallBack callBack;

    public DownLoadImage(Context context , String url, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }


    private File currentFile;
    @Override
    public void run() {
        boolean success = false;
        Bitmap bitmap = null;
        try
        {
            // Strips one leading slash because savePicture prefixes a base that ends in "/";
            // "/img/a.jpg" becomes "img/a.jpg".
            if(url.startsWith("/"))
            {
                url =  url.substring(1,url.length());
            }
            savePicture(url);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so exactly one callback branch fires per run even when savePicture
            // throws.
            if (success && currentFile.exists())//只执行一次回调
            {
                callBack.onDownLoadSuccess(bitmap);
                callBack.onDownLoadSuccess(url);
            } else {
                callBack.onDownLoadFailed();
            }
        }
    }

    private void savePicture(final String url)
    {
        // Glide decodes the image to a bitmap and re-encodes it to bytes; the bytes arrive later
        // in onResourceReady, not before this call returns.
        Glide.with(context).load("http://files.example/"+url).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
                try {
                    JLog.e("DownLoadImage","---onResourceReady   success  ");
                    // Named by the relative url's last segment, matching the names
                    // AdPictureManager compares against.
                    savaFileToSD(getPicName(url), bytes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private void savaFileToSD(String filename, byte[] bytes) throws Exception
    {
        //如果手机已插入sd卡,且app具有读写sd卡的权限
        String filePath = null;
        // Writes only when external storage is mounted; otherwise it logs and returns without
        // writing a file or throwing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            filePath = LocalUtils.getSDPath() + "/" + AdPictureManager.AD_IMG_PATH;
            //这里就不要用openFileOutput了,那个是往手机内存中写数据的
            File dir = new File(filePath);
            if (!dir.exists()){
                // mkdirs also creates any missing parent folders.
                dir.mkdirs();
            }
            filePath += "/" + filename;
            // Overwrites any existing file with the same name.
            FileOutputStream output = new FileOutputStream(filePath);
            try {
                output.write(bytes);
            } finally {
                output.close();
            }
            JLog.e("DownLoadImage","---savaFileToSD success     ");
        }
        else
        {
            JLog.e("DownLoadImage"," savaFileToSD  无权限   ");
        }
    }

    /**
     * 根据url截取图片名称
     */
    public static String getPicName(String url)
    {
        // Null or empty input gives "". "img/x/a.jpg" gives "a.jpg", and "img/" gives "img"
        // because split drops trailing empty strings.
        String name ="";
        if(!TextUtils.isEmpty(url))
        {
            String[] nList = url.split("/");
            if(nList!=null&&nList.length>0)
            {
                String n = nList[nList.length-1];
                name = n;
            }
        }
        return name;
    }
}
