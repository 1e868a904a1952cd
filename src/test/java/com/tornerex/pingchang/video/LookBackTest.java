/*
 * Covers the look-back screens against the shared test backend. The first test opens
 * LookBackActivity from the home button and checks its day groups. It checks that the first
 * programme loads into the player and that a tapped one replaces it. It then drives the date
 * picker and reads the built programUrl by reflection. The other tests drive
 * LookBackNewsDetailActivity when opened from the 回看 column, with extra programmes so one day
 * spans two pages, and with the backend stopped while a date is picked. The last test checks the
 * two adapters' insert notices on their own. Store changes and the server restart are undone in
 * finally blocks.
 */
package com.tornerex.pingchang.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.beans.LookBackBean;
import com.tornerex.pingchang.home.Home;
import com.tornerex.pingchang.beans.FProgram;
import com.tornerex.pingchang.ui.activities.LookBackActivity;
import com.tornerex.pingchang.ui.activities.LookBackNewsDetailActivity;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.adapter.LookBackNewsAdapter;
import com.tornerex.pingchang.ui.adapter.LookBackNewsDetailAdapter;
import com.tornerex.pingchang.ui.adapter.holder.LookBackNewsHolder;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;
import com.tornerex.pingchang.ui.widget.BasePlayerView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The Home look-back button (day groups, date picker) and the look-back column with its detail. */
public class LookBackTest extends AppTestBase {

    @Test
    public void homeButtonOpensDayGroupsPlaysFirstAndPicksADate() {
        MyMainActivity main = Home.open();
        main.findViewById(R.id.home_look_back_tv).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LookBackActivity.class.getName(), intent.getComponent().getClassName());

        LookBackActivity ac = Robolectric.buildActivity(LookBackActivity.class, intent).setup().get();
        final ExpandableListView list = ac.findViewById(R.id.look_back_list);
        // The backend serves two day groups, of 3 and 2 programmes.
        waitFor("day groups", () -> list.getExpandableListAdapter() != null
                && list.getExpandableListAdapter().getGroupCount() == 2
                && list.getExpandableListAdapter().getChildrenCount(0) == 3
                && list.getExpandableListAdapter().getChildrenCount(1) == 2);
        ExpandableListAdapter groups = list.getExpandableListAdapter();
        FProgram first = (FProgram) groups.getChild(0, 0);
        BasePlayerView player = ac.findViewById(R.id.look_back_player);
        // The first programme of the first group is put in the player without a tap.
        assertEquals(first.getProgrammeUrl(), player.getOriUrl());

        // A programme tapped in the second group plays.
        FProgram other = (FProgram) groups.getChild(1, 1);
        // Group 1, child 1: the same programme read into other above.
        ac.getItemClick(1, 1);
        assertEquals(other.getProgrammeUrl(), player.getOriUrl());

        // The group's date button: before 2018-03-31 the day file sits beside the others, from then on in
        // year/month/day folders.
        String today = new SimpleDateFormat("yyyy/MM/dd/yyyyMMdd", Locale.CHINA).format(Calendar.getInstance().getTime());
        String groupUrl = "sctv/tvback/tv1/" + today + ".json";
        // Group 0 and its url are what the date picks below build on.
        ac.getDateCallBack(0, groupUrl);
        // Month and day come unpadded; the built path pads them, so "3" and "30" give 20180330.
        ac.selectTime("2018", "3", "30");
        assertEquals("sctv/tvback/tv1/20180330.json", ReflectionHelpers.getField(ac, "programUrl"));
        ac.selectTime("2018", "3", "31");
        // From 2018-03-31 on, the day file sits in its folders: "3", "31" give
        // 2018/03/31/20180331.
        assertEquals("sctv/tvback/tv1/2018/03/31/20180331.json", ReflectionHelpers.getField(ac, "programUrl"));
        ac.selectTime("2019", "12", "1");
        // "12", "1" pad to 12 and 01.
        assertEquals("sctv/tvback/tv1/2019/12/01/20191201.json", ReflectionHelpers.getField(ac, "programUrl"));
        // The last pick also loads its day, polled until the group shows its 3 programmes.
        waitFor("the day's programmes", () -> list.getExpandableListAdapter().getChildrenCount(0) == 3);
    }

    @Test
    public void columnOpensDetailThatPlaysAChosenProgrammePagesAcrossDatesAndPicksADate() {
        // The mobile-data question was answered before: a programme chosen plays at once.
        Cache.getInstance().setCheckNet(true);
        MyMainActivity main = Home.open();
        ColumnBaseFragment column = Home.column(main, "回看");
        final RecyclerView rows = column.getView().findViewById(R.id.can_content_view);
        // The backend serves three look-back columns.
        waitFor("look-back columns", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        VideoHome.layout(rows);
        ((LookBackNewsHolder) rows.findViewHolderForAdapterPosition(0)).columnLayout.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LookBackNewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The column tapped carries the dates list path the detail screen loads.
        assertEquals("sctv/lookback/dates.json", intent.getStringExtra(LookBackNewsDetailActivity.COLUMN_URL));

        LookBackNewsDetailActivity ac = Robolectric.buildActivity(LookBackNewsDetailActivity.class, intent).setup().get();
        final RecyclerView list = ac.findViewById(R.id.can_content_view);
        // Ten are asked for: the first day has six, so the second day's six follow.
        waitFor("programmes of two days", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        // Advances the main looper 300 ms so tasks posted with delays up to that time run before
        // the player is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        BasePlayerView player = ac.findViewById(R.id.video_player);
        // The first programme is put in the player without a tap.
        assertEquals("http://media.example/media/video/P1.mp4", player.getOriUrl());
        VideoHome.layout(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Tapping row 1 switches to the second programme.
        assertEquals("http://media.example/media/video/P2.mp4", player.getOriUrl());
        // Plays at once, with no mobile-data question, because of the flag set at the start.
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        // Loading more once every day is read gives nothing; a date picked afterwards still loads.
        ac.onLoadMore();
        ShadowLooper.idleMainLooper();
        // Still 12: no day is left to read.
        assertEquals(12, list.getAdapter().getItemCount());
        Calendar day = Calendar.getInstance();
        // Two days back from today, a day the backend serves with six programmes.
        day.add(Calendar.DAY_OF_MONTH, -2);
        // Calendar.MONTH counts from 0, hence the +1.
        ac.selectTime(String.valueOf(day.get(Calendar.YEAR)), String.valueOf(day.get(Calendar.MONTH) + 1),
                String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        // The picked day replaces the list with its own 6 rows.
        waitFor("the picked day only", () -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void aDayOfMoreThanOnePageLoadsItsNextPageOnLoadMore() {
        // a day of 26 programmes: page 0 holds 20, page 1 the other 6
        JsonObject model = server.store().collection("programmes").get(0).getAsJsonObject();
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            JsonObject p = model.deepCopy();
            // Distinct ids PX0 to PX19, so repeated rows would be seen in the check below.
            p.addProperty("programmeId", "PX" + i);
            server.store().add("programmes", p);
            added.add(p);
        }
        try {
            Cache.getInstance().setCheckNet(true);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookBackNewsDetailActivity.class)
                    .putExtra(LookBackNewsDetailActivity.COLUMN_URL, "sctv/lookback/dates.json");
            LookBackNewsDetailActivity ac = Robolectric.buildActivity(LookBackNewsDetailActivity.class, intent).setup().get();
            final RecyclerView list = ac.findViewById(R.id.can_content_view);
            // The first page stops at 20 rows.
            waitFor("the day's first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
            ac.onLoadMore();
            waitFor("the rest of the day", () -> list.getAdapter().getItemCount() > 20);
            // The adapter's rows are read by reflection.
            List<FProgram> shown = ReflectionHelpers.getField(list.getAdapter(), "dataList");
            HashSet<String> day = new HashSet<>();
            // 26 distinct ids in the first 26 rows show the second page brought the day's other 6
            // rather than repeating the first page; subList throws if fewer than 26 rows are
            // shown.
            for (FProgram p : shown.subList(0, 26)) {
                day.add(p.getProgrammeId());
            }
            assertEquals(26, day.size());
        } finally {
            // The copies are removed even when the test fails, so other tests see the original
            // day.
            for (JsonObject p : added) {
                server.store().remove("programmes", p);
            }
        }
    }

    @Test
    public void aDayPickedWhileTheNetworkIsDownGivesUpOnceAndLoadsWhenItIsBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookBackNewsDetailActivity.class)
                .putExtra(LookBackNewsDetailActivity.COLUMN_URL, "sctv/lookback/dates.json");
        LookBackNewsDetailActivity ac = Robolectric.buildActivity(LookBackNewsDetailActivity.class, intent).setup().get();
        final RecyclerView list = ac.findViewById(R.id.can_content_view);
        waitFor("programmes of two days", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        String y = String.valueOf(day.get(Calendar.YEAR));
        String m = String.valueOf(day.get(Calendar.MONTH) + 1);
        String d = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
        // With the backend stopped, the day's request fails.
        server.stop();
        try {
            // the day's page can't be had: the pick ends with a notice instead of asking for the page again and again
            ac.selectTime(y, m, d);
            // The toast is polled, since the pick gives up only after its request fails.
            waitFor("the pick given up", () -> ShadowToast.showedToast("未请求的相关数据"));
        } finally {
            // Restarted in finally and kept in server, so later tests have a running backend.
            server = BackendServer.start();
        }
        // The same pick, now answered, loads the day's 6 programmes.
        ac.selectTime(y, m, d);
        waitFor("the picked day", () -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void columnAndDetailListsNotifyAppendedRowsAsInserted() {
        // The null collaborators are not used by the data methods called here.
        LookBackNewsAdapter columns = new LookBackNewsAdapter(RuntimeEnvironment.getApplication(), null, null, null);
        // A mutable ArrayList is passed in, as Arrays.asList alone gives a fixed-size list.
        columns.setData(new ArrayList<>(Arrays.asList(new LookBackBean(), new LookBackBean())));
        // Attached after setData, so only the append's notice is recorded.
        Notices notices = Notices.of(columns);
        columns.addData(Arrays.asList(new LookBackBean()));
        // Two rows exist, so one row appended is inserted at 2 with count 1.
        assertEquals(Arrays.asList("inserted 2+1"), notices.all);

        LookBackNewsDetailAdapter programmes = new LookBackNewsDetailAdapter(RuntimeEnvironment.getApplication(), null, null);
        programmes.setData(new ArrayList<>(Arrays.asList(new FProgram(), new FProgram())));
        Notices programmeNotices = Notices.of(programmes);
        programmes.addData(Arrays.asList(new FProgram(), new FProgram()));
        // Two rows appended after two give start 2, count 2.
        assertEquals(Arrays.asList("inserted 2+2"), programmeNotices.all);
    }
}
