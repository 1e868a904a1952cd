/*
 * Drives the earn-points page end to end. The test waits for the user's 120 points and the rule
 * list, taps the daily sign-in rule and follows the started intent into the sign-in page. There it
 * checks the server total, the run of days and the calendar marks. It then hands the result back
 * to the earn page, which refreshes to 125, and taps the share rule to see its fragment added. The
 * static helpers read user 10001's points from the server and lay views out at a fixed 1080 by
 * 1920 size. The other points tests reuse them.
 */
package com.tornerex.pingchang.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.EarnIntegralActivity;
import com.tornerex.pingchang.ui.activities.SignInActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Earn points shows the points and rules; its sign-in rule signs in, adds the points and marks the day. */
public class PointsSignInTest extends AppTestBase {

    /**
     * Reads the points straight from the server's user record, so a check does not depend on what
     * any page shows.
     */
    static int serverPoints() {
        return server.store().find("users", "10001").get("_integral").getAsInt();
    }

    /**
     * The views get no window size of their own here, so an exact measure and layout is forced.
     * Without it a RecyclerView has no child rows to search.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The "to do" button of the rule row titled name. */
    static View ruleButton(RecyclerView list, String name) {
        // Only rows that fit within the 1920-pixel height become children after layout, so a rule
        // further down would be reported as missing.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.rule_title)).getText().toString())) {
                return row.findViewById(R.id.rule_to_do);
            }
        }
        throw new AssertionError("no rule " + name);
    }

    @Test
    public void signInFromEarnPointsAddsPointsAndMarksTheDay() {
        AppTestBase.login("13800000001");
        EarnIntegralActivity earn = Robolectric.buildActivity(EarnIntegralActivity.class).setup().get();
        final TextView points = earn.findViewById(R.id.user_integral);
        final RecyclerView rules = earn.findViewById(R.id.rule_content_view);
        waitFor("points and rules", () -> "120".equals(points.getText().toString()) && rules.getAdapter().getItemCount() > 0);

        ruleButton(rules, "每日签到").performClick();
        Intent next = shadowOf(earn).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(SignInActivity.class, next).setup();
        waitFor("sign-in toast", () -> "签到成功，积分+5".equals(ShadowToast.getTextOfLatestToast()));
        // The sign info is fetched beside the sign-in and may answer first; the next visit shows both.
        Activity sign = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        final TextView days = sign.findViewById(R.id.sign_in_tip_days);
        Calendar c = Calendar.getInstance();
        // From the second of the month on the expected run is 2, and on the first it is 1. For
        // example, on the 15th the text must read 2.
        final String run = c.get(Calendar.DAY_OF_MONTH) > 1 ? "2" : "1";
        waitFor("longest run", () -> run.equals(days.getText().toString()));
        assertEquals(125, serverPoints());
        // Calendar marks are keyed by yyyyMMdd strings. Today and yesterday are looked up by
        // formatting the same Calendar before and after stepping it back one day.
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        final View calendar = sign.findViewById(R.id.sign_in_calendar);
        // The calendar's marks are read by reflection from its mSchemes field, a map keyed by date
        // string.
        waitFor("today marked", () -> ((Map<String, ?>) ReflectionHelpers.getField(calendar, "mSchemes"))
                .containsKey(key.format(c.getTime())));
        Map<String, ?> marks = ReflectionHelpers.getField(calendar, "mSchemes");
        c.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday is checked only when the run is 2, because a run of 1 says nothing about the
        // day before.
        if (run.equals("2")) {
            assertTrue(marks.containsKey(key.format(c.getTime())));
        }

        // Delivering the sign-in page's result makes the earn page reload its points. Even a
        // cancelled result leads to the refresh to 125.
        shadowOf(earn).receiveResult(next, Activity.RESULT_CANCELED, null);
        waitFor("points refreshed", () -> "125".equals(points.getText().toString()));

        ruleButton(rules, "分享邀请").performClick();
        // The share rule adds a fragment instead of starting an activity, so it is found by the
        // tag the earn page exposes.
        Fragment share = earn.getSupportFragmentManager().findFragmentByTag(EarnIntegralActivity.SHARE_TAG);
        assertNotNull(share);
        assertTrue(share.isAdded());
    }
}
