/*
 * On a broadcast, posts an auto-cancelling notification titled with the app name. Its Chinese text
 * says the booked live show named by the ex_title extra is about to start, and it uses default
 * sound, vibration and lights.
 */
package com.tornerex.pingchang.ui.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.tornerex.pingchang.R;

public class SubscribeReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String id = intent.getStringExtra("ex_id");
        intent.getStringExtra("ex_url");
        String title = intent.getStringExtra("ex_title");

        String notStr = "您预约的《"+title+"》直播快要开始了，请前往无线平昌app观看";
        // add notify in header bar.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(context.getResources().getString(R.string.app_name)).setAutoCancel(true) .setDefaults(Notification.DEFAULT_ALL).setContentText(notStr);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id comes from the ex_id string, so a repeated id replaces the earlier notification;
        // a missing or non-numeric id makes parseInt throw.
        notificationManager.notify(Integer.parseInt(id), notification.build());
    }

}
