// Stand-in for the Gridsum usage tracker (com.gridsum.tracker), not served by any registry: a plain tracker that sends nothing;
// with debug on it writes the events and the tracked page views to the log.
package com.gridsum.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import java.util.List;

public class GridsumWebDissector {
    private static final String TAG = "GridsumWebDissector";
    private static GridsumWebDissector instance;

    private Application application;
    private boolean debug;
    private boolean activityTracking;

    private GridsumWebDissector() {
    }

    public static synchronized GridsumWebDissector getInstance() {
        if (instance == null) {
            instance = new GridsumWebDissector();
        }
        return instance;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public void enableDebug(boolean debug) {
        this.debug = debug;
    }

    /** Page views: each activity that resumes counts as one. */
    public void enableActivityTracking(Application application) {
        if (activityTracking || application == null) {
            return;
        }
        activityTracking = true;
        if (this.application == null) {
            this.application = application;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (debug) {
                    Log.d(TAG, "page view " + activity.getClass().getName());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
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

    public void trackEvent(Context context, String category, String action, String label, int value,
                           List<Pair<String, String>> properties) {
        log(context != null ? context.getClass().getName() : null, category, action, label, value, properties);
    }

    public void trackEvent(Fragment fragment, String category, String action, String label, int value,
                           List<Pair<String, String>> properties) {
        log(fragment != null ? fragment.getClass().getName() : null, category, action, label, value, properties);
    }

    private void log(String page, String category, String action, String label, int value,
                     List<Pair<String, String>> properties) {
        if (debug) {
            Log.d(TAG, "event page=" + page + " category=" + category + " action=" + action + " label=" + label
                    + " value=" + value + " properties=" + properties);
        }
    }
}
