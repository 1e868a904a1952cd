/*
 * Builds a bare AppCompatActivity in Robolectric whose content is a FrameLayout holding a 20-row
 * RecyclerView with an AbsoluteLayout overlay on top, and hands both to FloatGSYVideoUtils.
 * Playing on row 1 puts a BasePlayerView into the overlay. The test then scrolls the list and
 * checks that the overlay's scroll follows the list's total offset, and enters and leaves full
 * screen through the utility's back handling.
 */
package com.tornerex.pingchang.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.utils.FloatGSYVideoUtils;
import com.tornerex.pingchang.ui.widget.BasePlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The floating in-list player follows its list as it scrolls and goes full screen and back. */
public class FloatVideoTest extends AppTestBase {

    @Test
    public void floatingPlayerFollowsTheListAndGoesFullScreenAndBack() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        // Set before setup so the theme is in place when the activity creates its views.
        c.get().setTheme(R.style.AppTheme);
        final AppCompatActivity host = c.setup().get();
        FrameLayout root = new FrameLayout(host);
        final RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Every row is a fixed 400 px tall, so scroll offsets are exact pixel counts.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                // 20 rows of 400 px make 8,000 px, far taller than the screen, so the list can
                // scroll both ways.
                return 20;
            }
        });
        AbsoluteLayout overlay = new AbsoluteLayout(host);
        // -1 is MATCH_PARENT; the overlay is added second so it is drawn above the list.
        root.addView(list, new FrameLayout.LayoutParams(-1, -1));
        root.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
        host.setContentView(root);
        // Lets the list lay out and bind its holders, which the row lookup below needs.
        ShadowLooper.idleMainLooper();

        FloatGSYVideoUtils floating = new FloatGSYVideoUtils(host, list, overlay, 0);
        // The factory supplies the player view the utility places for a play call.
        floating.setPlayerFactor(() -> new BasePlayerView(host));
        // This listener is what moves the overlay as the list scrolls.
        list.addOnScrollListener(floating.getRecyclerScrollListener());
        // Row 1 is bound after the layout above; the player is placed over it.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        floating.play(row, "http://media-files.example/media/video/1003.mp4", "row 1", true);
        ShadowLooper.idleMainLooper();
        BasePlayerView player = (BasePlayerView) floating.getPlayerView();
        assertNotNull(player);
        // The player sits in the overlay, not in the row.
        assertEquals(overlay, player.getParent());
        assertEquals("http://media-files.example/media/video/1003.mp4", player.getOriUrl());

        // A vertical scroll of the list moves the floating window with it.
        list.scrollBy(0, 150);
        ShadowLooper.idleMainLooper();
        // Down 150 gives an overlay scrollY of 150; back up 50 gives 150 - 50 = 100, so the
        // overlay follows the list's total offset, not only the last step.
        assertEquals(150, overlay.getScrollY());
        list.scrollBy(0, -50);
        ShadowLooper.idleMainLooper();
        assertEquals(100, overlay.getScrollY());

        // Full screen and back.
        player.startWindowFullscreen(host, true, true);
        ShadowLooper.idleMainLooper();
        // Full screen uses a second player instance, checked as not the same object on the next
        // line.
        assertNotNull(player.getFullWindowPlayer());
        assertNotSame(player, player.getFullWindowPlayer());
        // True while in full screen: back is consumed to leave it.
        assertTrue(floating.onBackPress());
        // Advances the main looper by one second so delayed exit work runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(player.getFullWindowPlayer());
        // With full screen gone, back is no longer consumed.
        assertFalse(floating.onBackPress());
    }
}
