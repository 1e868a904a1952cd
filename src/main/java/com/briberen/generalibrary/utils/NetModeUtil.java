/*
 * Reads Android system services to report the active connection kind and the SIM operator as small
 * integer codes for callers to branch on.
 */
package com.briberen.generalibrary.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jiongbull.jlog.JLog;

/**
 * 运营商工具类
 */
public class NetModeUtil {

    /**
     * 获取网络状态
     *
     * @return -1：没有网络  0：移动网络  1：WIFI网络
     */
    public static int GetNetype(Context context) {
        // -1 also covers active networks that are neither mobile nor Wi-Fi, such as Ethernet.
        int netType = -1;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Null when no network is active, which maps to -1.
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        JLog.e("net type="+nType);
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            netType = 0;
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        } else {
            netType = -1;
        }

        return netType;
    }

    public static int GetTMMode(Context context) {
        // 1 only when the SIM operator code equals "46001"; any other code, or an empty one when
        // no SIM is ready, gives 0.
        int mode = 0;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm.getSimOperator();
        if (!TextUtils.isEmpty(operator) && operator.equals("46001")) {
            //是联通卡的情况
            mode = 1;
        }
        return mode;
    }
}
