/*
 * Checks that the Home tabs and pager pages follow the backend channel list, and that a column
 * picked in AddColumnActivity becomes a tab and persists. The test opens Home and starts
 * AddColumnActivity from the add button. It ticks one checkbox, confirms, and hands the result
 * back to the main activity explicitly. It then opens a fresh main activity so that the saved
 * choice is read again.
 */
package com.tornerex.pingchang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.AddColumnActivity;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.adapter.HomePagerAdapter;
import com.tornerex.pingchang.ui.fragment.CommonFragment;
import com.tornerex.pingchang.ui.fragment.CultureTravelFragment;
import com.tornerex.pingchang.ui.fragment.GalleryFragment;
import com.tornerex.pingchang.ui.fragment.GreatestFragment;
import com.tornerex.pingchang.ui.fragment.LiveFragment;
import com.tornerex.pingchang.ui.fragment.LookBackFragment;
import com.tornerex.pingchang.ui.fragment.NewsListFragment;
import com.tornerex.pingchang.ui.fragment.WPBuildingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The Home tabs come from the channel list by type; added columns become tabs and stay after a restart. */
public class HomeColumnsTest extends AppTestBase {

    @Test
    public void tabsByTypeAndAddedColumnKeptAcrossRestart() {
        MyMainActivity main = Home.open();
        // First run: the first seven columns of sctv/index.json (search/contribute/TV types only give URLs).
        assertEquals(Arrays.asList("精选", "要闻", "24小时", "直播", "回看", "图集", "文旅"), Home.tabTitles(main));
        HomePagerAdapter pages = (HomePagerAdapter) Home.pager(main).getAdapter();
        // Pager position i must hold the fragment class for tab i, so this array has to stay in
        // the same order as the expected titles above.
        Class<?>[] byType = {GreatestFragment.class, CommonFragment.class, NewsListFragment.class, LiveFragment.class,
                LookBackFragment.class, GalleryFragment.class, CultureTravelFragment.class};
        for (int i = 0; i < byType.length; i++) {
            assertEquals(byType[i], pages.getItem(i).getClass());
        }

        main.findViewById(R.id.home_add_iv).performClick();
        Intent toAdd = shadowOf(main).getNextStartedActivity();
        assertEquals(AddColumnActivity.class.getName(), toAdd.getComponent().getClassName());
        Activity add = Robolectric.buildActivity(AddColumnActivity.class, toAdd).setup().get();
        RecyclerView grid = (RecyclerView) add.findViewById(R.id.add_column_choice_list);
        int dangjian = -1;
        // Each grid row is laid out through Home.row to reach its checkbox. Only the box labelled
        // 党建 is clicked, and its index is kept to prove that it was offered.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            CheckBox box = (CheckBox) Home.row(grid, i).findViewById(R.id.item_add_column_cb);
            if ("党建".contentEquals(box.getText())) {
                dangjian = i;
                box.performClick();
            }
        }
        assertTrue("党建 offered", dangjian >= 0);
        // The title bar's edit button confirms the choice, and the activity must then be
        // finishing.
        add.findViewById(R.id.title_top_edit).performClick();
        assertTrue(add.isFinishing());
        // The two activities were built separately, so the add screen's result code and intent are
        // passed to the main activity explicitly to run its result handling.
        shadowOf(main).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor("党建 tab", () -> Home.tabTitles(main).contains("党建"));
        // The added column must come right after the seven first-run tabs, at pager position 7.
        assertEquals(WPBuildingFragment.class, ((HomePagerAdapter) Home.pager(main).getAdapter()).getItem(7).getClass());

        // A new start reads the saved choice (leader and topic columns are always chosen).
        MyMainActivity again = Home.open();
        // The fresh start lists the saved columns in order and then the always-chosen leader and
        // topic columns, so 专题 appears twice.
        assertEquals(Arrays.asList("精选", "要闻", "24小时", "直播", "回看", "图集", "文旅", "高层", "专题", "党建", "领导", "专题"),
                Home.tabTitles(again));
    }
}
