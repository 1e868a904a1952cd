/*
 * These tests cover later starts, where the splash loads start-screen ads from the test backend
 * into a banner. The tests then follow the per-ad countdown on the looper clock, the skip button,
 * a tap on an ad, and an empty ad list. adsShown waits for a non-empty adapter and one frame
 * before the test looks at pages. One test empties the backend's "startads" collection in place
 * and restores it in finally, so later tests still see the ads.
 */
package com.tornerex.pingchang.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.JsonArray;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.activities.NewesDetailActivity;

import org.junit.Test;

/** A later start shows the backend's start-screen ads with their countdown and skip, then the main screen. */
public class StartAdsTest extends StartTestBase {

    /**
     * Waits up to 20 s of clock for the ads; the extra 100 ms frame is what lets shownPage and
     * clicks find laid-out pages.
     */
    private static ConvenientBanner<?> adsShown(Activity splash) {
        ConvenientBanner<?> banner = splash.findViewById(R.id.splash_images);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        runUntil("the start-screen ads", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        advance(100); // laid out
        return banner;
    }

    @Test
    public void adsCountDownPerAdThenTheMainScreen() throws Exception {
        laterStart();
        Activity splash = launch().get();
        ConvenientBanner<?> banner = adsShown(splash);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Two ads on the backend, 3 s each (sctv/startPage.json).
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.act_aplash_ad).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_time).getVisibility());
        TextView time = splash.findViewById(R.id.splash_time);
        // The countdown shown each second until the main screen opens: 3 s for each ad, the pages turning with it.
        List<String> seconds = new ArrayList<>();
        Intent main = null;
        // The loop reads the countdown text before each one-second step and stops at the first
        // started intent, with 10 steps as the limit. Seven readings, 3 2 1 0 for the first ad and
        // 3 2 1 for the second, mean the main screen opened on the seventh step, with the pager on
        // item 1.
        for (int i = 0; i < 10 && main == null; i++) {
            seconds.add(time.getText().toString());
            advance(1000);
            main = nextScreen(splash);
        }
        assertEquals(Arrays.asList("3", "2", "1", "0", "3", "2", "1"), seconds);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(MyMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Another ten seconds must not start the main screen a second time, for example from a
        // timer still running.
        advance(10000);
        assertNull("the main screen opens once", nextScreen(splash));
    }

    @Test
    public void skipOpensTheMainScreenAtOnce() throws Exception {
        laterStart();
        Activity splash = launch().get();
        adsShown(splash);

        // Skip is clicked while the countdown is running, so the main screen must come from the
        // click, not the timer.
        splash.findViewById(R.id.splash_skip).performClick();

        assertEquals(MyMainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        advance(10000);
        assertNull(nextScreen(splash));
    }

    @Test
    public void tappingAnAdOpensItsNewsOverTheMainScreen() throws Exception {
        laterStart();
        Activity splash = launch().get();
        ConvenientBanner<?> banner = adsShown(splash);

        shownPage(banner).performClick();

        // Both start together, the news on top of the main screen (the last started comes first here).
        Intent news = nextScreen(splash);
        assertEquals(NewesDetailActivity.class.getName(), news.getComponent().getClassName());
        // The ad's news link is passed through as the ex_url extra unchanged.
        assertEquals("sctv/news/1001.json", news.getStringExtra("ex_url"));
        assertEquals(MyMainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        advance(10000);
        assertNull("the countdown does not open the main screen again", nextScreen(splash));
    }

    @Test
    public void withoutAdsThreeSecondsThenTheMainScreen() throws Exception {
        // The live collection is emptied one element at a time, and the deep copy keeps its
        // elements for restoring them.
        JsonArray ads = server.store().collection("startads");
        JsonArray saved = ads.deepCopy();
        while (ads.size() > 0) {
            ads.remove(0);
        }
        try {
            laterStart();
            Activity splash = launch().get();
            TextView skip = splash.findViewById(R.id.skip_cv);
            // skip_cv becoming visible marks the countdown used when there are no ads, since the
            // ad container stays gone.
            runUntil("the countdown without ads", () -> skip.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, splash.findViewById(R.id.act_aplash_ad).getVisibility());
            assertEquals(View.VISIBLE, splash.findViewById(R.id.act_aplash).getVisibility());

            // 2900 ms opens nothing; the next 100 ms brings the total to 3000 ms, and that step
            // opens the main screen.
            advance(2900);
            assertNull(nextScreen(splash));
            advance(100);
            assertEquals(MyMainActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        } finally {
            // Restores the ads even if an assertion failed, so other tests still see both of them.
            ads.addAll(saved);
        }
    }
}
