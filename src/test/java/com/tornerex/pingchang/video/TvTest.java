/*
 * Drives the TV column at a fixed app clock. Each test clears and reseeds the ServerTime
 * singleton, opens Home, and adds the TV column through VideoHome.addColumn. page and list search
 * the fragment tree, children included, for the shown fragment of a type and return its view or
 * list. The first test walks the channel tabs, the radio page and the replay page, checking the
 * shared player's url and state after each choice. The second test watches the on-air mark move as
 * a start time passes, then checks that the rebuilt column plays and lists again. ServerTime is
 * cleared at the end of both tests.
 */
package com.tornerex.pingchang.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.briberen.generalibrary.utils.ServerTime;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.home.Home;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;
import com.tornerex.pingchang.ui.fragment.ProgramBackFragment;
import com.tornerex.pingchang.ui.fragment.RadioFragment;
import com.tornerex.pingchang.ui.fragment.TvLivingFragment;
import com.tornerex.pingchang.ui.fragment.TvPageFragment;
import com.tornerex.pingchang.ui.fragment.TvFragment;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The TV column with its TV channels, radio and programme replay pages. */
public class TvTest extends AppTestBase {

    @Test
    public void tvColumnPlaysChosenChannelWithItsProgrammesRadioAndReplay() {
        // Off means the TV page must ask before playing on mobile data; the dialog is looked up
        // below.
        Cache.getInstance().setCheckNet(false);
        // The TV page is opened at 12:30 by the app's clock.
        Calendar noon = Calendar.getInstance();
        // Only hour and minute are set, so seconds and milliseconds keep the current values and
        // the clock lands within a minute after 12:30.
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 30);
        // The singleton keeps its first known time, so it is cleared first; getInstance then
        // adopts this value, the rule VideoRulesTest checks.
        ReflectionHelpers.setStaticField(ServerTime.class, "instance", null);
        ServerTime.getInstance(noon.getTimeInMillis());
        MyMainActivity main = Home.open();
        VideoHome.addColumn(main, "电视");
        ColumnBaseFragment column = Home.column(main, "电视");
        assertTrue(column instanceof TvFragment);
        TvFragment tv = (TvFragment) column;
        final ViewPager pages = tv.getView().findViewById(R.id.view_pager);
        // The pager's order is fixed for the rest of the test: 0 is TV, 1 radio and 2 replay.
        waitFor("three pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        // The TV page: a tab per channel, each with the day's programmes; the first channel is set up at once
        // and, on mobile data, the page asks before it plays.
        final ViewPager channelTabs = page(main, TvPageFragment.class).findViewById(R.id.fragment_tv_viewPager);
        // One tab per channel; the served data has two channels.
        waitFor("channel tabs", () -> channelTabs.getAdapter() != null && channelTabs.getAdapter().getCount() == 2);
        final RecyclerView programmes = list(main, TvLivingFragment.class);
        waitFor("the day's programmes", () -> programmes.getAdapter() != null && programmes.getAdapter().getItemCount() == 3);
        // In time order, the one on air (since 12:00) marked.
        VideoHome.layout(programmes);
        String[] starts = {"07:00", "12:00", "19:00"};
        for (int i = 0; i < starts.length; i++) {
            View row = programmes.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(starts[i], ((TextView) row.findViewById(R.id.item_tv_living_time)).getText().toString());
            // At 12:30 only index 1 is on air: 12:00 has started, 19:00 has not, and 07:00 ended
            // when 12:00 began. The start text is the assertion message, so a failure names its
            // row.
            assertEquals(starts[i], i == 1, row.findViewById(R.id.item_tv_living_on_air).isShown());
        }
        // 500 ms lets the delayed first-channel setup run before the player is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The column holds one player, read here by reflection; the same reference is then checked
        // after the channel, radio and replay choices.
        BasePlayerView player = ReflectionHelpers.getField(tv, "videoPlayer");
        assertEquals("http://media.example/media/live/tv1.m3u8", player.getOriUrl());
        DialogFragment ask = (DialogFragment) tv.getChildFragmentManager().findFragmentByTag("dia_net_mode_fragment");
        assertNotNull(ask);
        ask.getDialog().findViewById(R.id.net_mode_fragment_ok).performClick();
        // Once ok is pressed, the idle lets playback start.
        ShadowLooper.idleMainLooper();
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        // Another channel's tab plays that channel.
        channelTabs.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertEquals("http://media.example/media/live/tv2.m3u8", player.getOriUrl());
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        // The radio page lists the radio stations; one chosen plays as radio.
        pages.setCurrentItem(1, false);
        // list finds only the shown fragment, so the radio page must be current before it is asked
        // for.
        final RecyclerView radio = list(main, RadioFragment.class);
        waitFor("radio stations", () -> radio.getAdapter() != null && radio.getAdapter().getItemCount() == 1);
        VideoHome.layout(radio);
        radio.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("http://media.example/media/live/fm1.m3u8", player.getOriUrl());
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        // The replay page lists each channel's programmes of the day.
        pages.setCurrentItem(2, false);
        // The expected groups are two channels: the first with three programmes, the second with
        // two.
        final ExpandableListView replay = page(main, ProgramBackFragment.class).findViewById(R.id.program_back_list);
        waitFor("replay groups", () -> replay.getExpandableListAdapter() != null
                && replay.getExpandableListAdapter().getGroupCount() == 2
                && replay.getExpandableListAdapter().getChildrenCount(0) == 3
                && replay.getExpandableListAdapter().getChildrenCount(1) == 2);
        // A programme tapped there plays; away to another bottom tab and back, it is still the one set up.
        VideoHome.layout(replay);
        // The click at flat position 2 is expected to be child (0,1), with group 0 at position 0
        // and its children starting at 1, so that child is taken as the one chosen.
        FProgram chosen = (FProgram) replay.getExpandableListAdapter().getChild(0, 1);
        replay.performItemClick(replay.getChildAt(2), 2, replay.getItemIdAtPosition(2));
        ShadowLooper.idleMainLooper();
        assertEquals(chosen.getProgrammeUrl(), player.getOriUrl());
        // Switching bottom tabs away and back must not replace the replay programme with a live
        // channel.
        tap(main.findViewById(R.id.tab_2));
        tap(main.findViewById(R.id.tab_1));
        assertEquals(chosen.getProgrammeUrl(), player.getOriUrl());
        // Cleared so that later tests do not inherit the 12:30 clock.
        ReflectionHelpers.setStaticField(ServerTime.class, "instance", null);
    }

    @Test
    public void onAirMarkMovesOnAndTheColumnMadeAnewPlaysAndListsTheStations() {
        Cache.getInstance().setCheckNet(false);
        // Opened 30 s before the 12:00 programme starts.
        Calendar before = Calendar.getInstance();
        // 11:59:30 puts the app clock 30 s before the 12:00 programme, so 07:00 is still on air.
        before.set(Calendar.HOUR_OF_DAY, 11);
        before.set(Calendar.MINUTE, 59);
        before.set(Calendar.SECOND, 30);
        ReflectionHelpers.setStaticField(ServerTime.class, "instance", null);
        ServerTime.getInstance(before.getTimeInMillis());
        MyMainActivity main = Home.open();
        VideoHome.addColumn(main, "电视");
        Home.column(main, "电视");
        final RecyclerView programmes = list(main, TvLivingFragment.class);
        waitFor("the day's programmes", () -> programmes.getAdapter() != null && programmes.getAdapter().getItemCount() == 3);
        VideoHome.layout(programmes);
        assertTrue(programmes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_living_on_air).isShown());
        // The 12:00 start passes while the page stays open: the mark moves to it.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        // A second layout rebinds the rows after the change, so the mark's new state is visible to
        // the assertions.
        VideoHome.layout(programmes);
        assertTrue(programmes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_tv_living_on_air).isShown());
        assertFalse(programmes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_living_on_air).isShown());

        // Away to 精选 and back: the column is made anew, plays its channel and lists the stations.
        Home.column(main, "精选");
        ShadowLooper.idleMainLooper();
        TvFragment tv = (TvFragment) Home.column(main, "电视");
        final ViewPager pages = tv.getView().findViewById(R.id.view_pager);
        waitFor("three pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3);
        // The made-anew column has the same 500 ms delayed start before its player can be read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        BasePlayerView player = ReflectionHelpers.getField(tv, "videoPlayer");
        assertEquals("http://media.example/media/live/tv1.m3u8", player.getOriUrl());
        pages.setCurrentItem(1, false);
        final RecyclerView radio = list(main, RadioFragment.class);
        waitFor("radio stations", () -> radio.getAdapter() != null && radio.getAdapter().getItemCount() == 1);
        ReflectionHelpers.setStaticField(ServerTime.class, "instance", null);
    }

    private static View page(MyMainActivity main, Class<? extends Fragment> type) {
        final Fragment[] found = new Fragment[1];
        // The assignment inside the lambda stores the match while also serving as the wait's
        // condition, so the loop stops at the first poll that finds one.
        waitFor(type.getSimpleName(), () -> (found[0] = find(main.getSupportFragmentManager().getFragments(), type)) != null);
        return found[0].getView();
    }

    /** The shown fragment of a type among these and their children. */
    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
        // The search is depth first: a matching fragment counts only if it has a view and is
        // visible. Children are searched only in added fragments, whose child managers can be
        // read.
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null && f.isVisible()) {
                return f;
            }
            if (f.isAdded()) {
                Fragment c = find(f.getChildFragmentManager().getFragments(), type);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    private static RecyclerView list(MyMainActivity main, Class<? extends Fragment> type) {
        // Each list page keeps its RecyclerView under the same id, so one lookup serves the
        // programme and radio pages.
        return page(main, type).findViewById(R.id.can_content_view);
    }
}
