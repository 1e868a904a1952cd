// Stand-in for PictureSelector (com.luck.picture.lib), not served by any registry: its debug log.
package com.luck.picture.lib.tools;

import android.util.Log;

public class DebugUtil {
    private static final String TAG = "PictureSelector";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
