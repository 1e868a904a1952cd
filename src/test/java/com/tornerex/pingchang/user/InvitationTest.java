/*
 * Drives the invitation-code screen against the test backend: each submission types a code, taps
 * submit and returns the toast the screen shows. Codes that are empty, unknown, malformed or built
 * from the user's own phone are refused and leave the points at zero. A valid code is stored on
 * the user and credits both accounts, and a second attempt on a fresh screen is refused.
 */
package com.tornerex.pingchang.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.ui.activities.InvitationCodeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** An invitation code sent to the backend, which checks it, and the points arrive for both users. */
public class InvitationTest extends AppTestBase {

    /** Leaves no user behind for the next test class (the user is kept in memory across a run). */
    @After
    public void logOutAfter() {
        AppTestBase.signOut();
    }

    private static String submit(Activity a, String code) {
        // The toast is cleared first, so the wait below sees this submission's answer and not the
        // previous one.
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.invitation_code_number)).setText(code);
        a.findViewById(R.id.invitation_code_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The answer comes from the backend asynchronously, so the wait polls until some toast
        // appears.
        waitFor("the answer to " + code, () -> ShadowToast.getTextOfLatestToast() != null);
        // Idling again runs work posted after the toast, such as the screen finishing, before the
        // caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Reads the points straight from the backend store's "_integral" field, so the test does not
     * depend on the app's display.
     */
    private int points(String userId) {
        return server.store().find("users", userId).get("_integral").getAsInt();
    }

    @Test
    public void aValidCodeBringsThePointsOnceAndOthersAreRefused() {
        FUsers user = AppTestBase.login("13900000042");
        int inviterBefore = points("10002");
        InvitationCodeActivity screen = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();

        assertEquals("请输入邀请码", submit(screen, ""));
        assertEquals("邀请码无效", submit(screen, "PC999999"));
        assertEquals("邀请码无效", submit(screen, "PC0000XO"));
        // "13900000042".substring(5) gives "000042", so the code sent is "PC000042".
        assertEquals("邀请码无效", submit(screen, "PC" + user.getPhoneNumber().substring(5)));
        assertFalse(screen.isFinishing());
        assertEquals(0, points(user.getUserId()));

        // Worked numbers: the invitee goes from 0 to 10 and inviter 10002 goes from its earlier
        // total to that total plus 20.
        assertEquals(screen.getString(R.string.submit_success), submit(screen, "PC000002"));
        assertTrue(screen.isFinishing());
        JsonObject stored = server.store().find("users", user.getUserId());
        assertEquals("PC000002", stored.get("_invitedBy").getAsString());
        assertEquals(10, points(user.getUserId()));
        assertEquals(inviterBefore + 20, points("10002"));

        // A new screen is used because the first one finished after the successful submission.
        InvitationCodeActivity again = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        assertEquals("已填写过邀请码", submit(again, "PC000001"));
        assertEquals(10, points(user.getUserId()));
    }
}
