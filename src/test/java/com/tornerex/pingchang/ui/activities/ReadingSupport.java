package com.tornerex.pingchang.ui.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.utils.SkipUtil;

import org.robolectric.Robolectric;

import java.util.HashMap;

import backend.BackendServer;
import backend.Store;

/** What the reading tests share: a list item as the Home lists give it, the intent SkipUtil builds for it, a login. */
final class ReadingSupport {

    private ReadingSupport() {
    }

    /** The news item of a list, in the shape the list JSON carries it. */
    static NewsItem item(BackendServer server, String newsId) {
        return new Gson().fromJson(Store.out(server.store().find("news", newsId)), NewsItem.class);
    }

    /** The intent a list item's tap starts (SkipUtil.skipWithNewsItem from a list screen). */
    static Intent tap(NewsItem item) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        HashMap<String, String> tag = new HashMap<>();
        tag.put("栏目", "精选");
        SkipUtil.skipWithNewsItem(list, item, tag);
        return shadowOf(list).getNextStartedActivity();
    }

    /** A row of a list, laid out so that it can be tapped. */
    static View row(RecyclerView list, int position) {
        AppTestBase.waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, width, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps a view and lets the main looper run, so that ButterKnife's click debounce (one static flag, re-armed by a
     * posted runnable) is re-armed before the next tap, in this test or the next.
     */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
