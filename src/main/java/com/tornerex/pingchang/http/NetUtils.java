/*
 * Gives one lazily created, shared INetAdapter backed by RetrofitNetServer, and turns
 * NetModeUtil's connection code into a display name.
 */
package com.tornerex.pingchang.http;

import android.content.Context;

import com.briberen.generalibrary.utils.NetModeUtil;
import com.tornerex.pingchang.http.retrofit.RetrofitNetServer;

/**
 * 网络请求入口
 */
public class NetUtils {

    private static INetAdapter netAdapter;

    /**
     * 获取网络请求的实现(全局唯一)
     */
    public static synchronized INetAdapter getNetAdapter() {
        // synchronized on the class makes the check and the creation atomic, so concurrent first
        // calls build only one instance.
        if (null == netAdapter) {
            netAdapter = new RetrofitNetServer();
        }
        return netAdapter;
    }

    /**
     * 获取当前网络环境的名称
     */
    public static String GetNetName(Context context) {
        switch (NetModeUtil.GetNetype(context)) {
            case 1:
                return "WIFI";
            case 0:
                return "移动网络";
            default:
                return "无网络";
        }
    }
}
