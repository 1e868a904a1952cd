// Stand-in for Tencent MTA statistics (com.tencent.stat), not served by any registry: counts page visits and sends nothing; with
// debug on (StatConfig) it writes them to the log.
package com.tencent.stat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

public class StatService {
    private static final String TAG = "StatService";
    private static boolean registered;

    public static synchronized void registerActivityLifecycleCallbacks(Application application) {
        if (registered || application == null) {
            return;
        }
        registered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Nothing is stored or sent here, only a log line when debug is on; MTA itself
                // records each page's start and end for its reports.
                if (StatConfig.isDebugEnable()) {
                    Log.d(TAG, "page start " + activity.getClass().getName());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (StatConfig.isDebugEnable()) {
                    Log.d(TAG, "page end " + activity.getClass().getName());
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
