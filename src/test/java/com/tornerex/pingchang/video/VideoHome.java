package com.tornerex.pingchang.video;

import static com.tornerex.pingchang.AppTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.flyco.tablayout.SlidingTabLayout;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.AddColumnActivity;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.adapter.HomePagerAdapter;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Opens the Home tab as the app does (MyMainActivity, first tab) and reaches its column pages. */
final class VideoHome {

    private VideoHome() {
    }

    static MyMainActivity open() {
        final MyMainActivity a = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        waitFor("home columns", () -> tabTitles(a).size() > 0);
        return a;
    }

    static List<String> tabTitles(MyMainActivity a) {
        List<String> titles = new ArrayList<>();
        SlidingTabLayout tabs = (SlidingTabLayout) a.findViewById(R.id.home_tablay);
        ViewGroup strip = tabs == null ? null : (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; strip != null && i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** Switches the Home pager to the column titled so and returns its page once it has a view. */
    static ColumnBaseFragment column(final MyMainActivity a, String title) {
        final int pos = tabTitles(a).indexOf(title);
        if (pos < 0) {
            throw new AssertionError("no column " + title + " in " + tabTitles(a));
        }
        ViewPager pager = (ViewPager) a.findViewById(R.id.home_content_vp);
        pager.setCurrentItem(pos, false);
        final HomePagerAdapter adapter = (HomePagerAdapter) pager.getAdapter();
        waitFor("column " + title, () -> adapter.getFragmentByPos(pos) != null && adapter.getFragmentByPos(pos).getView() != null);
        return adapter.getFragmentByPos(pos);
    }

    /** Adds the column titled so the way a user does (the add button, its box, done) and waits for its tab. */
    static void addColumn(final MyMainActivity a, final String title) {
        a.findViewById(R.id.home_add_iv).performClick();
        Intent toAdd = shadowOf(a).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(AddColumnActivity.class, toAdd).setup().get();
        RecyclerView grid = (RecyclerView) add.findViewById(R.id.add_column_choice_list);
        layout(grid);
        boolean found = false;
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            CheckBox box = (CheckBox) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_add_column_cb);
            if (title.contentEquals(box.getText())) {
                found = true;
                box.performClick();
            }
        }
        if (!found) {
            throw new AssertionError("no column " + title + " offered");
        }
        add.findViewById(R.id.title_top_edit).performClick();
        shadowOf(a).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(title + " tab", () -> tabTitles(a).contains(title));
    }

    /** Lays a view out at a phone's width so a list binds its rows. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
