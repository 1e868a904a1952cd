package com.tornerex.pingchang.video;

import static com.tornerex.pingchang.AppTestBase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.home.Home;
import com.tornerex.pingchang.ui.activities.AddColumnActivity;
import com.tornerex.pingchang.ui.activities.MyMainActivity;

import org.robolectric.Robolectric;


/** Adds Home columns the way a user does; lays lists out at a phone's size. Opening Home is home.Home's. */
final class VideoHome {

    private VideoHome() {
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
        waitFor(title + " tab", () -> Home.tabTitles(a).contains(title));
    }

    /** Lays a view out at a phone's width so a list binds its rows. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
