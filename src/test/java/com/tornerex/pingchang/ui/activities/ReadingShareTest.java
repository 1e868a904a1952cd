/*
 * Drives three share flows through Robolectric activities and checks what they leave in the test
 * server's store or on screen. Each flow opens a share sheet from a screen, then shareToWechat
 * taps the first grid entry of that sheet. The messages and operateLogs helpers count store rows
 * that match a JSON filter. A test records a count before the tap and waits for exactly one more
 * after it, so rows left by earlier tests in the run do not matter. Each test logs in first, and
 * the @After hook signs out.
 */
package com.tornerex.pingchang.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewAdvertisementBean;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Sharing a news item, the app (invitation code) and an ad image through the share stand-in. */
public class ReadingShareTest extends AppTestBase {

    @After
    public void logout() {
        AppTestBase.signOut();
    }

    /** Picks the first platform (WeChat) of the share sheet shown under tag. */
    static void shareToWechat(FragmentActivity a, String tag) {
        // The sheet is found by the fragment tag the screen showed it under. assertNotNull fails
        // here with a clear message, rather than with a NullPointerException on the next line,
        // when the sheet was never shown.
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(sheet);
        GridView grid = sheet.getDialog().findViewById(R.id.share_list);
        // The row view is built from the adapter with a null convertView, so the click does not
        // depend on the grid having laid out children inside the dialog; position 0 and id 0
        // select the first platform.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
    }

    /**
     * Counts stored messages whose _phone and content both match exactly; the keys must be the
     * field names used in the stored message rows.
     */
    static int messages(String phone, String content) {
        JsonObject w = new JsonObject();
        w.addProperty("_phone", phone);
        w.addProperty("content", content);
        return server.store().select("messages", w).size();
    }

    /**
     * Counts log rows of kind operate for one resource type; the key is spelled resurceType to
     * match the field name in the stored log rows.
     */
    static int operateLogs(String resurceType) {
        JsonObject w = new JsonObject();
        w.addProperty("kind", "operate");
        w.addProperty("resurceType", resurceType);
        return server.store().select("logs", w).size();
    }

    @Test
    public void sharingANewsItemAwardsThePoints() throws Exception {
        AppTestBase.login("13800000003");
        NewesDetailActivity a = ReadingNewsDetailTest.open("1002");
        // Baselines are taken after the screen is open and before the share, so each wait below
        // expects exactly one new message and one new log row.
        int points = messages("13800000003", "转发分享，获得2积分");
        int logs = operateLogs("14");
        ReadingSupport.click(a.findViewById(R.id.comment_layout_share));
        shareToWechat(a, "share_fragment");
        waitFor("the share points", () -> messages("13800000003", "转发分享，获得2积分") == points + 1);
        waitFor("the share logged", () -> operateLogs("14") == logs + 1);
    }

    @Test
    public void sharingTheAppCarriesTheInvitationCode() throws Exception {
        AppTestBase.login("13800000003");
        EarnIntegralActivity a = Robolectric.buildActivity(EarnIntegralActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EarnIntegralActivity.class)).setup().get();
        // The action button of row 5 is only tapped once the rules list holds more than five rows.
        // The wait also requires the cached user info, so the invitation code check below does not
        // race the load of that info.
        waitFor("the points and rules", () -> a.ruleRecycler.getAdapter().getItemCount() > 5
                && com.tornerex.pingchang.application.Cache.getInstance().getUserInfo() != null);
        ReadingSupport.click(ReadingSupport.row(a.ruleRecycler, 5).findViewById(R.id.rule_to_do));
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(EarnIntegralActivity.SHARE_TAG);
        // The sheet shows the logged-in user's invitation code before any platform is picked.
        assertEquals("PC000003", ((android.widget.TextView) sheet.getDialog().findViewById(R.id.invitation)).getText().toString());
        shareToWechat(a, EarnIntegralActivity.SHARE_TAG);
        // This flow is confirmed only through the success toast and the sheet being removed; no
        // points count is checked here.
        waitFor("the share done", () -> ShadowToast.showedToast("分享成功"));
        waitFor("the sheet closed", () -> a.getSupportFragmentManager().findFragmentByTag(EarnIntegralActivity.SHARE_TAG) == null);
    }

    @Test
    public void sharingAnAdImageAwardsThePoints() throws Exception {
        AppTestBase.login("13800000003");
        // The ad is built in memory instead of being read from the store, and the activity gets
        // the picture list and the bean list as two extras under the keys it reads.
        NewAdvertisementBean ad = new NewAdvertisementBean();
        ad.setId(7);
        ad.setName("平昌文旅");
        ad.setContentImage("http://files.example/media/ad/bottom1.png");
        List<String> pics = new ArrayList<>();
        pics.add(ad.getContentImage());
        List<NewAdvertisementBean> info = new ArrayList<>();
        info.add(ad);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertPicInfoActivity.class);
        // The casts select the Serializable overload of putExtra; ArrayList implements
        // Serializable, so both lists can travel in the intent.
        intent.putExtra("pic_list", (Serializable) pics);
        intent.putExtra("pic_INFO_list", (Serializable) info);
        AdvertPicInfoActivity a = Robolectric.buildActivity(AdvertPicInfoActivity.class, intent).setup().get();
        int points = messages("13800000003", "转发分享，获得2积分");
        // The title bar's edit button opens this screen's share sheet.
        ReadingSupport.click(a.findViewById(R.id.title_top_layout_edit));
        shareToWechat(a, AdvertPicInfoActivity.SHARE_TAG);
        waitFor("the share points", () -> messages("13800000003", "转发分享，获得2积分") == points + 1);
        // Once the points message exists, the toast and the removal of the sheet are checked with
        // plain assertions instead of waits.
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertNull(a.getSupportFragmentManager().findFragmentByTag(AdvertPicInfoActivity.SHARE_TAG));
    }
}
