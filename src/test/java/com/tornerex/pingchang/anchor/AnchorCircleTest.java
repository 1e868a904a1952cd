/*
 * Drives the anchor circle screens in Robolectric against the backend's store. Each test builds an
 * activity from an intent, waits with waitFor for the lists that load asynchronously, taps row
 * views found through holderAt, and reads the intent the shadow activity recorded to follow the
 * next screen. The store is the state the tests share with the app: they read the dynamics table
 * to check counts, and some add copied posts before the screen opens so the list already holds
 * them. The helpers read each adapter's backing list rather than its views, which is why every
 * wait checks getAdapter() for null first.
 */
package com.tornerex.pingchang.anchor;

import static com.tornerex.pingchang.search.SearchJobTest.holderAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.search.SearchJobTest;
import com.tornerex.pingchang.ui.activities.AnchorActivity;
import com.tornerex.pingchang.ui.activities.AnchorCircleActivity;
import com.tornerex.pingchang.ui.activities.AnchorDyListActivity;
import com.tornerex.pingchang.ui.activities.VideoPlayActivity;
import com.tornerex.pingchang.ui.util.IListShowData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The anchor circle home (AnchorActivity, opened by the featured column's anchor tile), the circle, its posts and, past thirty, the anchor post list. */
public class AnchorCircleTest extends AppTestBase {

    /**
     * Runs before each test so the first tap in every test is taken; the tests call it again
     * before each later tap on a screen.
     */
    @Before
    public void clicksOn() {
        SearchJobTest.clicksEnabled();
    }

    @Test
    public void anchorCircleHomeOpensTheCircleWithItsPosts() {
        // what the anchor tile of the featured column's anchor/radio/goods row opens
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AnchorActivity.class)
                .putExtra(AnchorActivity.CHANNEL_URL, "sctv/anchor/index.json");
        AnchorActivity a = Robolectric.buildActivity(AnchorActivity.class, open).setup().get();
        RecyclerView list = a.findViewById(R.id.anchor_list);
        // The adapter is set only once data has come back, so the null check must come before
        // data() reads its list.
        waitFor("posts", () -> list.getAdapter() != null && data(list).stream().anyMatch(o -> o instanceof ADynamicsItem));
        waitFor("anchors", () -> data(list).size() > 3); // the programmes and the anchor files follow the posts
        // header() finds the screen's bar outside the list; a null result here would end the test
        // with a NullPointerException rather than a failed assertion.
        header(a.getWindow().getDecorView()).performClick(); // the "主播动态" header over the list
        // getNextStartedActivity hands back the intent the click recorded, or null if the header
        // click started nothing.
        Intent circle = shadowOf(a).getNextStartedActivity();
        assertEquals(AnchorCircleActivity.class.getName(), circle.getComponent().getClassName());

        AnchorCircleActivity c = Robolectric.buildActivity(AnchorCircleActivity.class, circle).setup().get();
        RecyclerView posts = c.findViewById(R.id.anchor_circle_list);
        waitFor("circle", () -> posts.getAdapter() != null && posts.getAdapter().getItemCount() >= 3);
        // The circle shows every stored post: its row count must equal the size of the dynamics
        // table, which the wait above puts at three or more.
        assertEquals(server.store().select("dynamics", null).size(), posts.getAdapter().getItemCount());
    }

    @Test
    public void circleResumesAVideoWhereThePlayerStopped() {
        Intent circle = new Intent(RuntimeEnvironment.getApplication(), AnchorCircleActivity.class)
                .putExtra("ex_html", "sctv/anchor/circle.json"); // as AnchorActivity opens it
        AnchorCircleActivity c = Robolectric.buildActivity(AnchorCircleActivity.class, circle).setup().get();
        RecyclerView posts = c.findViewById(R.id.anchor_circle_list);
        waitFor("circle", () -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        // Stays -1 if no post has a video, and holderAt would then be asked for row -1, so the
        // data must hold at least one video post.
        int video = -1;
        for (int i = 0; i < data(posts).size(); i++) {
            // A post counts as a video post when contentVideo is non-empty; the call expects the
            // value to be non-null.
            if (((ADynamicsItem) data(posts).get(i)).getContentVideo().length() > 0) {
                video = i;
                break;
            }
        }
        holderAt(posts, video).findViewById(R.id.item_anchor_home_dynamics_video_play).performClick();
        // The player is started for a result, so the same intent can later be handed back through
        // receiveResult.
        ShadowActivity.IntentForResult play = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(VideoPlayActivity.class.getName(), play.intent.getComponent().getClassName());
        // A post that was never played starts at 0.
        assertEquals(0, play.intent.getIntExtra("ex_pos", -1));

        // the player is left at 5 s: the next play starts there
        Intent stopped = new Intent().putExtra("ex_pos_item", video).putExtra("ex_pos", 5000);
        // RESULT_CANCELED with ex_pos 5000 and the row index in ex_pos_item tells the circle where
        // the player was left and on which row.
        shadowOf(c).receiveResult(play.intent, Activity.RESULT_CANCELED, stopped);
        // Clicks are enabled again before the same play button is tapped a second time.
        SearchJobTest.clicksEnabled();
        holderAt(posts, video).findViewById(R.id.item_anchor_home_dynamics_video_play).performClick();
        assertEquals(5000, shadowOf(c).getNextStartedActivityForResult().intent.getIntExtra("ex_pos", -1));

        // played to the end: the next play starts from the beginning
        shadowOf(c).receiveResult(play.intent, Activity.RESULT_OK, new Intent().putExtra("ex_pos_item", video));
        SearchJobTest.clicksEnabled();
        holderAt(posts, video).findViewById(R.id.item_anchor_home_dynamics_video_play).performClick();
        // After RESULT_OK for the row the saved offset no longer applies, so 0 comes back instead
        // of 5000.
        assertEquals(0, shadowOf(c).getNextStartedActivityForResult().intent.getIntExtra("ex_pos", -1));
    }

    @Test
    public void circleHomeResumesAVideoWhereThePlayerStopped() {
        // deepCopy leaves D2 in the store untouched; the copy differs only in its new dynamicId.
        JsonObject video = server.store().find("dynamics", "D2").deepCopy(); // a post with a video, newest
        video.addProperty("dynamicId", server.store().newId("d"));
        server.store().add("dynamics", video);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AnchorActivity.class)
                .putExtra(AnchorActivity.CHANNEL_URL, "sctv/anchor/index.json");
        // The controller is kept so the pause/stop and restart/start/resume steps below run on
        // this same activity.
        ActivityController<AnchorActivity> home = Robolectric.buildActivity(AnchorActivity.class, open).setup();
        AnchorActivity a = home.get();
        RecyclerView list = a.findViewById(R.id.anchor_list);
        CanRefreshLayout refresh = a.findViewById(R.id.fragment_anchor_refresh);
        // Also waiting for the refresh to end keeps row positions from shifting under the tap
        // below.
        waitFor("anchors", () -> !refresh.isRefreshing() && list.getAdapter() != null && data(list).size() > 3);
        // The first ADynamicsItem's index among the mixed rows of programmes, anchor files and
        // posts.
        int post = data(list).indexOf(data(list).stream()
                .filter(o -> o instanceof ADynamicsItem).findFirst().get());
        holderAt(list, post).findViewById(R.id.item_anchor_home_dynamics_video_play).performClick();
        ShadowActivity.IntentForResult play = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(VideoPlayActivity.class.getName(), play.intent.getComponent().getClassName());

        // the player is left at 5 s and the circle home comes back: the next play starts there
        home.pause().stop();
        shadowOf(a).receiveResult(play.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("ex_pos_item", post).putExtra("ex_pos", 5000));
        home.restart().start().resume();
        long settled = System.currentTimeMillis() + 1000; // a refresh, if one starts, has the time to end
        // The one-second floor keeps the check from passing before a refresh started by the resume
        // has had the chance to begin.
        waitFor("the list", () -> System.currentTimeMillis() > settled && !refresh.isRefreshing() && data(list).size() > 3);
        SearchJobTest.clicksEnabled();
        holderAt(list, post).findViewById(R.id.item_anchor_home_dynamics_video_play).performClick();
        assertEquals(5000, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("ex_pos", -1));
    }

    @Test
    public void pastThirtyPostsMoreOpensTheAnchorPostList() {
        // The first stored post is the template; copies with fresh ids are added until the table
        // holds 35, more than the thirty after which the home page switches to its jump link.
        JsonObject model = server.store().select("dynamics", null).get(0);
        while (server.store().select("dynamics", null).size() < 35) {
            JsonObject d = model.deepCopy();
            d.addProperty("dynamicId", server.store().newId("d"));
            server.store().add("dynamics", d);
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AnchorActivity.class)
                .putExtra(AnchorActivity.CHANNEL_URL, "sctv/anchor/index.json");
        AnchorActivity a = Robolectric.buildActivity(AnchorActivity.class, open).setup().get();
        RecyclerView list = a.findViewById(R.id.anchor_list);
        // "展开查看更多动态" loads the next ten in place, twice; at thirty it turns to "进入主播圈"
        for (int shown = 10; shown <= 30; shown += 10) {
            final int n = shown;
            // posts() counts only ADynamicsItem rows and gives -1 while no adapter is set, so the
            // wait cannot pass early.
            waitFor(n + " posts", () -> posts(list) == n);
            int last = n - 1;
            ADynamicsItem item = (ADynamicsItem) data(list).get(last);
            // Only at thirty is the last post flagged isJump; at 10 and 20 its more link loads
            // another ten in place.
            assertEquals(n == 30, item.isJump());
            SearchJobTest.clicksEnabled();
            // Scrolls the last post into view before holderAt is asked for its row.
            list.scrollToPosition(last);
            holderAt(list, last).findViewById(R.id.tv_anchor_dynamics_home_page_more).performClick();
        }
        // Only the third tap, at thirty, starts an activity, so this is the post list's intent.
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(AnchorDyListActivity.class.getName(), more.getComponent().getClassName());

        AnchorDyListActivity l = Robolectric.buildActivity(AnchorDyListActivity.class, more).setup().get();
        RecyclerView all = l.findViewById(R.id.anchor_home_page_list);
        // The post list's first page holds ten posts.
        waitFor("post list", () -> all.getAdapter() != null && all.getAdapter().getItemCount() == 10);
        // onLoadMore is called directly instead of scrolling; with 35 stored posts the second page
        // fills the list to 20.
        l.onLoadMore();
        waitFor("next page", () -> all.getAdapter().getItemCount() == 20);
    }

    private static int posts(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : (int) data(rv).stream().filter(o -> o instanceof ADynamicsItem).count();
    }

    /** The screen's own header (each post row holds one with the same id). */
    private static View header(View v) {
        // Searches the view tree depth first and returns the first view with the layout_title id.
        if (v.getId() == R.id.layout_title) {
            return v;
        }
        // Skipping every RecyclerView means the match is the screen's own bar, never one inside a
        // row; null comes back if no such view lies outside the lists.
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View h = header(((ViewGroup) v).getChildAt(i));
                if (h != null) {
                    return h;
                }
            }
        }
        return null;
    }

    /**
     * The cast ties these tests to BaseRecylerAdapter; with no adapter set, getData throws a
     * NullPointerException, so callers check getAdapter() first.
     */
    private static List<?> data(RecyclerView rv) {
        return ((BaseRecylerAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static int position(RecyclerView rv, int viewType) {
        if (rv.getAdapter() == null) {
            return -1;
        }
        List<?> d = data(rv);
        for (int i = 0; i < d.size(); i++) {
            if (((IListShowData) d.get(i)).getDataViewType() == viewType) {
                return i;
            }
        }
        return -1;
    }
}
