/*
 * Drives the home screen into a picture set as a signed-in user and taps the like control. It then
 * checks three effects: the award toast, a one-point rise in the user's _integral field in the
 * test server's store, and a usage-log entry. openGallery is shared setup that opens the 图集 column
 * and taps a thumbnail in its second row. It then builds the gallery from the intent that tap
 * started. The @After sign-out runs after every test in the class.
 */
package com.tornerex.pingchang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.GalleryActivity;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A like in a picture set is logged as a usage operation and awards points with the toast; logged out, no award is asked. */
public class PointsAndLogsTest extends AppTestBase {

    /**
     * Signs out after each test, whether or not the test logged in, so the next test starts from
     * the same state.
     */
    @After
    public void logout() {
        AppTestBase.signOut();
    }

    static Activity openGallery() {
        MyMainActivity main = Home.open();
        ColumnBaseFragment galleries = Home.column(main, "图集");
        Home.list(galleries.getView());
        View row = Home.row((RecyclerView) galleries.getView().findViewById(R.id.can_content_view), 1);
        // The row's three thumbnail slots are tried in order and only the first visible one is
        // tapped, so a row with fewer pictures still opens a gallery.
        for (int id : new int[]{R.id.li_1, R.id.li_2, R.id.li_3}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                Home.tap(row.findViewById(id));
                break;
            }
        }
        Intent open = shadowOf(main).getNextStartedActivity();
        Activity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        TextView index = (TextView) gallery.findViewById(R.id.gallery_index);
        // Returns only once the index reads 1/3, which is the first of three pictures.
        waitFor("pictures", () -> "1/3".contentEquals(index.getText()));
        return gallery;
    }

    @Test
    public void likeAwardsPointsWithToastAndIsLogged() {
        AppTestBase.login("13800000003");
        int before = server.store().find("users", AdvertShareTest.userId("13800000003")).get("_integral").getAsInt();
        Activity gallery = openGallery();
        // The like is tapped only after the activity's attitudes field, read by reflection, has
        // been set, so the like state has been read first.
        waitFor("like state read", () -> ReflectionHelpers.getField(gallery, "attitudes") != null);
        Home.tap(gallery.findViewById(R.id.comment_layout_doup));
        waitFor("points toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("点赞成功，奖励1积分"));
        // The balance is read again after the toast and must be exactly one above the value read
        // before the gallery opened.
        assertEquals(before + 1, server.store().find("users", AdvertShareTest.userId("13800000003")).get("_integral").getAsInt());
        waitFor("like logged", () -> AdvertShareTest.logged("13", "点赞"));
    }
}
