/*
 * Exercises the news list columns. It covers the date-grouped 24-hour list, the common column with
 * paging, read counts and item opening, the topic grid leading to a topic's sub-topic news, and
 * the timely news row of the 精选 column. It also checks the adapter's change notices. Read counts
 * are set on items in the backend store before Home opens, so the lists must show the stored
 * values. newsCount and loadMore are shared helpers: loadMore calls the fragment's load-more
 * listener directly, as a pull-up would.
 */
package com.tornerex.pingchang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.Titles;
import com.tornerex.pingchang.ui.activities.CommonActivity;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.activities.NewesDetailActivity;
import com.tornerex.pingchang.ui.activities.TopicDetailActivity;
import com.tornerex.pingchang.ui.adapter.CommonFrgAdapter;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;
import com.tornerex.pingchang.ui.fragment.CommonFragment;
import com.tornerex.pingchang.ui.fragment.GreatestFragment;
import com.tornerex.pingchang.ui.fragment.NewsListFragment;
import com.tornerex.pingchang.ui.fragment.SpecialFragment;
import com.tornerex.pingchang.ui.fragment.SubTopicNewsListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The news list columns list their items with paging and read counts, and a tap opens the item. */
public class NewsColumnsTest extends AppTestBase {

    /**
     * Counts only NewsItem rows and skips Titles and any other rows, so page sizes are measured in
     * news items alone.
     */
    static int newsCount(BaseRecylerAdapter<?, ?> a) {
        int n = 0;
        for (Object o : a.getData()) {
            n += o instanceof NewsItem ? 1 : 0;
        }
        return n;
    }

    /**
     * The cast requires the fragment to implement CanRefreshLayout.OnLoadMoreListener; any column
     * that does not will throw ClassCastException here.
     */
    static void loadMore(ColumnBaseFragment f) {
        ((CanRefreshLayout.OnLoadMoreListener) f).onLoadMore();
    }

    @Test
    public void dateGroupedNewsListPagesByTwenty() {
        NewsListFragment f = (NewsListFragment) Home.column(Home.open(), "24小时");
        BaseRecylerAdapter<?, ?> list = (BaseRecylerAdapter<?, ?>) Home.list(f.getView());
        // The first row must be a date title, and the first page must hold 20 news rows.
        assertEquals(7, ((Titles) list.getItem(0)).getDataViewType());
        assertEquals(20, newsCount(list));
        loadMore(f);
        // The wait ends once there are more than 20 news rows. Three type-26 title rows are then
        // expected, one for each earlier day.
        waitFor("second page", () -> newsCount(list) > 20);
        // the earlier days follow, each under a continuing title
        int titles = 0;
        for (Object o : list.getData()) {
            titles += o instanceof Titles && ((Titles) o).getDataViewType() == 26 ? 1 : 0;
        }
        assertEquals(3, titles);
    }

    @Test
    public void commonColumnPagesWithReadCountsAndOpensItem() {
        // The count is set before Home opens, so the first page already carries 777.
        server.store().find("news", "1001").addProperty("views", 777);
        MyMainActivity main = Home.open();
        CommonFragment f = (CommonFragment) Home.column(main, "要闻");
        BaseRecylerAdapter<?, ?> list = (BaseRecylerAdapter<?, ?>) Home.list(f.getView());
        // The first page holds 10 rows and the second adds 5, so the wait looks for exactly 15.
        assertEquals(10, list.getItemCount());
        assertEquals(777, ((NewsItem) list.getItem(0)).getReadCount());
        loadMore(f);
        waitFor("page 2", () -> list.getItemCount() == 15);
        // Clicking row 0 must open its item, with ex_url holding the relative path of item 1001.
        Home.row((RecyclerView) f.getView().findViewById(R.id.can_content_view), 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewesDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("sctv/news/1001.json", open.getStringExtra("ex_url"));
    }

    @Test
    public void commonColumnCountsATopicItemByItsNewsId() {
        server.store().find("news", "1020").addProperty("views", 999);
        // 本地 is not among the first-run tabs, so Home is opened with all channels chosen.
        CommonFragment f = (CommonFragment) Home.column(Home.openAllColumns(server), "本地");
        BaseRecylerAdapter<?, ?> list = (BaseRecylerAdapter<?, ?>) Home.list(f.getView());
        NewsItem topic = null;
        for (Object o : list.getData()) {
            if (o instanceof NewsItem && "1020".equals(((NewsItem) o).getNewsId())) {
                topic = (NewsItem) o;
            }
        }
        // topic stays null if id 1020 is missing, and this line then throws NullPointerException
        // instead of failing an assertion.
        assertEquals(999, topic.getReadCount());
    }

    @Test
    public void topicGridOpensTopicWithItsSubTopicNews() {
        server.store().find("news", "1022").addProperty("views", 888);
        // 17000 checks the shortened form, so the second row must read 1.7万阅读, while 888 is shown
        // in full.
        server.store().find("news", "1023").addProperty("views", 17000);
        MyMainActivity main = Home.openAllColumns(server);
        SpecialFragment f = (SpecialFragment) Home.column(main, "专题");
        RecyclerView.Adapter<?> list = Home.list(f.getView());
        assertEquals(2, list.getItemCount());
        Home.row((RecyclerView) f.getView().findViewById(R.id.can_content_view), 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("sctv/topic/T1.json", open.getStringExtra("ex_url"));

        // The topic screen is built from the captured intent. Its visible sub-topic list is
        // awaited until it holds two news items.
        FragmentActivity topic = (FragmentActivity) Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        waitFor("sub-topic page", () -> subTopicList(topic) != null && subTopicList(topic).getAdapter() != null
                && subTopicList(topic).getAdapter().getItemCount() == 2);
        View first = Home.row(subTopicList(topic), 0);
        assertTrue(((TextView) first.findViewById(R.id.newes_detail_click_count)).getText().toString().contains("888"));
        assertEquals("1.7万阅读", ((TextView) Home.row(subTopicList(topic), 1).findViewById(R.id.newes_detail_click_count)).getText().toString());
        tap(first.findViewById(R.id.news_item_layout));
        Intent item = shadowOf(topic).getNextStartedActivity();
        assertEquals(NewesDetailActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("sctv/news/1022.json", item.getStringExtra("ex_url"));
    }

    /**
     * Returns the list of the first SubTopicNewsListFragment that has a view and a true
     * user-visible hint, or null until such a fragment exists.
     */
    static RecyclerView subTopicList(FragmentActivity topic) {
        for (Fragment f : topic.getSupportFragmentManager().getFragments()) {
            if (f instanceof SubTopicNewsListFragment && f.getView() != null && f.getUserVisibleHint()) {
                return (RecyclerView) f.getView().findViewById(R.id.news_list);
            }
        }
        return null;
    }

    @Test
    public void timelyNewsOpensItsChannelList() {
        MyMainActivity main = Home.open();
        GreatestFragment g = (GreatestFragment) Home.column(main, "精选");
        RecyclerView rv = (RecyclerView) g.getView().findViewById(R.id.can_content_view);
        Home.list(g.getView());
        // Home.list only waits for one row, and the timely news row is at position 1, so the count
        // must pass 1 before that row can be bound.
        waitFor("timely news row", () -> rv.getAdapter().getItemCount() > 1);
        Home.tap(Home.row(rv, 1).findViewById(R.id.item_live_mark_layout));
        Intent toList = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), toList.getComponent().getClassName());
        Activity common = Robolectric.buildActivity(CommonActivity.class, toList).setup().get();
        // The common list activity is built from the intent and must list at least one news item
        // from the channel path carried in ex_url.
        BaseRecylerAdapter<?, ?> list = (BaseRecylerAdapter<?, ?>) Home.list(common.getWindow().getDecorView());
        assertEquals("sctv/news/list/jx.json", toList.getStringExtra("ex_url"));
        assertTrue(newsCount(list) > 0);
    }

    /** A next page is told as inserted rows; a list replaced from a row on, as its old rows removed and the new inserted. */
    @Test
    public void newsListNotifiesAppendedRowsAsInsertedAndAReplacedTailAsRemoved() {
        // Two starting items mean appended rows begin at index 2.
        CommonFrgAdapter<NewsItem> list = new CommonFrgAdapter<>(RuntimeEnvironment.getApplication(),
                Arrays.asList(new NewsItem(), new NewsItem()), Constances.COMMON_FRG_VIEW_TYPE_FIRST_LARGE);
        Notices notices = Notices.of(list);
        list.addDatas(Arrays.asList(new NewsItem()));
        list.addDatasEx(Arrays.asList(new NewsItem(), new NewsItem()));
        list.resetDatasFrom(1, Arrays.asList(new NewsItem()), false);
        // addDatas appends one row at 2, then addDatasEx appends two at 3. resetDatasFrom(1, one
        // item) removes the four rows from index 1 and inserts the single new row.
        assertEquals(Arrays.asList("inserted 2+1", "inserted 3+2", "removed 1+4", "inserted 1+1"), notices.all);
    }
}
