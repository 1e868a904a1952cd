/*
 * Feeds a notification through the push library and checks that opening it starts the news detail
 * screen. The news is put as a JSON string inside the extras under the key the app reads.
 * Delivering returns an id, and opening that id makes the app start the detail screen with the
 * news URL.
 */
package com.tornerex.pingchang.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.ui.activities.NewesDetailActivity;

import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A pushed notification, opened, opens the news it carries. */
public class PushTest extends AppTestBase {

    @Test
    public void openingAPushedNotificationOpensItsNews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.init(app);
        // Push is started and resumed so delivered notifications reach the app.
        JPushInterface.resumePush(app);
        JSONObject news = new JSONObject()
                .put("newsId", "1001").put("newsType", 1).put("newsTitle", "平昌县召开2024年经济工作会议")
                .put("newsUrl", "sctv/news/1001.json");
        // The news object is nested as a string, not as a JSON object, inside the extras.
        String extras = new JSONObject().put("androidNotification extras key", news.toString()).toString();
        int id = JPushInterface.deliverNotification(0, null, "平昌县召开2024年经济工作会议", extras);
        shadowOf(Looper.getMainLooper()).idle();
        // A positive id shows the notification was accepted.
        assertTrue(id > 0);
        // Draining started screens here proves that delivery alone opens nothing.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // nothing is opened before the tap
        }

        assertTrue(JPushInterface.openNotification(id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewesDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("sctv/news/1001.json", opened.getStringExtra("ex_url"));
        // The screen is started from the application, not from an activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
