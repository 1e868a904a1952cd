/*
 * Checks that the 精选 column's refresh completes even when its 24-hour page cannot be loaded, and
 * also when city mode is on. Both tests go through refreshed(), which opens Home, switches to that
 * column and waits until the list has an adapter and the refresh indicator has stopped. A refresh
 * that never finishes therefore fails in that wait, before any assertion runs.
 */
package com.tornerex.pingchang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.JsonElement;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.adapter.GreatestAdapter;
import com.tornerex.pingchang.ui.fragment.GreatestFragment;

import org.junit.Test;

/** The 24-hour page's pending key 241 ends on every path: a failed page and city mode finish the refresh too. */
public class GreatestPendingKeyTest extends AppTestBase {

    static GreatestAdapter refreshed() {
        GreatestFragment g = (GreatestFragment) Home.column(Home.open(), "精选");
        RecyclerView rv = (RecyclerView) g.getView().findViewById(R.id.can_content_view);
        CanRefreshLayout refresh = (CanRefreshLayout) g.getView().findViewById(R.id.common_refresh);
        waitFor("refresh finished", () -> rv.getAdapter() != null && !refresh.isRefreshing());
        return (GreatestAdapter) rv.getAdapter();
    }

    @Test
    public void failedPageFinishesRefresh() {
        // Every date entry in the backend store is given the same other list path, so each 24-hour
        // page request goes there; the list is then expected to hold no NewsItem rows at all.
        for (JsonElement d : server.store().collection("newsdates")) {
            d.getAsJsonObject().addProperty("newsListUrl", "sctv/news24/gone.json");
        }
        GreatestAdapter list = refreshed();
        assertEquals(0, GreatestTest.count(list, NewsItem.class));
    }

    @Test
    public void cityModeAddsItsNewsAndFinishesRefresh() {
        // City mode and its news URL live on the Cache singleton, which outlives this test, so the
        // finally block resets both and later tests start in default mode.
        Cache.getInstance().setCityShow(true);
        Cache.getInstance().setChoosedCityNewsUrl("http://files.example/city/bz/news24.json");
        try {
            GreatestAdapter list = refreshed();
            // Item 1030 comes from the city feed, so it must carry the city flag and a full news
            // URL.
            NewsItem item = GreatestTest.news(list, "1030");
            assertTrue(item.isLuzhouShow());
            assertEquals("http://files.example/sctv/news/1030.json", item.getNewsUrl());
        } finally {
            Cache.getInstance().setCityShow(false);
            Cache.getInstance().setChoosedCityNewsUrl(null);
        }
    }
}
