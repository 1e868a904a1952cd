/*
 * Checks VideoPlayActivity's result contract. open builds a plain host activity and calls
 * SkipUtil.skipToVideoPlay with a start position and an item index, then builds the player from
 * the intent started for result. Closing early is expected to give RESULT_CANCELED with the index
 * and the position reached. Playing to the end is expected to give RESULT_OK with the index and no
 * position.
 */
package com.tornerex.pingchang.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.VideoPlayActivity;
import com.tornerex.pingchang.ui.utils.SkipUtil;
import com.tornerex.pingchang.ui.widget.SimplePlayerView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The single-video player plays from the given position and hands back where it stopped. */
public class VideoPlayTest extends AppTestBase {

    private static final String URL = "http://media-files.example/media/video/1003.mp4";

    private VideoPlayActivity open(int playedPos, int itemPos) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SkipUtil.skipToVideoPlay(host, URL, playedPos, itemPos);
        // The player is started for a result, so the result extras and code can be read from its
        // shadow when it finishes.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
    }

    @Test
    public void playsFromThePositionAndReturnsItWhenClosedEarly() {
        VideoPlayActivity ac = open(5000, 3);
        SimplePlayerView player = ac.findViewById(R.id.video_play_player);
        ShadowLooper.idleMainLooper();
        assertEquals(URL, player.getOriUrl());
        assertEquals(GSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // Two seconds of playing from 5000 ms is expected to reach about 7000, which the last
        // assertion checks with a 100 ms leeway.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ac.onBackPressed();
        assertTrue(ac.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ac).getResultCode());
        Intent result = shadowOf(ac).getResultIntent();
        // The item index comes back unchanged, so the caller can tell which row's position to
        // restore.
        assertEquals(3, result.getIntExtra(SkipUtil.EX_POS_ITEM, -1));
        assertEquals(7000, result.getIntExtra(SkipUtil.EX_POS, -1), 100);
    }

    @Test
    public void playedToTheEndReturnsOkWithoutPosition() {
        VideoPlayActivity ac = open(0, 2);
        // 61 seconds of idle time is expected to carry the 0 ms start through to the end of the
        // video, where the player finishes on its own.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(ac.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ac).getResultCode());
        Intent result = shadowOf(ac).getResultIntent();
        assertEquals(2, result.getIntExtra(SkipUtil.EX_POS_ITEM, -1));
        assertFalse(result.hasExtra(SkipUtil.EX_POS));
    }
}
