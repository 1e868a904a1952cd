/*
 * Exercises the home screen's live column and the live room through Robolectric against the shared
 * test backend, and LiveRoomAdapter on its own. liveColumn rewrites subscription 5 to tomorrow
 * evening, opens the column and waits for its full row layout. The first test opens a
 * LivingActivity from a live row and waits for its posts and chat pages. It then plays the stream
 * after the mobile-data dialog, checks that chat lines reach the barrage, and checks that a sent
 * comment becomes the third chat row. The second test moves channel 202 out of the live group,
 * pulls to refresh and checks that the advance row is gone. Helpers lay lists out at fixed sizes
 * and walk view trees by type or by text.
 */
package com.tornerex.pingchang.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.home.Home;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.base.BaseCanPlayActivity;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.beans.FLiveDy;
import com.tornerex.pingchang.beans.ILiveDy;
import com.tornerex.pingchang.ui.activities.LivingActivity;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.adapter.LiveRoomAdapter;
import com.tornerex.pingchang.ui.adapter.holder.LiveHomeAdvanceHolder;
import com.tornerex.pingchang.ui.adapter.holder.LiveHomeItemHolder;
import com.tornerex.pingchang.ui.adapter.holder.OnlyTitleHolder;
import com.tornerex.pingchang.ui.adapter.holder.TvLiveHolder;
import com.tornerex.pingchang.ui.fragment.ChatRoomFragment;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;
import com.tornerex.pingchang.ui.fragment.LiveRoomFragment;
import com.tornerex.pingchang.ui.widget.BarragePlayerView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The live column, the live room with its posts and chat, a chat comment sent, and the barrage. */
public class LiveRoomTest extends AppTestBase {

    @Test
    public void liveColumnOpensRoomWithPostsChatBarrageAndSentComment() {
        // With the flag false the mobile-data question is asked on play, which the test answers
        // below; the look-back tests set it true to skip the question.
        Cache.getInstance().setCheckNet(false);
        AppTestBase.login("13800000003");
        ColumnBaseFragment column = liveColumn();
        MyMainActivity main = (MyMainActivity) column.getActivity();
        final RecyclerView rows = column.getView().findViewById(R.id.can_content_view);
        // The first live row in adapter order; null if none is bound.
        LiveHomeItemHolder first = liveRow(rows);
        // Tapping the row's bottom area starts the room, read from the main activity's shadow.
        first.itemView.findViewById(R.id.bottom_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LivingActivity.class.getName(), intent.getComponent().getClassName());
        // ex_url carries the path of the live the room loads.
        assertEquals("sctv/live/L1.json", intent.getStringExtra("ex_url"));

        final LivingActivity room = Robolectric.buildActivity(LivingActivity.class, intent).setup().get();
        final TextView intro = room.findViewById(R.id.living_tx_intro);
        // The live info arrives from the backend after setup, so the intro is polled.
        waitFor("live info", () -> intro.getText().toString().contains("新闻发布会"));
        // page takes the first posts fragment that already has a view.
        final RecyclerView posts = page(room, LiveRoomFragment.class);
        waitFor("live posts", () -> posts.getAdapter() != null && posts.getAdapter().getItemCount() >= 2);

        TextView chatTab = room.findViewById(R.id.living_tab_room_chat);
        assertEquals("聊天", chatTab.getText().toString());
        // The chat page's list is looked up only after its tab is shown.
        chatTab.performClick();
        ShadowLooper.idleMainLooper();
        final RecyclerView chat = page(room, ChatRoomFragment.class);
        // The backend serves two chat lines for this live.
        waitFor("chat", () -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 2);

        // Playing the live (after the mobile-data question) shows the chat on the barrage.
        room.findViewById(R.id.living_img_play).performClick();
        ShadowLooper.idleMainLooper();
        // Present only because the net check was turned off at the start.
        DialogFragment ask = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(BaseCanPlayActivity.NET_TAG);
        assertNotNull(ask);
        ask.getDialog().findViewById(R.id.net_mode_fragment_ok).performClick();
        ShadowLooper.idleMainLooper();
        // The player is added to the container at runtime, so the container's tree is searched by
        // type.
        BarragePlayerView player = find(room.findViewById(R.id.living_video_container), BarragePlayerView.class);
        assertNotNull(player);
        assertEquals("http://files.example/media/live/L1.m3u8", player.getOriUrl());
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        final RecyclerView barrage = player.findViewById(R.id.barrage_list);
        waitFor("barrage", () -> {
            // Laid out on every poll, since new barrage rows only get views on a layout pass.
            VideoHome.layout(barrage);
            return hasText(barrage, "支持！") && hasText(barrage, "期待通车");
        });

        // A comment written in the room comes back in its chat.
        room.findViewById(R.id.chat_room_comment).performClick();
        ShadowLooper.idleMainLooper();
        // The write dialog is found by the tag it is shown under.
        DialogFragment write = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(BaseDetailActivity.COMMENT_TAG);
        assertNotNull(write);
        View box = write.getDialog().findViewById(R.id.dia_comment_fragment_write_comment);
        ((EditText) box).setText("发布会很精彩");
        write.getDialog().findViewById(R.id.dia_comment_fragment_write_send).performClick();
        // Two served lines plus the one sent make 3.
        waitFor("comment in chat", () -> chat.getAdapter().getItemCount() == 3);
        // Laid out so the new row has a view for hasText to read.
        VideoHome.layout(chat);
        assertTrue(hasText(chat, "发布会很精彩"));
    }

    @Test
    public void refreshWithoutTheAdvanceColumnDropsTheAdvanceRowAndKeepsTheTvStrip() {
        ColumnBaseFragment column = liveColumn();
        final RecyclerView rows = column.getView().findViewById(R.id.can_content_view);
        // The live column list no longer has the advance column; the user pulls to refresh.
        JsonObject advance = server.store().find("channels", "202");
        // Moving the channel to another group takes it out of the live column's list.
        advance.addProperty("_group", "none");
        try {
            CanRefreshLayout refresh = column.getView().findViewById(R.id.fm_live_refresh);
            refresh.autoRefresh();
            // The wait cannot pass before this time, so the rows shown before the refresh's
            // answers arrive cannot match early.
            long settled = System.currentTimeMillis() + 1000; // the TV strip and both list pages have the time to come
            // Also requires the refresh to have ended. The expected rows are the same as in
            // liveColumn minus the advance holder.
            waitFor("the TV strip, lives and replays, no advance row", () -> System.currentTimeMillis() > settled && !refresh.isRefreshing()
                    && kinds(rows).equals(Arrays.asList(TvLiveHolder.class, OnlyTitleHolder.class, LiveHomeItemHolder.class,
                    LiveHomeItemHolder.class, OnlyTitleHolder.class, LiveHomeItemHolder.class, LiveHomeItemHolder.class)));
        } finally {
            // Restored in finally so later tests see the channel in the live group again, even if
            // the wait fails.
            advance.addProperty("_group", "live");
        }
    }

    /** The 直播 column of the home screen once all its rows are in. */
    private static ColumnBaseFragment liveColumn() {
        // A live announced for tomorrow, so the advance row has one to show at any hour.
        server.store().find("subscribes", "5").addProperty("liveTime",
                new SimpleDateFormat("yyyy-MM-dd 20:00:00", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L)));
        // The date above is tomorrow (86,400,000 ms ahead) in the default zone at a fixed 20:00;
        // the locale only fixes the digit style.
        ColumnBaseFragment column = Home.column(Home.open(), "直播");
        final RecyclerView rows = column.getView().findViewById(R.id.can_content_view);
        // In whatever order the three answers come: the TV and radio strip, the advance row, the lives and the replays.
        waitFor("the TV strip, the advance row, lives and replays", () -> rows.getAdapter() != null && kinds(rows).equals(Arrays.asList(
                TvLiveHolder.class, LiveHomeAdvanceHolder.class, OnlyTitleHolder.class, LiveHomeItemHolder.class,
                LiveHomeItemHolder.class, OnlyTitleHolder.class, LiveHomeItemHolder.class, LiveHomeItemHolder.class)));
        // Returned only after all eight rows are bound in the expected order.
        return column;
    }

    private static LiveHomeItemHolder liveRow(RecyclerView rows) {
        // Laid out first so holders exist to be looked up.
        VideoHome.layout(rows);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
            if (h instanceof LiveHomeItemHolder) {
                return (LiveHomeItemHolder) h;
            }
        }
        // Null when no bound row is a live item; the caller then fails with a
        // NullPointerException.
        return null;
    }

    /** The kinds of the column's rows, top to bottom. */
    private static List<Class<?>> kinds(RecyclerView rows) {
        // A 20,000 px height lets every row be laid out and bound; a null entry marks an unbound
        // position and makes any list comparison fail.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 20000);
        List<Class<?>> kinds = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
            kinds.add(h == null ? null : h.getClass());
        }
        return kinds;
    }

    /**
     * Searches the room's fragments for the given type; a fragment without a view yet is skipped.
     */
    private static RecyclerView page(LivingActivity room, Class<? extends Fragment> type) {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView().findViewById(R.id.can_content_view);
            }
        }
        // Fails with the page's name rather than returning null.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Substring match on any TextView in the tree, the root included.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The compere header is told as a row inserted on top; a new compere then changes that row; posts stay below it. */
    @Test
    public void roomPostsNotifyTheCompereHeaderAsInsertedThenChanged() {
        // Built with no activity or list; only its data and notice methods are used here.
        LiveRoomAdapter posts = new LiveRoomAdapter(RuntimeEnvironment.getApplication(), null);
        // Notices records the adapter's change notices as text, read as start position plus count,
        // as the appended-row test in the look-back tests shows.
        Notices notices = Notices.of(posts);
        posts.setCompere("主持人：李晓");
        posts.setCompere("主持人：王林");
        // The first compere inserts a header row at 0; the second only changes that row.
        assertEquals(Arrays.asList("inserted 0+1", "changed 0+1"), notices.all);

        // the header stays on top when the posts are loaded again and when newer ones come in
        posts.setDatas(Arrays.asList(new FLiveDy(), new FLiveDy()));
        posts.addData(Arrays.<ILiveDy>asList(new FLiveDy()));
        // One header plus two loaded posts plus one added post make 4.
        assertEquals(4, posts.getItemCount());
        assertEquals(LiveRoomAdapter.VIEWTYPE_COMPERE, posts.getItemViewType(0));
        // Posts use view type 0 below the header.
        assertEquals(0, posts.getItemViewType(1));
        posts.setCompere("主持人：李晓");
        // A further compere replaces the header, so the count stays 4.
        assertEquals(4, posts.getItemCount());
    }
}
