/*
 * Joins a host with a path or passes through an absolute URL.
 */
package com.briberen.generalibrary.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * 网址工具类
 */
public class UrlUtils {

    public static String linkUrls(@NonNull String host,String method) {
        String url = method;
        if(method != null){
            String mL = method.toLowerCase();
            if(!TextUtils.isEmpty(mL) && !TextUtils.equals(mL,"/")){
                String m = method.trim();
                if (mL.startsWith("http://") || mL.startsWith("https://") || mL.startsWith("rtmp://")) {
                    url = m;
                } else {
                    url = host + (m.startsWith("/") ? m.substring(1) : m);
                }
            }else {
                url = host;
            }
        }else {
            url = host;
        }
        return url;
    }
}
