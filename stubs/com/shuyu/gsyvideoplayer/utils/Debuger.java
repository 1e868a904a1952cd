// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: the player's switchable debug log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";
    private static boolean debugMode = false;

    public static void enable() {
        debugMode = true;
    }

    public static void disable() {
        debugMode = false;
    }

    public static void printfLog(String log) {
        if (debugMode && log != null) {
            Log.i(TAG, log);
        }
    }
}
