/*
 * Turns an "h:m:s" string into a minutes-and-seconds label, with hours folded into minutes.
 */
package com.tornerex.pingchang.utils;

import android.text.TextUtils;

public class TimeUtils {
    public static String formatTimeToHM(String timelong) {
        String stringTime = "";
        if (TextUtils.isEmpty(timelong))
            return stringTime;
        String[] timesplit = timelong.split(":");
        // Input with fewer than three colon-separated parts yields the empty string.
        if (timesplit.length > 2) {
            String hour = timesplit[0];
            String min = timesplit[1];
            String sec = timesplit[2];
            int minute = 0;
            int hourTime = 0;
            int length = 0;
            // Non-numeric parts make parseInt or parseFloat throw NumberFormatException, which
            // reaches the caller.
            int time1 = Integer.parseInt(hour);
            if (time1 != 0) {
                hourTime = time1 * 60;
            }
            int time2 = Integer.parseInt(min);
            minute = hourTime + time2;
            float sectime = 0;
            if (!TextUtils.isEmpty(sec)) {
                // Seconds may carry a fraction; casting truncates it, so "01:05:30.7" gives 65
                // minutes and 30 seconds, "65'30\"".
                sectime = Float.parseFloat(sec);
                length = (int) sectime;
            }
            // Zero values print as "00", so "00:00:07" gives "00'7\"" while non-zero values get no
            // padding.
            if (minute == 0) {
                stringTime = stringTime + "00'";
            } else {
                stringTime = stringTime + String.valueOf(minute) + "'";
            }
            if (length == 0) {
                stringTime = stringTime + "00\"";
            } else {
                stringTime = stringTime + String.valueOf(length) + "\"";
            }
        }

        return stringTime;
    }
}
