package com.tornerex.pingchang.home;

import static com.tornerex.pingchang.AppTestBase.waitFor;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.adapter.HomePagerAdapter;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;
import com.tornerex.pingchang.ui.fragment.HomeFragment;

import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Opens the Home tab as the app does (MyMainActivity, first tab) and reaches its column pages. */
public final class Home {

    private Home() {
    }

    public static MyMainActivity open() {
        final MyMainActivity a = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        waitFor("home columns", () -> tabTitles(a).size() > 0);
        return a;
    }

    /** Opens Home with every column of the channel list chosen, as a saved choice from AddColumnActivity would. */
    static MyMainActivity openAllColumns(BackendServer server) {
        JsonObject home = new JsonObject();
        home.addProperty("_group", "home");
        JsonArray saved = new JsonArray();
        for (JsonObject c : server.store().select("channels", home)) {
            JsonObject s = new JsonObject();
            s.add("channelId", c.get("channelId"));
            s.addProperty("isChoice", true);
            saved.add(s);
        }
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), "column_list_id", saved.toString());
        return open();
    }

    /** Waits for a column's list to show its first page and returns its adapter. */
    static RecyclerView.Adapter<?> list(final View page) {
        return list(page, R.id.can_content_view);
    }

    static RecyclerView.Adapter<?> list(final View page, int listId) {
        final RecyclerView rv = (RecyclerView) page.findViewById(listId);
        waitFor("list of " + page, () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv.getAdapter();
    }

    static HomeFragment home(MyMainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no HomeFragment");
    }

    public static List<String> tabTitles(MyMainActivity a) {
        List<String> titles = new ArrayList<>();
        SlidingTabLayout tabs = (SlidingTabLayout) a.findViewById(R.id.home_tablay);
        ViewGroup strip = tabs == null ? null : (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; strip != null && i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    static ViewPager pager(MyMainActivity a) {
        return (ViewPager) a.findViewById(R.id.home_content_vp);
    }

    /** Switches the Home pager to the column titled so and returns its page once it has a view. */
    public static ColumnBaseFragment column(final MyMainActivity a, String title) {
        final int pos = tabTitles(a).indexOf(title);
        if (pos < 0) {
            throw new AssertionError("no column " + title + " in " + tabTitles(a));
        }
        pager(a).setCurrentItem(pos, false);
        final HomePagerAdapter adapter = (HomePagerAdapter) pager(a).getAdapter();
        waitFor("column " + title, () -> adapter.getFragmentByPos(pos) != null && adapter.getFragmentByPos(pos).getView() != null);
        return adapter.getFragmentByPos(pos);
    }

    /** A tap; the main looper then runs, which also lets ButterKnife take the next tap. */
    static void tap(View v) {
        v.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lays a view out at a phone's width so a list binds its rows. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 20000);
    }

    /** The bound row of a list at an adapter position (the list is laid out first). */
    static View row(RecyclerView rv, int pos) {
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        if (h == null) {
            throw new AssertionError("row " + pos + " not bound");
        }
        return h.itemView;
    }
}
