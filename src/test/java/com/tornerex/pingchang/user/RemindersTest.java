/*
 * Drives MySubscribeActivity in Robolectric against the shared test backend, with the default time
 * zone pinned to Asia/Shanghai and subscription "5" rewritten to start two whole-minute hours from
 * now. The test finds that live's row by title and taps its status to subscribe. It checks the
 * label, an RTC_WAKEUP alarm ten minutes before the start, and the stored FSubscribe row. It then
 * fires the alarm and reads notification 5, opens the Mine-tab mode of the same screen to see one
 * entry, and taps again to check that the label, alarms and stored rows are cleared.
 */
package com.tornerex.pingchang.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briberen.generalibrary.db.DBUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FSubscribe;
import com.tornerex.pingchang.ui.activities.MySubscribeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** Subscribing to a coming live sets an alarm ten minutes before it, the alarm shows the reminder, unsubscribing cancels it. */
public class RemindersTest extends AppTestBase {

    /**
     * The process default time zone as it was before the setup, put back by restoreZone so later
     * tests are not left in China time.
     */
    private TimeZone zone;
    /**
     * Live start in epoch milliseconds, always a whole minute; the expected alarm time is derived
     * from it.
     */
    private long start;

    /** The app reads live times as China time (GMT+8), where its users are. */
    @Before
    public void inChinaWithALiveInTwoHours() {
        // Saved before setDefault below, or the original zone could not be restored.
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        // Rounds down to the minute, then adds 120 minutes; e.g. now = 1,000,030,000 ms gives
        // 16,667 whole minutes, +120 = 16,787, times 60,000 = 1,007,220,000. A whole minute
        // matters because the string written below keeps only seconds, so any milliseconds would
        // be lost and the alarm time would no longer equal start - 600,000.
        start = (System.currentTimeMillis() / 60000 + 120) * 60000;
        // SimpleDateFormat uses the default zone just set, so the string is China local time and
        // parses back to exactly start in the same zone.
        server.store().find("subscribes", "5").addProperty("liveTime",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(start)));
    }

    @After
    public void restoreZone() {
        // Runs after each test even when it fails, so the zone change never leaks into other test
        // classes.
        TimeZone.setDefault(zone);
    }

    /**
     * Measures and lays the list out at a fixed 480x2000 px first, because holders are only bound
     * by a layout pass; gives null for a position that does not fit in those 2000 px.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static TextView status(RecyclerView list, int position) {
        // Throws NullPointerException if row found no holder for the position.
        return (TextView) row(list, position).itemView.findViewById(R.id.item_item_mysubscribe_status);
    }

    @Test
    public void subscribeSetsTheAlarmWhichShowsTheReminderAndUnsubscribeCancelsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow records the alarms the app schedules, so they can be read and fired without
        // real time passing.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // as the live tab's subscription row opens it
        Intent open = new Intent(app, MySubscribeActivity.class);
        // Type 1 with a backend path is the live-tab mode, which loads the coming lives from that
        // path.
        open.putExtra("ex_type", 1);
        open.putExtra("ex_url", "sctv/live/subscribe.json");
        MySubscribeActivity screen = Robolectric.buildActivity(MySubscribeActivity.class, open).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.can_content_view);
        // The rows arrive from the backend after setup, so the count is polled rather than read at
        // once.
        waitFor("the coming lives", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Stays -1 if no row has the title; the loop keeps the last match.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView title = (TextView) row(list, i).itemView.findViewById(R.id.item_mysubscribe_title);
            if ("平昌县第十届运动会开幕式".equals(title.getText().toString())) {
                position = i;
            }
        }
        assertTrue(position >= 0);

        // First tap subscribes; idling the main looper then runs the posted work that updates the
        // label and sets the alarm.
        status(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.already_subscribe), status(list, position).getText().toString());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // With the start traced above, 1,007,220,000 - 600,000 = 1,006,620,000 ms.
        assertEquals(start - 10 * 60 * 1000, alarm.triggerAtTime);
        // Polled like the list above rather than asserted once.
        waitFor("the subscription stored", () -> DBUtils.getInstance().getDbManager().findById(FSubscribe.class, "5") != null);

        // the alarm goes off: SubscribeReceiver shows the reminder
        alarm.operation.send();
        // Runs the broadcast delivered by sending the PendingIntent, so the notification is posted
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the subscription id, 5.
        Notification reminder = shadowOf(nm).getNotification(5);
        assertNotNull(reminder);
        assertEquals("您预约的《平昌县第十届运动会开幕式》直播快要开始了，请前往无线平昌app观看",
                reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // my subscriptions (the Mine tab's row) lists it, from the list the live tab noted
        SharedPreferencesUtil.setParam(app, "subscribe_key", "sctv/live/subscribe.json");
        Intent mine = new Intent(app, MySubscribeActivity.class);
        mine.putExtra("ex_type", 2);
        MySubscribeActivity mySubscriptions = Robolectric.buildActivity(MySubscribeActivity.class, mine).setup().get();
        final RecyclerView myList = (RecyclerView) mySubscriptions.findViewById(R.id.can_content_view);
        // Exactly one entry: the live subscribed above.
        waitFor("my subscriptions", () -> myList.getAdapter() != null && myList.getAdapter().getItemCount() == 1);

        // unsubscribe: the alarm and the stored row go
        status(list, position).performClick();
        // The second tap on the same row unsubscribes; idling applies its label and alarm changes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.subscribe), status(list, position).getText().toString());
        // An empty list shows the cancel matched the alarm set on subscribing.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        List<FSubscribe> stored = DBUtils.getInstance().findAll(FSubscribe.class);
        // findAll may give null or an empty list when the table has no rows; both count as nothing
        // stored.
        assertTrue(stored == null || stored.isEmpty());
    }
}
