/*
 * Receives the outcome of a DownLoadImage run: success with bitmap and url, or failure.
 */
package com.tornerex.pingchang.ui.manager;

import android.graphics.Bitmap;

public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(Bitmap bm);

    void onDownLoadSuccess(String picUrl);

    void onDownLoadFailed();
}
