package com.briberen.ijkplaylib.utils;

import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

/**
 * Small helpers of the player: time and speed labels, and view height.
 */
public class PlayerUtils {

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on; negative times show as "00:00".
     */
    public static String generateTime(long time) {
        long totalSeconds = Math.max(0, time) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * A byte count per second as a speed label, e.g. 512 gives "512B/s" and 1536 gives "1.50KB/s".
     */
    public static String getFormatSize(int size) {
        if (size < 1024) {
            return Math.max(0, size) + "B/s";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB/s", kb);
        }
        return String.format(Locale.US, "%.2fMB/s", kb / 1024.0);
    }

    public static void setViewHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
