// Stand-in for JLog (com.jiongbull.jlog), not served by any registry: the calls this app makes, written to android.util.Log.
package com.jiongbull.jlog;

import android.util.Log;

public class JLog {

    private static final String DEFAULT_TAG = "JLog";

    private JLog() {
    }

    public static void init() {
    }

    public static void d(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
