/*
 * Walks the live-broadcast setup screen as a logged-in anchor. tap clicks a setting row and idles
 * the main looper so the dialog it opens is shown; choices finds that dialog's radio group through
 * the fragment tagged CHANNEL_TAG, which the channel, bit-rate and resolution rows all use here.
 * choose clicks one radio button and idles again so the row's label updates. The start button then
 * either starts CameraActivity with the chosen settings in a serialized LiveAdvanceInfo plus the
 * licence key, or shows a toast naming the first choice that is missing.
 */
package com.tornerex.pingchang.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.search.SearchJobTest;
import com.tornerex.pingchang.beans.LiveAdvanceInfo;
import com.tornerex.pingchang.ui.activities.LiveBroadcastActivity;
import com.tornerex.pingchang.ui.activities.wowza.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The live broadcast setup from the Mine tab: channel from the backend, bit rate and resolution, to the camera screen with the licence key. */
public class AnchorLiveBroadcastTest extends AppTestBase {

    @Before
    public void clicksEnabled() {
        // Enables clicks before each test.
        SearchJobTest.clicksEnabled();
    }

    @Test
    public void setupOpensTheCameraScreenWithChannelRateSizeAndKey() {
        AppTestBase.login(AnchorSession.ANCHOR_PHONE);
        LiveBroadcastActivity a = open();
        // the channel list arrives from the backend; until then the channel row only complains
        waitFor("channels", () -> {
            tap(a, R.id.live_channel);
            return choices(a) != null;
        });
        // The first channel offered is the anchor's own.
        choose(a, 0);
        assertEquals("李晓的直播", ((TextView) a.findViewById(R.id.live_choice_channel)).getText().toString());
        tap(a, R.id.live_code_check);
        // The third bit-rate option is the one labelled 1200kbps.
        choose(a, 2);
        assertEquals("高清 1200kbps", ((TextView) a.findViewById(R.id.live_choice_codeCheck)).getText().toString());
        tap(a, R.id.live_resolving_power);
        choose(a, 2);
        assertEquals("720P (1280x720)", ((TextView) a.findViewById(R.id.live_choice_resolving_power)).getText().toString());

        tap(a, R.id.live_start_living);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        LiveAdvanceInfo info = (LiveAdvanceInfo) camera.getSerializableExtra("data");
        assertEquals("rtmp://live.example:1935/live/user10002", info.getAddress());
        // Rate, width and height come from the chosen options: 1200 from the bit-rate row,
        // 1280x720 from the 720P row.
        assertEquals(1200, info.getRate());
        assertEquals(1280, info.getWidth());
        assertEquals(720, info.getHeight());
        assertEquals("STAND-IN-LICENSE-1", camera.getStringExtra("key"));

        CameraActivity c = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        // Starting the push changes the state label at once, with no looper turn needed.
        c.findViewById(R.id.camera_start).performClick();
        assertEquals("正在推流", ((TextView) c.findViewById(R.id.camera_state)).getText().toString());
    }

    @Test
    public void eachChoiceIsNeededAndNoChannelsWithoutLogin() {
        AppTestBase.login(AnchorSession.ANCHOR_PHONE);
        LiveBroadcastActivity a = open();
        // With nothing chosen, the channel is checked first.
        tap(a, R.id.live_start_living);
        assertEquals("请选择直播频道", ShadowToast.getTextOfLatestToast());
        waitFor("channels", () -> {
            tap(a, R.id.live_channel);
            return choices(a) != null;
        });
        choose(a, 0);
        tap(a, R.id.live_start_living);
        // The channel is set, so the bit rate is the next check.
        assertEquals("请选择推流码率", ShadowToast.getTextOfLatestToast());
        tap(a, R.id.live_code_check);
        choose(a, 0);
        tap(a, R.id.live_start_living);
        assertEquals("请选择推流分辨率", ShadowToast.getTextOfLatestToast());
        // None of the three refused starts opened the camera screen.
        assertNull(shadowOf(a).getNextStartedActivity());

        // Setting the user to null logs out, so the new screen has no channel configuration to
        // offer.
        com.tornerex.pingchang.utils.UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
        LiveBroadcastActivity out = open();
        waitFor("licence only", () -> true);
        tap(out, R.id.live_channel);
        assertEquals("直播配置数据错误，请联系管理员！", ShadowToast.getTextOfLatestToast());
    }

    /** A tap on a row; the rows' click handlers take one tap per turn of the main looper. */
    private static void tap(LiveBroadcastActivity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click lets the next tap be taken and runs any dialog show the click
        // posted.
        ShadowLooper.idleMainLooper();
    }

    /** LiveBroadcastActivity as the Mine tab opens it. */
    private static LiveBroadcastActivity open() {
        return Robolectric.buildActivity(LiveBroadcastActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveBroadcastActivity.class)).setup().get();
    }

    /** The choice list of the dialog on screen, or null. */
    private static RadioGroup choices(LiveBroadcastActivity a) {
        ShadowLooper.idleMainLooper();
        // The fragment may exist while its dialog is not yet showing; both that and a missing
        // fragment give null, so the waits keep trying.
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(LiveBroadcastActivity.CHANNEL_TAG);
        Dialog d = f == null ? null : f.getDialog();
        return d == null || !d.isShowing() ? null : (RadioGroup) d.findViewById(R.id.dia_channel_choice_rg);
    }

    private static void choose(LiveBroadcastActivity a, int i) {
        RadioGroup group = choices(a);
        assertTrue(group != null && group.getChildCount() > i);
        View row = group.getChildAt(i);
        // A row is either the RadioButton itself or a layout holding one under dia_chocie_rb.
        RadioButton button = row instanceof RadioButton ? (RadioButton) row : (RadioButton) row.findViewById(R.id.dia_chocie_rb);
        button.performClick();
        // Idling lets the choice reach the row's label before the caller reads it.
        ShadowLooper.idleMainLooper();
    }
}
