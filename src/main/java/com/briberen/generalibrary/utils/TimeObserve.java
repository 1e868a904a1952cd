/*
 * Throttles repeated actions by key through one lazily created instance whose map records the last
 * call time per key. isEarly both checks and records, so the first call for a key is never early,
 * and removing a key resets it.
 */
package com.briberen.generalibrary.utils;

import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

public class TimeObserve {
    private static TimeObserve instance;

    /**
     * Key to the elapsedRealtime of its last check, in milliseconds; elapsedRealtime is used so
     * wall-clock changes do not affect intervals.
     */
    private ArrayMap<String, Long> timeTemp;

    private TimeObserve() {
        timeTemp = new ArrayMap<>();
    }

    /**
     * True when the previous call with this key was at most interval ms ago. The current time is
     * stored even when early, so steady calls keep the window sliding. With interval 500, calls at
     * 1000, 1400 and 2000 give false, true and false. An empty key gives false and records
     * nothing.
     */
    public boolean isEarly(String type, long interval) {
        boolean early = false;
        if (!TextUtils.isEmpty(type)) {
            Long time = timeTemp.get(type);
            long cur = SystemClock.elapsedRealtime();
            if (time != null) {
                if (cur - time <= interval) {
                    early = true;
                }
            }
            timeTemp.put(type, cur);
        }
        return early;
    }
    /**
     * The next isEarly for this key then returns false.
     */
    public void removeObser(String type){
        timeTemp.remove(type);
    }

    public static TimeObserve getInstance() {
        if (instance == null)
            instance = new TimeObserve();
        return instance;
    }

    public static boolean isEarlyS(String type, long interval) {
        return getInstance().isEarly(type, interval);
    }

    public static void removeObserS(String type) {
        getInstance().removeObser(type);
    }
    public static void removeObserS(String... type) {
        if(type != null && type.length != 0){
            // Creates the singleton first because the loop reads the field directly.
            getInstance();
            for (int i=0;i<type.length;i++) {
                instance.removeObser(type[i]);
            }
        }
    }
}
