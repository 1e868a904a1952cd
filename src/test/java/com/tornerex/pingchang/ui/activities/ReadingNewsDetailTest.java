/*
 * Tests for a news item opened from a list in NewesDetailActivity: title, source, time, body page,
 * related news, voting, likes, audio and video players, the H5 page, and the view count written to
 * history. open taps the item as a list would, checks that the intent targets this screen, builds
 * it, and waits until the title and web view are set. Each test signs out afterwards.
 */
package com.tornerex.pingchang.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.briberen.generalibrary.db.DBUtils;
import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FHistory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** A news item opened from a list: detail, body, related news, vote, like, view count, history. */
public class ReadingNewsDetailTest extends AppTestBase {

    @After
    public void logout() {
        AppTestBase.signOut();
    }

    static NewesDetailActivity open(String newsId) {
        Intent intent = ReadingSupport.tap(ReadingSupport.item(server, newsId));
        // The item's type decides the target screen; a different one fails here.
        assertEquals(NewesDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewesDetailActivity a = Robolectric.buildActivity(NewesDetailActivity.class, intent).setup().get();
        waitFor("the detail", () -> a.newes_title.getText().length() > 0 && a.webView != null);
        return a;
    }

    @Test
    public void graphicItemShowsDetailBodyRelatedAndIsCountedAndKept() throws Exception {
        NewesDetailActivity a = open("1002");
        assertEquals("驷马水乡迎来赏花旅游高峰", a.newes_title.getText().toString());
        assertEquals("平昌县融媒体中心", a.newes_source.getText().toString());
        // Only the clock part of the time is checked, not the date.
        assertTrue(a.newes_time.getText().toString().endsWith("08:42"));
        // The body is loaded from the item's page address.
        assertEquals("http://media.example/sctv/news/1002.html", shadowOf(a.webView).getLastLoadedUrl());
        waitFor("related news", () -> a.newes_list.getAdapter() != null && a.newes_list.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, a.relate_title.getVisibility());
        // the view is counted (132 + this one) and the item written to history with that count
        waitFor("history", () -> DBUtils.getInstance().findFirstByColumn(FHistory.class, new String[]{"newsId"}, new String[]{"1002"}) != null);
        FHistory h = DBUtils.getInstance().findFirstByColumn(FHistory.class, new String[]{"newsId"}, new String[]{"1002"});
        // 132 views on the backend plus this opening gives 133.
        assertEquals(133, h.getViews());
        assertEquals("驷马水乡迎来赏花旅游高峰", h.getNewsTitle());
    }

    @Test
    public void voteIsCastAndCountedOnTheBackend() {
        NewesDetailActivity a = open("1002");
        waitFor("the vote", () -> a.opinion_ll.getVisibility() == View.VISIBLE
                && "您最喜欢平昌哪个景区？".equals(a.voteTitle.getText().toString()));
        // Picks the first option before sending the vote.
        ReadingSupport.click(ReadingSupport.row(a.vote_list, 0));
        ReadingSupport.click(a.voteBtn);
        // The vote button is hidden once the result comes back.
        waitFor("the vote result", () -> a.voteBtn.getVisibility() == View.GONE);
        JsonObject v = server.store().find("votes", "V1");
        // One more voter and one more pick of the first option.
        assertEquals(4, v.get("voteHeadCount").getAsInt());
        assertEquals(3, v.getAsJsonArray("voteOptionsList").get(0).getAsJsonObject().get("selectedCount").getAsInt());
    }

    @Test
    public void likeChangesTheCountAndStays() throws Exception {
        // Logged in, so the like is sent.
        AppTestBase.login("13800000003");
        NewesDetailActivity a = open("1004");
        waitFor("like state", () -> "3".equals(a.comment_doup.getText().toString()));
        ReadingSupport.click(a.comment_doup);
        // The count rises from 3 to 4 when the like is accepted.
        waitFor("liked", () -> "4".equals(a.comment_doup.getText().toString()));
        NewesDetailActivity again = open("1004");
        waitFor("like state again", () -> "4".equals(again.comment_doup.getText().toString()));
        // A new screen shows the like as kept: count 4 in the liked colour.
        assertEquals(again.getResources().getColor(R.color.colorTxRedMain_), again.comment_doup.getCurrentTextColor());
    }

    @Test
    public void audioAndVideoItemsGetTheirPlayers() {
        NewesDetailActivity audio = open("1007");
        assertEquals(View.VISIBLE, audio.audioLay.getVisibility());
        // Pressing play hands the mp3 address to the shared player.
        ReadingSupport.click(audio.audioPlayImg);
        assertEquals("http://media.example/media/audio/1007.mp3", audio.videoPlayer.getOriUrl());

        NewesDetailActivity video = open("1003");
        // The video item sets the player to its mp4 without a tap, and keeps the audio layout
        // hidden.
        waitFor("video set up", () -> "http://media.example/media/video/1003.mp4".equals(video.videoPlayer.getOriUrl()));
        assertEquals(View.GONE, video.audioLay.getVisibility());
    }

    @Test
    public void h5ItemOpensTheWebPage() {
        Intent intent = ReadingSupport.tap(ReadingSupport.item(server, "1018"));
        assertEquals(H5NormalActivity.class.getName(), intent.getComponent().getClassName());
        H5NormalActivity a = Robolectric.buildActivity(H5NormalActivity.class, intent).setup().get();
        String url = shadowOf(a.webView).getLastLoadedUrl();
        assertNotNull(url);
        // Checked with startsWith, so anything the screen appends to the page address still
        // passes.
        assertTrue(url, url.startsWith("http://files.example/sctv/h5/activity1.html"));
        assertFalse(a.isFinishing());
    }
}
