/*
 * Exercises the short-video tab and its vertical player. firstPage taps the bottom button, looks
 * up the ShortVideoFragment by tag and waits for ten rows. The first test scrolls to load a second
 * page and taps row 1, then builds VideoPlayViewActivity from the intent the tab started. It
 * answers the mobile-data dialog, then likes the video and checks the stored count, the button
 * text and a toast. The second test destroys the player before its delayed start runs, and the
 * third checks that both adapters report appended data as inserted ranges.
 */
package com.tornerex.pingchang.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.activities.VideoPlayViewActivity;
import com.tornerex.pingchang.ui.adapter.ShortVideoAdapter;
import com.tornerex.pingchang.ui.adapter.VideoPlayAdapter;
import com.tornerex.pingchang.ui.adapter.holder.ShortVideoHolder;
import com.tornerex.pingchang.ui.adapter.holder.VideoPlayHolder;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The short-video tab, its vertical auto-player, the mobile-data question and the like. */
public class ShortVideoTest extends AppTestBase {

    @Test
    public void tabListsVideosAndPlayerPlaysTheTappedOneAndLikes() {
        // With the flag false the player shows the mobile-data dialog, and pressing its ok button
        // is expected to set the flag back to true.
        Cache.getInstance().setCheckNet(false);
        AppTestBase.login("13800000003");
        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        final RecyclerView grid = firstPage(main);
        // Scrolling towards the end asks for the next page.
        grid.scrollBy(0, 10000);
        // Pages hold ten, so twelve means the scroll loaded a second page of two.
        waitFor("second page", () -> grid.getAdapter().getItemCount() == 12);

        grid.scrollToPosition(0);
        // Scrolling back and idling rebinds row 1's holder, which may have been recycled during
        // the long scroll.
        ShadowLooper.idleMainLooper();
        tap(((ShortVideoHolder) grid.findViewHolderForAdapterPosition(1)).videoLayout);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayViewActivity.class.getName(), intent.getComponent().getClassName());
        // The extra carries the tapped adapter position, and the same index picks the item out of
        // the cached list, so grid row 1 and cache entry 1 must be the same video.
        assertEquals(1, intent.getIntExtra("jump_into_index", -1));
        NewsItem tapped = Cache.getInstance().getShortVideonList().get(1);

        VideoPlayViewActivity player = Robolectric.buildActivity(VideoPlayViewActivity.class, intent).setup().get();
        // 600 ms passes the player's 500 ms delayed start, which is what raises the dialog.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // On mobile data the player asks first; "always" plays and is not asked again.
        DialogFragment ask = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("dia_net_mode_fragment");
        assertNotNull(ask);
        ask.getDialog().findViewById(R.id.net_mode_fragment_ok).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(Cache.getInstance().isCheckNet());
        RecyclerView list = player.findViewById(R.id.can_content_view);
        VideoPlayHolder holder = (VideoPlayHolder) list.findViewHolderForAdapterPosition(1);
        // Only the ending is compared, so any prefix the player puts before the item's media path
        // does not matter.
        assertTrue(holder.videoPlayer.getOriUrl().endsWith(tapped.getNewsMediaUrl()));
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, holder.videoPlayer.getCurrentState());

        // The count is read before the click so that both the server record and the button text
        // can be checked against before + 1.
        int before = tapped.getCountDigg();
        holder.doUp.performClick();
        // This is the test server's stored record for the video; the wait polls it until the like
        // request has updated it.
        final JsonObject stored = server.store().find("news", tapped.getNewsId());
        waitFor("like counted", () -> stored.get("countDigg").getAsInt() == before + 1);
        waitFor("like shown", () -> String.valueOf(before + 1).equals(holder.doUp.getText().toString()));
        // the like's points are told too; no request is left running after the test
        waitFor("points for the like", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("点赞成功"));
    }

    @Test
    public void leavingThePlayerAtOnceDoesNotCrash() {
        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        final RecyclerView grid = firstPage(main);
        tap(((ShortVideoHolder) grid.findViewHolderForAdapterPosition(1)).videoLayout);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Back at once: the player goes before its delayed start (500 ms) runs.
        Robolectric.buildActivity(VideoPlayViewActivity.class, intent).setup().pause().stop().destroy();
        // Idling past the delay runs whatever the player queued; the test passes as long as
        // nothing throws.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    }

    /** The 短视频 tab opened from the main screen, with its first page of videos. */
    private static RecyclerView firstPage(MyMainActivity main) {
        tap(main.findViewById(R.id.short_btn));
        ShadowLooper.idleMainLooper();
        // The fragment exists only after the tab tap has been idled through, so the lookup by tag
        // would return null before that.
        final RecyclerView grid = main.getSupportFragmentManager().findFragmentByTag("ShortVideoFragment").getView()
                .findViewById(R.id.can_content_view);
        waitFor("first page of short videos", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10);
        return grid;
    }

    /** The first page and the next are each told as inserted rows. */
    @Test
    public void gridAndPlayerListsNotifyAppendedRowsAsInserted() {
        ShortVideoAdapter grid = new ShortVideoAdapter(RuntimeEnvironment.getApplication(), null);
        // Notices records each adapter notification as text giving start and count. For example,
        // two items added to an empty list give "inserted 0+2", and one more after them gives
        // "inserted 2+1".
        Notices notices = Notices.of(grid);
        grid.addData(Arrays.asList(new NewsItem(), new NewsItem()));
        grid.addData(Arrays.asList(new NewsItem()));
        assertEquals(Arrays.asList("inserted 0+2", "inserted 2+1"), notices.all);

        VideoPlayAdapter player = new VideoPlayAdapter(RuntimeEnvironment.getApplication(), null);
        Notices playerNotices = Notices.of(player);
        player.addData(Arrays.asList(new NewsItem(), new NewsItem()));
        player.addData(Arrays.asList(new NewsItem()));
        assertEquals(Arrays.asList("inserted 0+2", "inserted 2+1"), playerNotices.all);
    }
}
