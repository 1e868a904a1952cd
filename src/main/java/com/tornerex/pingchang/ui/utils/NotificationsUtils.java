package com.tornerex.pingchang.ui.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Notification permission checks.
 */
public class NotificationsUtils {

    /**
     * @return whether the user allows this app to show notifications
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
