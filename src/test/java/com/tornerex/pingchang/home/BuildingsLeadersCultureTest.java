/*
 * Checks three home columns against the test server, and checks how two adapters report changes
 * without any screen. The column tests open the home screen through Home and pick a column by its
 * title. They then tap a row, capture the started intent and, where needed, build the target
 * activity from it and wait for its list to fill. The last test wraps adapters in Notices and
 * compares the recorded notifications in order.
 */
package com.tornerex.pingchang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.HighRiseNewsInfo;
import com.tornerex.pingchang.beans.HighRiseTypeBean;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.activities.HighRiseMoreActivity;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.activities.NewesDetailActivity;
import com.tornerex.pingchang.ui.activities.WPBuildingDetailActivity;
import com.tornerex.pingchang.ui.adapter.CultureTravelAdapter;
import com.tornerex.pingchang.ui.adapter.HighRiseNewsListAdapter;
import com.tornerex.pingchang.ui.adapter.HighRiseTypeAdapter;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The buildings, leaders and culture-travel columns show their items and open them. */
public class BuildingsLeadersCultureTest extends AppTestBase {

    /**
     * Every column page here keeps its list under can_content_view.
     */
    static RecyclerView rv(android.view.View page) {
        return (RecyclerView) page.findViewById(R.id.can_content_view);
    }

    /**
     * Counts only NewsItem entries, so other row types in the same data are left out. The adapter
     * must be a BaseRecylerAdapter, or the cast throws.
     */
    static int newsCount(RecyclerView.Adapter<?> a) {
        int n = 0;
        for (Object o : ((BaseRecylerAdapter<?, ?>) a).getData()) {
            n += o instanceof NewsItem ? 1 : 0;
        }
        return n;
    }

    @Test
    public void buildingOpensItsNews() {
        MyMainActivity main = Home.openAllColumns(server);
        ColumnBaseFragment wp = Home.column(main, "党建");
        assertEquals(2, Home.list(wp.getView()).getItemCount());
        // Row 1 is the second of the two buildings; its url, wp2.json, is checked below.
        Home.tap(Home.row(rv(wp.getView()), 1));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WPBuildingDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("sctv/news/list/wp2.json", open.getStringExtra("ex_url"));
        Activity detail = Robolectric.buildActivity(WPBuildingDetailActivity.class, open).setup().get();
        RecyclerView.Adapter<?> news = Home.list(detail.getWindow().getDecorView(), R.id.topic_newes_list);
        // The detail list loads asynchronously, so the test waits for two news items instead of
        // asserting at once.
        waitFor("building news", () -> newsCount(news) == 2);
    }

    @Test
    public void leaderMoreOpensTheLeadersNews() {
        MyMainActivity main = Home.openAllColumns(server);
        ColumnBaseFragment leaders = Home.column(main, "高层");
        RecyclerView.Adapter<?> list = Home.list(leaders.getView());
        // The three items are one header and the two leaders, so row 1 is the first leader.
        waitFor("header and two leaders", () -> list.getItemCount() == 3);
        RecyclerView news = (RecyclerView) Home.row(rv(leaders.getView()), 1).findViewById(R.id.news_list);
        // More than one row means news rows have arrived besides the trailing row; the index more
        // is that last row.
        waitFor("leader news", () -> news.getAdapter() != null && news.getAdapter().getItemCount() > 1);
        int more = news.getAdapter().getItemCount() - 1;
        // Home.row laid the column out at full length; a frame lays it out at the screen's size again, and tap scrolls
        // to the leader's "more" row as a person does.
        rv(leaders.getView()).requestLayout();
        // Running the main looper's queued work performs the requested layout, so
        // findViewHolderForAdapterPosition can find the more row.
        shadowOf(Looper.getMainLooper()).idle();
        tap(news.findViewHolderForAdapterPosition(more).itemView.findViewById(R.id.load_more_layout));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HighRiseMoreActivity.class.getName(), open.getComponent().getClassName());
        Activity moreNews = Robolectric.buildActivity(HighRiseMoreActivity.class, open).setup().get();
        RecyclerView.Adapter<?> all = Home.list(moreNews.getWindow().getDecorView());
        assertEquals(3, all.getItemCount());
    }

    @Test
    public void cultureTravelShowsBannerAndNewsAndOpensOne() {
        MyMainActivity main = Home.open();
        ColumnBaseFragment culture = Home.column(main, "文旅");
        RecyclerView.Adapter<?> list = Home.list(culture.getView());
        // The count ignores non-news rows, so once the wait ends the list holds at least these
        // four; the last row is then tapped.
        waitFor("culture news", () -> newsCount(list) == 4);
        Home.tap(Home.row(rv(culture.getView()), list.getItemCount() - 1));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewesDetailActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("ex_url").startsWith("sctv/news/"));
    }

    @Test
    public void cultureAndLeaderListsNotifyTheirRowsAsTheyChange() {
        CultureTravelAdapter culture = new CultureTravelAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(new NewsItem(), new NewsItem()), null);
        Notices notices = Notices.of(culture);
        // Starting from two items, adding one is expected to notify an insert of one row at
        // position 2.
        culture.addDatass(Arrays.asList(new NewsItem()));
        // Resetting from index 1 on a three-row list removes the two rows from position 1 onward,
        // then inserts the one new row at 1, leaving two.
        culture.resetDatasFroms(1, Arrays.asList(new NewsItem()), false);
        assertEquals(Arrays.asList("inserted 2+1", "removed 1+2", "inserted 1+1"), notices.all);

        // a leader's news list replaced by a longer one refreshes every row, not only the old last one
        HighRiseNewsInfo news = new HighRiseNewsInfo(HighRiseNewsListAdapter.NEWS_TYPE, "", new NewsItem());
        HighRiseNewsListAdapter leader = new HighRiseNewsListAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(news, news));
        Notices leaderNotices = Notices.of(leader);
        leader.setDataList(Arrays.asList(news, news, new HighRiseNewsInfo(HighRiseNewsListAdapter.LOAD_MORE_TYPE, "查看更多", null)));
        // The two-row list becomes three, and a single whole-list change is expected instead of a
        // range notice.
        assertEquals(Arrays.asList("changed"), leaderNotices.all);

        // so does the row of leader topics
        HighRiseTypeAdapter types = new HighRiseTypeAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(new HighRiseTypeBean()));
        Notices typeNotices = Notices.of(types);
        types.setDataList(Arrays.asList(new HighRiseTypeBean(), new HighRiseTypeBean()));
        assertEquals(Arrays.asList("changed"), typeNotices.all);
    }
}
