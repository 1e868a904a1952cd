/*
 * Tests three helpers under the programme screens directly. ServerTime is a singleton that takes
 * the first known, non-zero server time and runs it forward on elapsed realtime.
 * LiveHomeDataAddHelper is fed the TV strip, advance row and live list in all six arrival orders
 * and must always produce the same row order. MutilDateNewsGetHelper pages news ten at a time
 * across a list of dates. fetch collects one request's results until onEnd, and news counts the
 * NewsItem rows among them.
 */
package com.tornerex.pingchang.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import com.briberen.generalibrary.utils.ServerTime;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.beans.NewsDate;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.Titles;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.ui.activities.ReviewActivity;
import com.tornerex.pingchang.ui.utils.LiveHomeDataAddHelper;
import com.tornerex.pingchang.ui.utils.MutilDateNewsGetHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The rules under the programme screens: the server clock, the live column's rows, and paging a list across dates. */
public class VideoRulesTest extends AppTestBase {

    @Test
    public void serverTimeRunsOnTheElapsedClockFromTheFirstKnownServerTime() {
        // The singleton from an earlier test would keep its time, so it is cleared first.
        ReflectionHelpers.setStaticField(ServerTime.class, "instance", null);
        long before = System.currentTimeMillis();
        // Unknown server time: the device clock.
        long device = ServerTime.getInstance(0).getServerRealTimeMilByEla();
        assertTrue(device >= before && device <= System.currentTimeMillis());
        // The first known server time is taken and runs on from the first call's anchor.
        long anchor = ReflectionHelpers.getField(ServerTime.getInstance(1000000L), "elaTime");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // After the 5 s idle the expected value is 1000000 plus the elapsed time since the anchor,
        // about 1005000.
        assertEquals(1000000L + SystemClock.elapsedRealtime() - anchor, ServerTime.getInstance(0).getServerRealTimeMilByEla());
        // A later one does not replace it.
        assertEquals(1000000L + SystemClock.elapsedRealtime() - anchor, ServerTime.getInstance(9000000L).getServerRealTimeMilByEla());
        ReflectionHelpers.setStaticField(ServerTime.class, "instance", null);
    }

    @Test
    public void liveColumnKeepsTheTvStripThenTheAdvanceRowThenTheLivesInEveryArrivalOrder() {
        Context c = RuntimeEnvironment.getApplication();
        // Three distinct row objects stand for the TV strip, the advance row and the live list,
        // and the expected list names them in display order.
        IListShowData tv = new Titles(), advance = new Titles(), live = new Titles();
        // Every permutation of T, A and L is tried, each letter making one helper call.
        for (String order : new String[]{"TAL", "TLA", "LTA", "ATL", "ALT", "LAT"}) {
            // A fresh helper per order keeps rows from an earlier order out of this one.
            LiveHomeDataAddHelper helper = new LiveHomeDataAddHelper();
            for (char answer : order.toCharArray()) {
                if (answer == 'T') {
                    helper.setAdvanceBannerData(c, tv, null);
                } else if (answer == 'A') {
                    helper.setAdvanceData(c, advance, null);
                } else {
                    helper.addOrLiveDatas(c, Collections.singletonList(live), true, null);
                }
            }
            // The order string is the message, so a failure names its permutation.
            assertEquals(order, Arrays.asList(tv, advance, live), helper.getAdapter(c).getData());
        }
    }

    @Test
    public void newsHelperPagesAcrossDatesAndStartsAgainOnceAllAreRead() {
        // The helper is built with a ReviewActivity instance.
        MutilDateNewsGetHelper helper = new MutilDateNewsGetHelper(Robolectric.buildActivity(ReviewActivity.class).setup().get());
        List<NewsDate> dates = new ArrayList<>();
        dates.add(date(1));
        dates.add(date(2));
        helper.setDates(dates);

        // Ten are asked for: the first day has seven, so the second day's five follow.
        List<IListShowData> got = fetch(helper, true);
        // Ten were asked for, and the first date held seven, so the helper went on to the second
        // date and returned its five as well: 7 + 5 = 12.
        assertEquals(12, news(got));
        // Every date is read: nothing more comes, and the helper is free again for new dates.
        assertEquals(0, helper.getNewsList(10, false, null));
        List<NewsDate> again = new ArrayList<>();
        again.add(date(1));
        helper.setDates(again);
        // New dates with reset true start over; the single date gives its seven.
        assertEquals(7, news(fetch(helper, true)));
    }

    private static NewsDate date(int daysAgo) {
        // Dates are counted back from today and formatted as yyyy-MM-dd, and the list url is built
        // from that day, so the test server must serve these paths.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
        NewsDate d = new NewsDate();
        d.setNewsDate(day);
        d.setNewsListUrl("sctv/news24/" + day + ".json");
        return d;
    }

    private static List<IListShowData> fetch(MutilDateNewsGetHelper helper, boolean reset) {
        final List<IListShowData> got = new ArrayList<>();
        final boolean[] ended = new boolean[1];
        helper.getNewsList(10, reset, new AbsListNetCallback<IListShowData>(IListShowData.class) {
            @Override
            public void onSuc(List<IListShowData> list) {
                // onSuc may be called more than once per request, so the results are added rather
                // than replaced.
                got.addAll(list);
            }

            @Override
            public void onEnd() {
                // ended is set only after the base onEnd has run, so the wait below ends once the
                // request is fully done.
                super.onEnd();
                ended[0] = true;
            }
        });
        waitFor("pages", () -> ended[0]);
        return got;
    }

    private static int news(List<IListShowData> list) {
        int n = 0;
        for (IListShowData d : list) {
            // Only NewsItem rows are counted, so other IListShowData entries in the result do not
            // change the totals.
            if (d instanceof NewsItem) {
                n++;
            }
        }
        return n;
    }
}
