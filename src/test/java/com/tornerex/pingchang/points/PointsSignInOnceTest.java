/*
 * Checks that the sign-in page signs the user in at most once per calendar day, judged by the date
 * the app keeps in its shared preferences and not by the server's record. The test logs in and
 * lets the page's automatic sign-in run. It then removes the server's done marker, so a second
 * visit could be stopped only by the app's stored date. Finally it backdates that stored date, so
 * a third visit signs in again. Server points go from 125 to 130 only on that third visit.
 */
package com.tornerex.pingchang.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.SignInActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The sign-in rule: the app signs in once a day by the date it stores, even when the server would take another. */
public class PointsSignInOnceTest extends AppTestBase {

    /**
     * Building and resuming the page is what starts its sign-in. The wait ends once the
     * run-of-days text is filled, which shows the sign info request has answered.
     */
    private static Activity visit() {
        Activity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        final TextView days = a.findViewById(R.id.sign_in_tip_days);
        waitFor("sign info", () -> days.getText().length() > 0);
        return a;
    }

    /** Lets the server count a sign-in again today, so only the app's own rule can stop a second one. */
    private static void serverForgetsToday() {
        server.store().find("users", "10001").remove("_done");
    }

    @Test
    public void signsOncePerStoredDay() throws Exception {
        AppTestBase.login("13800000001");
        visit();
        waitFor("sign-in toast", () -> "签到成功，积分+5".equals(ShadowToast.getTextOfLatestToast()));
        // 125 is the account's starting 120 plus the 5 that the toast announces.
        assertEquals(125, PointsSignInTest.serverPoints());
        // The stored date uses the yyyy-MM-dd pattern, so an equal string means the same calendar
        // day.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE)
                .getString("pre_sign_in", null));

        serverForgetsToday();
        ShadowToast.reset();
        visit();
        // The server no longer refuses, so only the stored date can stop a sign-in here. The sleep
        // and the idle wait give any request the page starts time to answer before the test checks
        // that no toast appeared and the points stayed at 125.
        Thread.sleep(500);
        waitFor("idle", () -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(125, PointsSignInTest.serverPoints());

        // A date long past makes the stored day differ from today, so the next visit must sign in
        // again and add 5, giving 130. commit writes synchronously, so the page reads the new
        // value.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit()
                .putString("pre_sign_in", "2000-01-01").commit();
        serverForgetsToday();
        visit();
        waitFor("next day's sign-in", () -> "签到成功，积分+5".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(130, PointsSignInTest.serverPoints());
    }
}
