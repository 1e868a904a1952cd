/*
 * Compresses the video at paths[0] on a background thread with SiliCompressor, passing paths[1] as
 * the second path. It picks the bitrate from the file size, reads the source's height, width,
 * bitrate and rotation, and caps the longer side at 1280. The result reaches the caller's Handler
 * as a Message: COMPRESS_SUCCESS with the returned path, or COMPRESS_ERROR with the source path
 * after an empty path or a caught failure. onPostExecute then logs the output file's size and
 * metadata. The task must be run with at least two path strings.
 */
package com.tornerex.pingchang.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

import org.xutils.common.util.LogUtil;

public class VideoCompressAsyncTask extends AsyncTask<String, String, String>{
    private Context mContext;
    private Handler handler;
    /**
     * Used as Message.what values for the Handler given to the constructor.
     */
    public static final int COMPRESS_SUCCESS = 0;
    public static final int COMPRESS_ERROR = 4;
    private static final int BITRATE_2M = 2000000;
    private static final int BITRATE_4M = 4000000;
    /**
     * Set only after the success message has been sent, so it is true exactly when doInBackground
     * returned a path.
     */
    private boolean isCompressComplete=false;
    /**
     * The source path, saved before metadata is read and used as the payload of a failure message
     * in onPostExecute.
     */
    private String compressFailPath;
    public VideoCompressAsyncTask(Context context, Handler handler){
        mContext = context;
        this.handler = handler;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        LogUtil.e("Silicompressor onPreExecute ");
    }

    @Override
    protected String doInBackground(String... paths) {
        String filePath = null;
        try {
            // Reading paths[1] here means fewer than two arguments throw an index exception, which
            // none of the catches below handle.
            LogUtil.e("Silicompressor paths[0]: "+paths[0]+ "   paths[1] = "+paths[1]);
            if(!TextUtils.isEmpty(paths[0])){
                File file1 = new File(paths[0]);
                // Whole megabytes by integer division: 79.9 MB counts as 79 and gets 4 Mbit/s,
                // while 80 MB and above get 2 Mbit/s. A missing file has length 0.
                long fileSize = file1.length()/(1024 * 1024);
                int bitrate = BITRATE_2M;
                if(fileSize < 80){
                    bitrate = BITRATE_4M;
                }
                compressFailPath = paths[0];
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(paths[0]);
                String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String bit = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                retriever.release();

                // A missing or non-numeric metadata value makes parseInt throw
                // NumberFormatException, which sends COMPRESS_ERROR below.
                final int sHeight = Integer.parseInt(height);
                final int sWidth = Integer.parseInt(width);
                // The parsed bitrate is discarded, but a bad value still takes the error path.
                Integer.parseInt(bit);
                int sRotation = Integer.parseInt(rotation);

                // outWidth follows the source width and outHeight the source height.
                // The longer side is capped at 1280 and the aspect ratio kept. For example, width
                // 1920 and height 1080 give 1280 and 720. Sides below 1280 pass through unchanged.
                int outWidth = sWidth;
                int outHeight = sHeight;
                if (sHeight > sWidth) {

                    if (sHeight >= 1280) {
                        outHeight = 1280;
                        // Integer division truncates: width 1000 and height 1300 give 1280 high
                        // and 984 wide. A square frame takes the width branch.
                        outWidth = sWidth * outHeight / sHeight;
                    }
                } else {
                    if (sWidth >= 1280) {
                        outWidth = 1280;
                        outHeight = sHeight * outWidth / sWidth;
                    }
                }
                LogUtil.e("Silicompressor height: "+height + "  width:"+width +" rotation:"+rotation + "  bit:"+bit+"---Build.VERSION.SDK_INT = "+Build.VERSION.SDK_INT);
                // Only rotation 0 or 90 on API 21 or later passes the computed size; 180, 270 or
                // older devices pass 0 for both sides.
                if ((sRotation == 0 || sRotation == 90)&&Build.VERSION.SDK_INT > 20) {
                    LogUtil.e("Silicompressor type:1 ");
                    filePath = SiliCompressor.with(mContext).compressVideo(paths[0], paths[1], outWidth, outHeight, bitrate);
                } else {
                    LogUtil.e("Silicompressor type:2 ");
                    filePath = SiliCompressor.with(mContext).compressVideo(paths[0], paths[1],0, 0, bitrate);
                }
            }else {
                // An empty source path sends COMPRESS_ERROR with that path and nothing else.
                Message message = new Message();
                message.what = COMPRESS_ERROR;
                message.obj = paths[0];
                handler.sendMessage(message);
                return null;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            LogUtil.e("Silicompressor URISyntaxException: "+e.getMessage());
            Message message = new Message();
            message.what = COMPRESS_ERROR;
            message.obj = paths[0];
            handler.sendMessage(message);
            return null;
        } catch (NumberFormatException | IOException e) {
            e.printStackTrace();
            LogUtil.e("Silicompressor " + e);
            Message message = new Message();
            message.what = COMPRESS_ERROR;
            message.obj = paths[0];
            handler.sendMessage(message);
            return null;
        }
        LogUtil.e("Silicompressor filePath: "+filePath);
        // Sent only when compression ran without an error.
        Message message = new Message();
        message.what = COMPRESS_SUCCESS;
        message.obj = filePath;
        handler.sendMessage(message);
        isCompressComplete = true;
        return filePath;
    }

    @Override
    protected void onPostExecute(String imagePath) {
        super.onPostExecute(imagePath);
        // No output file when compression failed or the source path was empty
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        File file = new File(imagePath);
        // For example, 3,145,728 bytes is 3072 KB, which logs as "3.0 MB"; below 1024 KB the size
        // stays in KB.
        float length = file.length() / 1024f; // Size in KB
        String value;
        if (length >= 1024)
            value = length / 1024f + " MB";
        else
            value = length + " KB";
        LogUtil.e("Silicompressor length: "+value);

        // Metadata of the output file is read only for the log line below.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(imagePath);
        String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String bit = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        LogUtil.e("Silicompressor onPostExecute height: "+height + "  width" + width+" rotation:"+rotation + " bit "+bit);
        if(!isCompressComplete){
            Message message = new Message();
            message.what = COMPRESS_ERROR;
            message.obj = compressFailPath;
            handler.sendMessage(message);
        }
    }
}
