/*
 * Tests for collecting items and for the reading history, checked both through the screens and
 * through the DB rows behind them. The rows helper counts a bean's stored rows, titles reads what
 * a RecyclerView's adapter holds, and openMine builds any screen with a plain intent. Collecting
 * goes through the detail screen's collect button, and the collection list then shows the items
 * newest first and clears them. Each detail opening writes or updates one history row, and the
 * history list shows the most recently read item first.
 */
package com.tornerex.pingchang.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.briberen.generalibrary.db.DBUtils;
import com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FCollect;
import com.tornerex.pingchang.beans.FHistory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Collecting items, the collection list (newest first, clear all), the reading history; all kept in the DB. */
public class ReadingCollectTest extends AppTestBase {

    /**
     * DBUtils.findAll may give null for an empty table; that is counted as 0 rows.
     */
    static int rows(Class<?> type) throws Exception {
        List<?> all = DBUtils.getInstance().findAll(type);
        return all == null ? 0 : all.size();
    }

    @SuppressWarnings("unchecked")
    static List<String> titles(View list) {
        // A list with no adapter yet yields no titles; every item must be an FCollect or an
        // FHistory, or the cast fails.
        BaseRecylerAdapter<Object, ?> adapter = (BaseRecylerAdapter<Object, ?>) ((android.support.v7.widget.RecyclerView) list).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            Object o = adapter.getItem(i);
            titles.add(o instanceof FCollect ? ((FCollect) o).getTitle() : ((FHistory) o).getNewsTitle());
        }
        return titles;
    }

    static <T> T openMine(Class<T> screen) {
        // The raw Class cast lets one helper build any activity type; setup runs it through
        // create, start and resume.
        return (T) Robolectric.buildActivity((Class) screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void collectedItemsAreListedNewestFirstAndCleared() throws Exception {
        // Starts from an empty collection, so the count and order below depend only on this test.
        DBUtils.getInstance().deleteAll(FCollect.class);
        for (String id : new String[]{"1002", "1004"}) {
            NewesDetailActivity a = ReadingNewsDetailTest.open(id);
            // The count is taken before the click, so the wait knows exactly one row has been
            // added.
            int before = rows(FCollect.class);
            ReadingSupport.click(a.mBtnCollect);
            waitFor("the collection written", () -> rows(FCollect.class) == before + 1);
            assertEquals(a.getString(R.string.mine_collection_succ), a.mBtnCollect.getText().toString());
        }
        // a later opening (a new screen reading the DB) shows the item as collected
        NewesDetailActivity again = ReadingNewsDetailTest.open("1002");
        waitFor("the collect state", () -> again.getString(R.string.mine_collection_succ).equals(again.mBtnCollect.getText().toString()));

        MyCollectionActivity list = openMine(MyCollectionActivity.class);
        waitFor("the collection", () -> titles(list.mRecyclerView).size() == 2);
        // 1004 was collected last, so its title comes first.
        assertEquals("[“我们的节日·春节”文艺演出精彩上演, 驷马水乡迎来赏花旅游高峰]", titles(list.mRecyclerView).toString());

        ReadingSupport.click(list.mBtnClear);
        waitFor("the empty collection", () -> list.no_collection.getVisibility() == View.VISIBLE);
        // Clearing empties the DB table as well as the list.
        assertEquals(0, rows(FCollect.class));
    }

    @Test
    public void openedItemsFillTheHistory() throws Exception {
        // An empty history table to start, so the row counts below count only these openings.
        DBUtils.getInstance().deleteAll(FHistory.class);
        ReadingNewsDetailTest.open("1002");
        waitFor("the first history row", () -> rows(FHistory.class) == 1);
        // Keeps the openings apart in time; the last-read-first order checked below rests on that.
        Thread.sleep(5);
        ReadingNewsDetailTest.open("1007");
        waitFor("the second history row", () -> rows(FHistory.class) == 2);
        Thread.sleep(5);
        ReadingNewsDetailTest.open("1002");
        // The second opening of 1002 updates its existing row, whose view count goes from 133 to
        // 134, instead of adding a third row.
        waitFor("the history updated", () -> DBUtils.getInstance().findFirstByColumn(FHistory.class, new String[]{"newsId"},
                new String[]{"1002"}).getViews() == 134);

        HistoriesActivity list = openMine(HistoriesActivity.class);
        waitFor("the history", () -> titles(list.mRecyclerView).size() == 2);
        // one row per item, the last read first
        assertEquals("[驷马水乡迎来赏花旅游高峰, 平昌之声：乡村振兴访谈]", titles(list.mRecyclerView).toString());
    }
}
