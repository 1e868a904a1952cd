// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud), not served by any registry: the SDK's set-up ("appid=...");
// there is no server to log in to, so it only makes the utility object.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility();
        return utility;
    }
}
