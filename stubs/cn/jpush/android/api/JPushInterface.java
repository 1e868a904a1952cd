// Stand-in for the JPush SDK (cn.jpush.android.api), not served by any registry: no push server is reached. What is
// handed to deliverNotification / openNotification is broadcast to the app's receiver with JPush's actions and
// extras (package-scoped, category = package name), as the SDK does on a notification and a tap on it. init registers at once with a local registration id; stopPush drops deliveries until resumePush.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "stopped";
    private static final String CHANNEL_ID = "jpush";

    private static Context appContext;
    private static boolean debugMode;
    private static String alias;
    private static int nextNotificationId = 1;
    private static int nextMessageId = 1;
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();
    private static final Map<Integer, Bundle> shownNotifications = new HashMap<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = prefs(appContext);
        String regId = prefs.getString(KEY_REGISTRATION_ID, null);
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            prefs.edit().putString(KEY_REGISTRATION_ID, regId).apply();
            Bundle extras = new Bundle();
            extras.putString(EXTRA_REGISTRATION_ID, regId);
            broadcast(ACTION_REGISTRATION_ID, extras);
        }
        log("init, registration id " + regId);
    }

    /** The id given at init; "" before init. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        builders.put(builderId, builder);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
        log("push stopped");
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
        log("push resumed");
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /**
     * Unlike the JPush SDK, which applies the alias on its server and reports the outcome to the
     * app's JPushMessageReceiver, this stub only keeps it in a static field for getAlias and the
     * log. The sequence is only logged, no result callback is ever made, and the alias is gone
     * once the process ends.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        log("alias " + alias + " (sequence " + sequence + ")");
    }

    /** The alias last set. */
    public static String getAlias() {
        return alias;
    }

    /**
     * A notification arrives: it is shown in the style of the builder set for builderId (the
     * default style when none is) and NOTIFICATION_RECEIVED is broadcast.
     *
     * @return the notification id for {@link #openNotification(int)}, or -1 when push is not
     * initialised or stopped
     */
    public static synchronized int deliverNotification(int builderId, String title, String alert, String extrasJson) {
        if (!canDeliver()) {
            return -1;
        }
        int notificationId = nextNotificationId++;
        if (title == null) {
            title = String.valueOf(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()));
        }
        Bundle extras = new Bundle();
        // In this stub, message ids come from a per-process counter that starts at 1, whereas the
        // SDK passes on the id that the push server assigned to the message.
        extras.putString(EXTRA_MSG_ID, String.valueOf(nextMessageId++));
        extras.putInt(EXTRA_NOTIFICATION_ID, notificationId);
        extras.putString(EXTRA_NOTIFICATION_TITLE, title);
        extras.putString(EXTRA_ALERT, alert);
        extras.putString(EXTRA_EXTRA, extrasJson);
        shownNotifications.put(notificationId, extras);
        showNotification(notificationId, builders.get(builderId), title, alert, extras);
        broadcast(ACTION_NOTIFICATION_RECEIVED, extras);
        return notificationId;
    }

    /**
     * The user taps a notification shown by deliverNotification: it is cleared and
     * NOTIFICATION_OPENED is broadcast with its extras.
     *
     * @return false when no such notification is shown
     */
    public static synchronized boolean openNotification(int notificationId) {
        Bundle extras = shownNotifications.remove(notificationId);
        if (extras == null || appContext == null) {
            return false;
        }
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
        broadcast(ACTION_NOTIFICATION_OPENED, extras);
        return true;
    }

    private static boolean canDeliver() {
        if (appContext == null) {
            log("not initialised, dropped");
            return false;
        }
        if (isPushStopped(appContext)) {
            log("push stopped, dropped");
            return false;
        }
        return true;
    }

    private static void showNotification(int notificationId, BasicPushNotificationBuilder style, String title, String alert, Bundle extras) {
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(appContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(appContext);
        }
        int icon = style != null && style.statusBarDrawable != 0 ? style.statusBarDrawable : appContext.getApplicationInfo().icon;
        Intent open = newIntent(ACTION_NOTIFICATION_OPENED, extras);
        PendingIntent contentIntent = PendingIntent.getBroadcast(appContext, notificationId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(alert)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        if (style != null) {
            builder.setDefaults(style.notificationDefaults);
        }
        Notification notification = builder.build();
        if (style != null) {
            notification.flags |= style.notificationFlags;
        }
        manager.notify(notificationId, notification);
    }

    private static Intent newIntent(String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.addCategory(appContext.getPackageName());
        intent.setPackage(appContext.getPackageName());
        intent.putExtras(extras);
        return intent;
    }

    private static void broadcast(String action, Bundle extras) {
        log("broadcast " + action);
        appContext.sendBroadcast(newIntent(action, extras));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
