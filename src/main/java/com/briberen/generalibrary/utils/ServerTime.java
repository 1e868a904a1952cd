package com.briberen.generalibrary.utils;

import android.os.SystemClock;
import android.util.Log;

import java.util.Date;

public class ServerTime {
    private static int HOUR_48 = 1000 * 60 * 60 * 48;
    private static ServerTime instance;

    private long elaTime;
    private long serverTime;

    /**
     * The first call fixes the elapsed-clock anchor. Later calls only fill serverTime while it is
     * <= 0, and they reset the anchor to the moment that serverTime is filled.
     */
    public static ServerTime getInstance(long serverTime) {
        if (instance == null) {
            instance = new ServerTime(serverTime);
        } else if (instance.serverTime <= 0) {
            instance.serverTime = serverTime;
            instance.elaTime = SystemClock.elapsedRealtime();
        }
        return instance;
    }

    private ServerTime(long serverTIme) {
        this.serverTime = serverTIme;
        this.elaTime = SystemClock.elapsedRealtime();
        Log.e("ServerTime", "elaTime:" + DateUtils.formatDate(new Date(elaTime), "yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Advances the server time by monotonic elapsed time, so changes to the device clock do not
     * affect it. For example, 1,000,000 plus 5,000 ms elapsed gives 1,005,000. Falls back to the
     * device clock when unset.
     */
    public long getServerRealTimeMilByEla() {
        long stime =0;
        if (serverTime > 0) {
            stime = serverTime + (SystemClock.elapsedRealtime() - elaTime);
        }else {
            stime = System.currentTimeMillis();
        }

        return stime;
    }
}
