/*
 * Small file helpers: finding an external storage root path and reading a file's size safely.
 */
package com.tornerex.pingchang.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class LocalUtils {
    public static String getSDPath(){
        // Tries the EXTERNAL_STORAGE variable first, then the platform directory, then
        // SECONDARY_STORAGE, and returns null when all three are empty.
        String sdDir = System.getenv("EXTERNAL_STORAGE");
        if(TextUtils.isEmpty(sdDir)) {
            sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            if(TextUtils.isEmpty(sdDir)) {
                sdDir = System.getenv("SECONDARY_STORAGE");
                if(TextUtils.isEmpty(sdDir)) {
                    sdDir = null;
                }
            }
        }
        return sdDir;
    }
    /** 取得文件大小 */
    public static long getFileSize(File f)
    {
        long size = 0;
        // A missing path or a directory gives 0 rather than the value length() would report.
        if (f.exists() && f.isFile())
        {
            size = f.length();
        } else {
            size = 0;
        }
        return size;
    }
}
