/*
 * Runs an advertisement share from start to finish against the server shared through AppTestBase.
 * A signed-in user opens the 精选 column and taps the first advertisement row, and the started
 * intent is replayed to build the picture viewer. The viewer's title button opens the share dialog
 * and the first platform is picked. The test then waits for the points toast and reads the user's
 * _integral and the logs collection straight from the server's store. logout runs after each test,
 * so the next one starts signed out.
 */
package com.tornerex.pingchang.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.NewAdvertisementBean;
import com.tornerex.pingchang.ui.activities.AdvertPicInfoActivity;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.adapter.GreatestAdapter;
import com.tornerex.pingchang.ui.dialog.ShareAdvertImageFragment;
import com.tornerex.pingchang.ui.fragment.GreatestFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** An ad picture in 精选 opens the picture viewer; sharing it completes, awards the points and is logged with its platform. */
public class AdvertShareTest extends AppTestBase {

    @After
    public void logout() {
        AppTestBase.signOut();
    }

    /**
     * Scans every entry of the logs collection. A match needs the exact resurceType and a
     * description containing the given part; String.valueOf lets a null description be tested as
     * the text "null" instead of throwing.
     */
    static boolean logged(String resurceType, String decriptionPart) {
        for (com.google.gson.JsonElement e : server.store().collection("logs")) {
            JsonObject o = e.getAsJsonObject();
            if (resurceType.equals(backend.Store.str(o, "resurceType")) && String.valueOf(backend.Store.str(o, "decription")).contains(decriptionPart)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void adPictureSharedAwardsPoints() {
        AppTestBase.login("13800000003");
        MyMainActivity main = Home.open();
        GreatestFragment g = (GreatestFragment) Home.column(main, "精选");
        RecyclerView rv = (RecyclerView) g.getView().findViewById(R.id.can_content_view);
        // The adapter is set and filled asynchronously, so the test waits until it exists and
        // holds at least one advertisement before indexing rows.
        waitFor("ad placed", () -> rv.getAdapter() != null && GreatestTest.count((GreatestAdapter) rv.getAdapter(), NewAdvertisementBean.class) > 0);
        GreatestAdapter list = (GreatestAdapter) rv.getAdapter();
        int ad = 0;
        // Finds the first advertisement position; the wait above makes one present, so the loop
        // stops at it.
        while (!(list.getItem(ad) instanceof NewAdvertisementBean)) {
            ad++;
        }
        Home.tap(Home.row(rv, ad).findViewById(R.id.advert_layout));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvertPicInfoActivity.class.getName(), open.getComponent().getClassName());

        // Building from the captured intent gives the viewer the same extras the tap sent.
        FragmentActivity viewer = (FragmentActivity) Robolectric.buildActivity(AdvertPicInfoActivity.class, open).setup().get();
        Home.tap(viewer.findViewById(R.id.title_top_layout_edit));
        ShareAdvertImageFragment share = (ShareAdvertImageFragment) viewer.getSupportFragmentManager().findFragmentByTag(AdvertPicInfoActivity.SHARE_TAG);
        GridView platforms = (GridView) share.getDialog().findViewById(R.id.share_list);
        // Position 0 with no view picks the first platform in the grid.
        platforms.performItemClick(null, 0, 0);
        waitFor("points toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("转发成功，奖励2积分"));
        assertEquals(2, server.store().find("users", userId("13800000003")).get("_integral").getAsInt());
        waitFor("share logged with its platform", () -> logged("14", "分享到微信好友--广告图片分享"));
    }

    static String userId(String phone) {
        JsonObject w = new JsonObject();
        w.addProperty("phoneNumber", phone);
        return backend.Store.str(server.store().select("users", w).get(0), "userId");
    }
}
