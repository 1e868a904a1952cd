/*
 * Exercises the 精选 column end to end. It covers list order by view type, today's date title, read
 * counts taken from the backend store, one topic row and one ad row, the float ad launch, paging
 * to earlier days, and taps on the entry tiles and the anchor/radio/goods tiles. The static
 * helpers types, news and count scan the adapter's data list and are also used by
 * GreatestPendingKeyTest. open switches to the column and returns the fragment only after its
 * first refresh has stopped. Rows are reached through Home.row, which lays the list out so that
 * rows get bound.
 */
package com.tornerex.pingchang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.beans.HomeTopicItem;
import com.tornerex.pingchang.beans.NewAdvertisementBean;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.Titles;
import com.tornerex.pingchang.ui.activities.AnchorActivity;
import com.tornerex.pingchang.ui.activities.FloatAdActivity;
import com.tornerex.pingchang.ui.activities.H5NormalActivity;
import com.tornerex.pingchang.ui.activities.IntegralStoreActivity;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.activities.TopicDetailActivity;
import com.tornerex.pingchang.ui.adapter.GreatestAdapter;
import com.tornerex.pingchang.ui.adapter.HomePagerAdapter;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;
import com.tornerex.pingchang.ui.fragment.GreatestFragment;
import com.tornerex.pingchang.ui.fragment.PlatFormFragment;
import com.tornerex.pingchang.ui.fragment.TvFragment;
import com.tornerex.pingchang.ui.util.IListShowData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The 精选 column - banner, timely news, entry tiles, live row, 24-hour news by date with read counts, ads, paging. */
public class GreatestTest extends AppTestBase {

    /**
     * Collects getDataViewType of each data item in adapter order, so the list order can be
     * compared as a plain list of ints.
     */
    static List<Integer> types(GreatestAdapter a) {
        List<Integer> t = new ArrayList<>();
        for (IListShowData d : a.getData()) {
            t.add(d.getDataViewType());
        }
        return t;
    }

    /**
     * Linear search by news id that returns the first match or null, so a caller that dereferences
     * the result fails with NullPointerException when the id is absent.
     */
    static NewsItem news(GreatestAdapter a, String id) {
        for (IListShowData d : a.getData()) {
            if (d instanceof NewsItem && id.equals(((NewsItem) d).getNewsId())) {
                return (NewsItem) d;
            }
        }
        return null;
    }

    /**
     * Counts items that are instances of c, subclasses included; for example, count(list,
     * NewsItem.class) counts the news rows.
     */
    static int count(GreatestAdapter a, Class<?> c) {
        int n = 0;
        for (IListShowData d : a.getData()) {
            n += c.isInstance(d) ? 1 : 0;
        }
        return n;
    }

    /**
     * The wait needs both an adapter and a stopped refresh, so the returned fragment's list holds
     * the result of its first load.
     */
    static GreatestFragment open(MyMainActivity main) {
        GreatestFragment g = (GreatestFragment) Home.column(main, "精选");
        RecyclerView rv = (RecyclerView) g.getView().findViewById(R.id.can_content_view);
        CanRefreshLayout refresh = (CanRefreshLayout) g.getView().findViewById(R.id.common_refresh);
        waitFor("精选 list", () -> rv.getAdapter() != null && !refresh.isRefreshing());
        return g;
    }

    @Test
    public void featuredColumnBlocksPagingAndEntries() {
        signOut(); // the sign-in entry below asks a guest to log in
        // The read count set on item 1001 in the store is what the getReadCount assertion below
        // expects, so the count must come from the store.
        server.store().find("news", "1001").addProperty("views", 4321);
        // The splash allows the float ad once per launch, unless the start ad was tapped (an earlier test may have).
        Cache.getInstance().setStartAdClicked(false);
        // FLOAT_AD_SHOW is set to true in shared preferences so the float ad may open; that launch
        // is checked through getNextStartedActivity below.
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), GreatestFragment.FLOAT_AD_SHOW, true);
        MyMainActivity main = Home.open();
        GreatestFragment g = open(main);
        RecyclerView rv = (RecyclerView) g.getView().findViewById(R.id.can_content_view);
        CanRefreshLayout refresh = (CanRefreshLayout) g.getView().findViewById(R.id.common_refresh);
        GreatestAdapter list = (GreatestAdapter) rv.getAdapter();
        // Ad rows are awaited on their own because open() only waits for the refresh to stop.
        waitFor("ads placed", () -> count(list, HomeTopicItem.class) > 0);
        // banner, timely news, entry tiles, anchor/radio/goods tiles, live row, then today's title and news
        assertEquals(Arrays.asList(1, 6, 14, 13, 3, 7), types(list).subList(0, 6));
        // Today at 00:00:00, formatted as MM月dd日, is the date string that the first Titles row, at
        // position 5, must show.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        assertEquals(DateUtils.formatDate(today.getTime(), "MM月dd日"), ((Titles) list.getItem(5)).getDateString());
        assertEquals(4321, news(list, "1001").getReadCount());
        assertEquals(1, count(list, HomeTopicItem.class));
        assertEquals(1, count(list, NewAdvertisementBean.class));
        // firstPage is kept so that the load-more wait can tell new NewsItem rows were appended;
        // the first page must hold at least 30.
        int firstPage = count(list, NewsItem.class);
        assertTrue(firstPage >= 30);

        // The float ad must be the next started activity and must carry an ex_data extra.
        Intent floatAd = shadowOf(main).getNextStartedActivity();
        assertEquals(FloatAdActivity.class.getName(), floatAd.getComponent().getClassName());
        assertTrue(floatAd.hasExtra("ex_data"));

        // the next page brings the earlier days, each under its own title
        g.onLoadMore();
        // Waiting for both more news and !isLoading makes sure the next page is fully in before
        // the list is checked for type-26 title rows.
        waitFor("next 24-hour page", () -> count(list, NewsItem.class) > firstPage && !refresh.isLoading());
        assertTrue(types(list).contains(26));

        // Row 2 holds the entry tiles. Each tap is followed by reading the next started intent, so
        // taps and reads must stay paired in this order.
        Home.tap(Home.row(rv, 2).findViewById(R.id.important_publicity));
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("sctv/topic/T2.json", topic.getStringExtra("ex_url"));
        // signOut ran at the start, so the sign-in tile leads to LoginActivity.
        Home.tap(Home.row(rv, 2).findViewById(R.id.sign_everyday));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Home.tap(Home.row(rv, 2).findViewById(R.id.weiyuan_today));
        Intent h5 = shadowOf(main).getNextStartedActivity();
        assertEquals(H5NormalActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://files.example/sctv/h5/todaysWy.html", h5.getStringExtra("ex_html"));
        // This tile starts no activity. It switches the main screen to the tab holding
        // PlatFormFragment, so the wait scans the fragment manager for a visible instance.
        Home.tap(Home.row(rv, 2).findViewById(R.id.livelihood_demands));
        waitFor("微平台 tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PlatFormFragment && f.isVisible()) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Fails unless the view is shown and has a nonzero width and height after layout, so a tap
     * reaches a tile that is really on screen; it returns the view so the check can wrap a tap.
     */
    static View shown(View v) {
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        return v;
    }

    /** The anchor/radio/goods tiles open the anchor circle home, the points store and the TV column's radio page. */
    @Test
    public void anchorRadioGoodsTilesOpenTheirScreens() {
        login("13800000001");
        MyMainActivity main = Home.openAllColumns(server);
        RecyclerView rv = (RecyclerView) open(main).getView().findViewById(R.id.can_content_view);
        // Row 3 holds the anchor/radio/goods tiles.
        Home.tap(shown(Home.row(rv, 3).findViewById(R.id.anchor_layout)));
        Intent anchor = shadowOf(main).getNextStartedActivity();
        assertEquals(AnchorActivity.class.getName(), anchor.getComponent().getClassName());
        // The captured intent is used to build a real AnchorActivity, whose list must then hold
        // more than three items.
        AnchorActivity a = Robolectric.buildActivity(AnchorActivity.class, anchor).setup().get();
        RecyclerView anchors = a.findViewById(R.id.anchor_list);
        waitFor("anchor circle home", () -> anchors.getAdapter() != null && anchors.getAdapter().getItemCount() > 3);

        Home.tap(shown(Home.row(rv, 3).findViewById(R.id.goods_layout)));
        assertEquals(IntegralStoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The radio tile switches the Home pager instead of starting an activity. The wait
        // succeeds once the current page is a TvFragment whose inner pager is on page 1.
        Home.tap(shown(Home.row(rv, 3).findViewById(R.id.radio_layout)));
        waitFor("radio page of the TV column", () -> {
            ColumnBaseFragment c = ((HomePagerAdapter) Home.pager(main).getAdapter()).getFragmentByPos(Home.pager(main).getCurrentItem());
            ViewPager pages = c instanceof TvFragment && c.getView() != null ? c.getView().findViewById(R.id.view_pager) : null;
            return pages != null && pages.getAdapter() != null && pages.getCurrentItem() == 1;
        });
    }

    @Test
    public void featuredListNotifiesAppendedRowsAsInsertedAndAReplacedTailAsRemoved() {
        // Starting with two items means appended rows begin at index 2.
        GreatestAdapter list = new GreatestAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(new NewsItem(), new NewsItem()), null, null);
        Notices notices = Notices.of(list);
        list.addDatass(Arrays.asList(new NewsItem()));
        list.resetDatasFroms(1, Arrays.asList(new NewsItem()), false);
        // Each entry reads as kind start+count. Appending one item gives inserted 2+1. Resetting
        // from index 1 with a single item removes the old tail of two (1+2), then inserts the new
        // one (1+1).
        assertEquals(Arrays.asList("inserted 2+1", "removed 1+2", "inserted 1+1"), notices.all);
    }
}
