/*
 * Always returns the same fixed identifier string and ignores the context passed in.
 */
package com.tornerex.pingchang.utils;

import android.content.Context;

/**
 * 获取设备号
 */
public class DeviceIdUtil {
    public static String getDeviceId(final Context context) {
        return "sidalndoaenltn3433okelsj";
    }
}
