/*
 * Tests for the rules the reading screens rest on: pictures in the body with full addresses,
 * comment paging, single and multiple choice votes, and one collection entry per id. Most of the
 * tests drive the real screens, and some call the network adapter or the collection helper
 * directly. Results are checked in the backend store or the DB, and each test signs out
 * afterwards.
 */
package com.tornerex.pingchang.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.briberen.generalibrary.db.DBUtils;
import com.briberen.generalibrary.utils.HtmlParseUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.beans.FCollect;
import com.tornerex.pingchang.beans.FComment;
import com.tornerex.pingchang.http.AbsListNetCallback;
import com.tornerex.pingchang.http.NetUtils;
import com.tornerex.pingchang.ui.utils.CollectionUtils;
import com.tornerex.pingchang.utils.ListTypeUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The rules the reading jobs rest on. */
public class ReadingRulesTest extends AppTestBase {

    @After
    public void logout() {
        AppTestBase.signOut();
    }

    @Test
    public void bodyImagesAreFoundWithFullAddressesAndOpenThePreview() throws Exception {
        // A relative src is joined to the base address, an absolute one is kept, and an empty src
        // is skipped, so three img tags give two pictures.
        List<LocalMedia> imgs = HtmlParseUtil.parseImages("<html><body><p>文字</p><img src=\"media/a.png\" title=\"甲\"/>"
                + "<p><img src=\"http://cdn.example/b.gif\"/><img src=\"\"/></p></body></html>", "http://media.example/");
        assertEquals(2, imgs.size());
        assertEquals("http://media.example/media/a.png", imgs.get(0).getPath());
        // The relative picture gets the plain "image" type, while the absolute .gif gets
        // "image/gif".
        assertEquals("image", imgs.get(0).getPictureType());
        assertEquals("http://cdn.example/b.gif", imgs.get(1).getPath());
        assertEquals("image/gif", imgs.get(1).getPictureType());

        // the body's JS bridge opens the tapped picture among the body's pictures
        NewesDetailActivity a = ReadingNewsDetailTest.open("1001");
        // imgs is a private field, read by reflection; the tap can only be matched once the body's
        // pictures have been collected.
        waitFor("the body's pictures", () -> ReflectionHelpers.getField(a, "imgs") != null);
        Object js = shadowOf(a.webView).getJavascriptInterface("jsObj");
        // Calls the bridge method the body's script uses, passing the tapped picture's src.
        js.getClass().getMethod("HtmlcallJava2", String.class).invoke(js, "media/img/news1001-1.png");
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureExternalPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The tapped picture is the first in the body, so the preview opens at position 0.
        assertEquals(0, preview.getIntExtra("position", -1));
    }

    @Test
    public void commentPagesAreAskedBySizeAndOffset() {
        CommentActivity screen = ReadingCommentsTest.openList("1001", "3");
        List<String> got = new ArrayList<>();
        // -1 means no reply yet; the callback sets the real total.
        int[] total = {-1};
        // (capacity, index) as BaseDetailActivity passes them: 2 comments from offset 1
        NetUtils.getNetAdapter().getCommentList("" + screen, "1001", 0, 2, 1, new AbsListNetCallback<FComment>(ListTypeUtils.FProgramme()) {
            @Override
            public void onSuc(List<FComment> list) {
                for (FComment c : list) {
                    got.add(c.getCommentId());
                }
                total[0] = getPageResponse().getData().getCommentCount();
            }
        });
        waitFor("the page", () -> total[0] >= 0);
        assertEquals("[c2, c3]", got.toString());
        // The total counts all of the item's comments, not just this page.
        assertEquals(3, total[0]);
    }

    @Test
    public void multipleChoiceVoteNeedsALoginAndCountsEveryOption() throws Exception {
        NewesDetailActivity a = ReadingNewsDetailTest.open("1004");
        waitFor("the vote", () -> a.opinion_ll.getVisibility() == View.VISIBLE);
        ReadingSupport.click(ReadingSupport.row(a.vote_list, 0));
        ReadingSupport.click(ReadingSupport.row(a.vote_list, 2));
        ReadingSupport.click(a.voteBtn);
        // Without a login, sending the vote opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        AppTestBase.login("13800000003");
        // After login, the same picks are sent again from the same screen.
        ReadingSupport.click(a.voteBtn);
        waitFor("the vote result", () -> a.voteBtn.getVisibility() == View.GONE);
        JsonObject v = server.store().find("votes", "V2");
        JsonArray options = v.getAsJsonArray("voteOptionsList");
        assertEquals(3, v.get("voteHeadCount").getAsInt());
        // Options 0 and 2 were picked; option 1 is checked to show its count as stored.
        assertEquals(3, options.get(0).getAsJsonObject().get("selectedCount").getAsInt());
        assertEquals(1, options.get(1).getAsJsonObject().get("selectedCount").getAsInt());
        assertEquals(1, options.get(2).getAsJsonObject().get("selectedCount").getAsInt());
    }

    @Test
    public void singleChoiceVoteSendsOnlyTheLastPick() {
        NewesDetailActivity a = ReadingNewsDetailTest.open("1002");
        waitFor("the vote", () -> a.opinion_ll.getVisibility() == View.VISIBLE);
        // On a single-choice vote the second pick replaces the first.
        ReadingSupport.click(ReadingSupport.row(a.vote_list, 0));
        ReadingSupport.click(ReadingSupport.row(a.vote_list, 2));
        ReadingSupport.click(a.voteBtn);
        waitFor("the vote result", () -> a.voteBtn.getVisibility() == View.GONE);
        JsonArray options = server.store().find("votes", "V1").getAsJsonArray("voteOptionsList");
        // Option 0 keeps its count of 2 and option 2 gets the vote.
        assertEquals(2, options.get(0).getAsJsonObject().get("selectedCount").getAsInt());
        assertEquals(1, options.get(2).getAsJsonObject().get("selectedCount").getAsInt());
    }

    @Test
    public void aCollectionIsKeptOncePerId() throws Exception {
        // An empty table, so the single row checked below can only come from these two adds.
        DBUtils.getInstance().deleteAll(FCollect.class);
        CollectionUtils cu = CollectionUtils.getInstance();
        for (String title : new String[]{"旧标题", "新标题"}) {
            FCollect c = new FCollect();
            c.setId("1002");
            c.setTitle(title);
            cu.addCollection(c);
            // Gives each add time to be written before the next one.
            Thread.sleep(300);
        }
        // The second add with the same id replaces the title of the first.
        waitFor("the collection written", () -> "新标题".equals(cu.getCollectionList().get(0).getTitle()));
        // Two adds with the same id leave one entry.
        assertEquals(1, cu.getCollectionList().size());
        assertTrue(cu.isCollected("1002"));
        cu.removeCollection("1002");
        // Removing by id clears the collected state.
        assertFalse(cu.isCollected("1002"));
    }
}
