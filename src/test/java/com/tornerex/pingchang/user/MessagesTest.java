/*
 * Checks the message centre against the backend store. Messages are counted and filtered by phone
 * straight from the store, where status 0 means unread. The list loads in pages of ten, and
 * opening an item starts the detail screen, which marks it read. The settings screen marks all
 * read or clears all after a confirm dialog, and a result sent back to the centre reloads the
 * list.
 */
package com.tornerex.pingchang.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.MessageInfoActivity;
import com.tornerex.pingchang.ui.activities.MessageSettingActivity;
import com.tornerex.pingchang.ui.activities.MyMessageCenterActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The message centre lists the user's messages by page, opening one marks it read, the settings read and clear all. */
public class MessagesTest extends AppTestBase {

    /** Leaves no user behind for the next test class (the user is kept in memory across a run). */
    @After
    public void logOutAfter() {
        AppTestBase.signOut();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<JsonObject> messages(String phone) {
        // Selects the stored messages whose "_phone" equals the given phone.
        return server.store().select("messages", backendWhere("_phone", phone));
    }

    private static JsonObject backendWhere(String key, String value) {
        JsonObject w = new JsonObject();
        w.addProperty(key, value);
        return w;
    }

    private int unread(String phone) {
        int n = 0;
        for (JsonObject m : messages(phone)) {
            // Counts entries with status 0; the detail screen sets status 1 when a message is
            // read.
            n += m.get("status").getAsInt() == 0 ? 1 : 0;
        }
        return n;
    }

    private static void confirm(Activity a, String tag) {
        // Idling first lets the dialog fragment's transaction commit so the lookup by tag finds
        // it.
        idle();
        DialogFragment d = (DialogFragment) ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        d.getDialog().findViewById(R.id.dia_show_sure).performClick();
    }

    @Test
    public void listPagesOpenMarksReadAndSettingsReadAndClearAll() {
        AppTestBase.login("13800000003");
        // The fixture gives this phone 12 messages, 10 of them unread.
        assertEquals(12, messages("13800000003").size());
        assertEquals(10, unread("13800000003"));

        MyMessageCenterActivity center = Robolectric.buildActivity(MyMessageCenterActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) center.findViewById(R.id.can_content_view);
        // The first page holds 10 items; loading more adds the remaining 2, and a third load adds
        // nothing.
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        // pulled up: the next page is added
        center.onLoadMore();
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 12);
        center.onLoadMore();
        idle();
        assertEquals(12, list.getAdapter().getItemCount());

        // open the first message: its detail, read on the backend, the unread count drops
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this the lookup by position returns null.
        list.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // The unread dot is shown on the first item before it is opened.
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.read_tip).getVisibility());
        first.itemView.findViewById(R.id.message_layout).performClick();
        idle();
        Intent detail = shadowOf(center).getNextStartedActivity();
        assertEquals(MessageInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen's text and time are compared with the store's first entry for this
        // phone.
        JsonObject firstMessage = messages("13800000003").get(0);
        MessageInfoActivity info = Robolectric.buildActivity(MessageInfoActivity.class, detail).setup().get();
        assertEquals(firstMessage.get("content").getAsString(), ((TextView) info.findViewById(R.id.message_content)).getText().toString());
        assertEquals(firstMessage.get("date").getAsString(), ((TextView) info.findViewById(R.id.message_time)).getText().toString());
        // Marking as read is an asynchronous backend call, so the wait polls the stored entry's
        // status until it reaches 1.
        waitFor("read on the backend", () -> firstMessage.get("status").getAsInt() == 1);
        assertEquals(9, unread("13800000003"));
        // Opening a message sets RESULT_OK on the centre so a caller can refresh its bell.
        assertEquals(Activity.RESULT_OK, shadowOf(center).getResultCode());
        // Laying out again rebinds the item, which now hides the unread dot.
        list.layout(0, 0, 480, 2000);
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.read_tip).getVisibility());

        // settings: mark all read
        center.findViewById(R.id.title_top_edit).performClick();
        idle();
        ShadowActivity.IntentForResult toSettings = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(MessageSettingActivity.class.getName(), toSettings.intent.getComponent().getClassName());
        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class, toSettings.intent).setup().get();
        // Both buttons start disabled and are enabled once the screen knows there are unread and
        // stored messages.
        waitFor("the buttons", () -> settings.findViewById(R.id.message_read).isEnabled()
                && settings.findViewById(R.id.message_clean).isEnabled());
        settings.findViewById(R.id.message_read).performClick();
        confirm(settings, MessageSettingActivity.SHOW_READ_TAG);
        waitFor("all read", () -> settings.isFinishing());
        assertEquals(0, unread("13800000003"));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        // settings again: nothing unread, clear all
        MessageSettingActivity again = Robolectric.buildActivity(MessageSettingActivity.class, toSettings.intent).setup().get();
        // With nothing unread the read button stays disabled, while clear stays enabled because
        // messages still exist.
        waitFor("the buttons", () -> !again.findViewById(R.id.message_read).isEnabled()
                && again.findViewById(R.id.message_clean).isEnabled());
        again.findViewById(R.id.message_clean).performClick();
        confirm(again, MessageSettingActivity.SHOW_CLEAN_TAG);
        waitFor("all cleared", () -> again.isFinishing());
        assertTrue(messages("13800000003").isEmpty());

        // back in the centre, the list is reloaded: empty
        shadowOf(center).receiveResult(toSettings.intent, Activity.RESULT_OK, null);
        waitFor("the empty panel", () -> center.findViewById(R.id.message_null).getVisibility() == View.VISIBLE);
        assertFalse(center.findViewById(R.id.message_layout).getVisibility() == View.VISIBLE);
    }
}
