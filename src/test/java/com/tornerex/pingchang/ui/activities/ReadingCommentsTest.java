/*
 * Tests for an item's comment list, for posting comments and replies, and for the checks made
 * before a post goes out. openList opens a news detail, waits until its comment count shows the
 * expected number, taps it, and builds the CommentActivity from the intent the detail started.
 * shown, dialog and send read the list texts, find the write dialog and fill it in. Each test
 * signs out afterwards, so a login never carries over. Posted comments are checked both in the
 * list and in the backend's comments store; refused posts must leave that store unchanged.
 */
package com.tornerex.pingchang.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter;
import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.FComment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** An item's comment list, posting a comment and a reply, and the checks before a post. */
public class ReadingCommentsTest extends AppTestBase {

    /**
     * A one-key filter for the backend store's select, matching rows whose key has this value.
     */
    static JsonObject where(String key, String value) {
        JsonObject w = new JsonObject();
        w.addProperty(key, value);
        return w;
    }

    @After
    public void logout() {
        AppTestBase.signOut();
    }

    /** The comment list as the detail screen's comment count opens it. */
    static CommentActivity openList(String newsId, String count) {
        NewesDetailActivity detail = ReadingNewsDetailTest.open(newsId);
        // Waiting for the count shows the detail has loaded its data before the count is tapped.
        waitFor("the comment count", () -> count.equals(detail.comment_number.getText().toString()));
        ReadingSupport.click(detail.comment_number);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // Tapping the count must have started the comment list; any other intent fails here.
        assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static List<String> shown(CommentActivity a) {
        List<String> texts = new ArrayList<>();
        // Texts in adapter order; a list with no adapter yet gives an empty list.
        BaseRecylerAdapter<FComment, ?> adapter = (BaseRecylerAdapter<FComment, ?>) a.comment_list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            texts.add(adapter.getItem(i).getComment());
        }
        return texts;
    }

    static DialogFragment dialog(CommentActivity a) {
        // The write dialog is found by its fragment tag and is null until the write button or a
        // reply has opened it.
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dia_comment_fragment");
    }

    static void send(DialogFragment d, String text) {
        ((EditText) d.getDialog().findViewById(R.id.dia_comment_fragment_write_comment)).setText(text);
        ReadingSupport.click(d.getDialog().findViewById(R.id.dia_comment_fragment_write_send));
    }

    @Test
    public void listsTheItemsCommentsThreaded() {
        CommentActivity a = openList("1001", "3");
        waitFor("the comments", () -> shown(a).size() == 3);
        // c3 answers c2, so it follows it
        assertEquals("[经济发展越来越好！, 为家乡点赞, 期待更多好消息]", shown(a).toString());
    }

    @Test
    public void postsACommentAndAReplyThatComeBackInTheList() throws Exception {
        // The login by phone number maps to userId 10003, as the stored row shows below.
        AppTestBase.login("13800000003");
        CommentActivity a = openList("1002", "1");
        waitFor("the comments", () -> shown(a).size() == 1);

        ReadingSupport.click(a.findViewById(R.id.comment_write_comment));
        send(dialog(a), "花海太美了");
        waitFor("the new comment", () -> shown(a).contains("花海太美了"));
        // The toast says the comment is shown after review, yet it does come back in this list.
        assertTrue(ShadowToast.showedToast("评论成功，审核后显示"));
        JsonObject stored = server.store().select("comments", where("comment", "花海太美了")).get(0);
        assertEquals("1002", stored.get("_busId").getAsString());
        assertEquals("10003", stored.get("userId").getAsString());

        // reply to the older comment (c4): it follows it in the thread
        int c4 = shown(a).indexOf("花开得真好看");
        // tap presses the reply button inside the row that holds c4.
        tap(ReadingSupport.row(a.comment_list, c4).findViewById(R.id.item_topic_detail_comment_reply));
        send(dialog(a), "同感");
        waitFor("the reply", () -> shown(a).contains("同感"));
        // The reply sits directly after the comment it answers.
        assertEquals(shown(a).indexOf("花开得真好看") + 1, shown(a).indexOf("同感"));
        JsonObject reply = server.store().select("comments", where("comment", "同感")).get(0);
        assertEquals("c4", reply.get("answerToCommentId").getAsString());
    }

    @Test
    public void cityStationCommentsComeFromTheStation() {
        // Both station addresses are set so that item 1030 is read as a city-station item.
        Cache.getInstance().setChoosedCityStUrl("http://api.example:8083/api/city/bz");
        Cache.getInstance().setChoosedCityNewsUrl("http://files.example/city/bz/news24.json");
        try {
            NewsItem item = ReadingSupport.item(server, "1030");
            // The luzhouShow flag makes the tapped item's intent carry IS_CITY_STATE.
            item.setLuzhouShow(true);
            Intent intent = ReadingSupport.tap(item);
            assertTrue(intent.getBooleanExtra("IS_CITY_STATE", false));
            NewesDetailActivity detail = Robolectric.buildActivity(NewesDetailActivity.class, intent).setup().get();
            waitFor("the comment count", () -> "1".equals(detail.comment_number.getText().toString()));
            ReadingSupport.click(detail.comment_number);
            CommentActivity a = Robolectric.buildActivity(CommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
            waitFor("the station's comments", () -> shown(a).size() == 1);
            assertEquals("红叶真美", shown(a).get(0));
            // posting is closed on a station's items
            ReadingSupport.click(a.findViewById(R.id.comment_write_comment));
            send(dialog(a), "你好");
            // A station's item refuses the post with a toast, even with text entered.
            assertEquals(a.getString(R.string.cannot_input_comment), ShadowToast.getTextOfLatestToast());
        } finally {
            // Cleared in finally, so later tests do not run against the station even if an
            // assertion fails.
            Cache.getInstance().setChoosedCityStUrl("");
            Cache.getInstance().setChoosedCityNewsUrl("");
        }
    }

    @Test
    public void emptyTextIsRefusedAndPostingNeedsALogin() {
        CommentActivity a = openList("1001", "3");
        ReadingSupport.click(a.findViewById(R.id.comment_write_comment));
        send(dialog(a), "");
        // An empty text is refused before the login check, so no screen is started.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        send(dialog(a), "你好");
        // With text but no login, the login screen is opened instead of posting.
        Intent login = shadowOf(a).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Nothing is stored under the refused text.
        assertEquals(0, server.store().select("comments", where("comment", "你好")).size());
    }
}
