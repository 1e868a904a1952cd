/*
 * Opens the comment threads of an anchor post (CommentDetailActivity, comment type 3) and of a tip
 * (BaoCommentDetailActivity, comment type 4). Both screens get beans that Gson parses from the
 * test server's store rows. reply() fills in and sends the shared comment dialog, which it finds
 * by its fragment tag. comments() counts the stored comment rows for one business id. Each test
 * checks the result both on screen, through list sizes and counter labels, and in the store rows.
 * The @After hook signs out so the login does not reach later tests.
 */
package com.tornerex.pingchang.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.beans.FRebellion;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** The comment threads of an anchor post and of a tip: shown, replied to, liked. */
public class ReadingThreadsTest extends AppTestBase {

    @After
    public void logout() {
        AppTestBase.signOut();
    }

    static void reply(android.support.v4.app.FragmentActivity a, String text) {
        // A reply button must already have shown the dialog; with no fragment under this tag, d is
        // null and the next line throws.
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dia_comment_fragment");
        ((EditText) d.getDialog().findViewById(R.id.dia_comment_fragment_write_comment)).setText(text);
        // Sending uses ReadingSupport.click, so the main looper runs after the send.
        ReadingSupport.click(d.getDialog().findViewById(R.id.dia_comment_fragment_write_send));
    }

    /**
     * Counts stored comments whose _busId matches; rows seeded earlier in a test are included.
     */
    static int comments(String busId) {
        JsonObject w = new JsonObject();
        w.addProperty("_busId", busId);
        return server.store().select("comments", w).size();
    }

    @Test
    public void anchorPostThreadShowsAllCommentsRepliesAndLikes() throws Exception {
        // a full page of comments (20): the list is shown once, not fetched again and again
        for (int i = 0; i < 20; i++) {
            // Each seeded row has its own commentId and the post's business id D2, so the thread
            // fetch for D2 returns all twenty.
            JsonObject c = new JsonObject();
            c.addProperty("commentId", "t" + i);
            c.addProperty("userId", "10003");
            c.addProperty("nickName", "江口居民");
            c.addProperty("comment", "留言" + i);
            c.addProperty("pubTime", Store.now());
            c.addProperty("_busId", "D2");
            server.store().add("comments", c);
        }
        AppTestBase.login("13800000004"); // the post's anchor: only they get 回复 on its comments
        ADynamicsItem item = new Gson().fromJson(Store.out(server.store().find("dynamics", "D2")), ADynamicsItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class);
        intent.putExtra("ex_data", item);
        intent.putExtra("ex_comment_type", 3);
        CommentDetailActivity a = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        waitFor("the thread", () -> a.comment_list.getAdapter() != null);
        // 21 rows: the post at position 0, whose like button and avatar are tapped later, followed
        // by the twenty comments.
        assertEquals(21, a.comment_list.getAdapter().getItemCount());
        // The all-loaded footer is visible even though exactly one full page came back.
        assertEquals(View.VISIBLE, a.allLoaded.getVisibility());

        // Scrolling and idling lay the list out again, so the row at position 1 has a view holder
        // when its reply button is looked up.
        a.comment_list.scrollToPosition(1); // the screen shows the list at its own size again
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        tap(a.comment_list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_topic_detail_comment_reply));
        reply(a, "谢谢支持");
        // The screen gains one row while the stored count for D2 goes from 20 to 21, so the reply
        // is stored under the post's business id.
        waitFor("the reply in the thread", () -> a.comment_list.getAdapter().getItemCount() == 22);
        assertEquals(21, comments("D2"));

        ReadingSupport.click(ReadingSupport.row(a.comment_list, 0).findViewById(R.id.tv_anchor_up));
        waitFor("the like", () -> item.getAttitudesStatus());
        // A stored count of 6 after one like means the post started at 5 likes.
        assertEquals(6, server.store().find("dynamics", "D2").get("attitudesCount").getAsInt());
    }

    @Test
    public void anchorPostAvatarOpensTheAnchorsPage() {
        // This test logs no user in, so opening the anchor page from the avatar does not depend on
        // a login.
        ADynamicsItem item = new Gson().fromJson(Store.out(server.store().find("dynamics", "D2")), ADynamicsItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentDetailActivity.class);
        intent.putExtra("ex_data", item);
        intent.putExtra("ex_comment_type", 3);
        CommentDetailActivity a = Robolectric.buildActivity(CommentDetailActivity.class, intent).setup().get();
        waitFor("the post", () -> a.comment_list.getAdapter() != null && a.comment_list.getAdapter().getItemCount() > 0);
        // The avatar in the post row at position 0 starts the anchor page, with the anchor's JSON
        // path passed as ex_url.
        tap(ReadingSupport.row(a.comment_list, 0).findViewById(R.id.item_anchor_home_dynamics_img));
        Intent page = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(AnchorHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("sctv/anchor/A2.json", page.getStringExtra("ex_url"));
    }

    @Test
    public void tipThreadShowsRepliesAndLikes() throws Exception {
        AppTestBase.login("13800000003");
        FRebellion tip = new Gson().fromJson(Store.out(server.store().find("rebellions", "r1")), FRebellion.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaoCommentDetailActivity.class);
        intent.putExtra("ex_data", tip);
        intent.putExtra("ex_comment_type", 4);
        intent.putExtra("do_up_pos", 0);
        BaoCommentDetailActivity a = Robolectric.buildActivity(BaoCommentDetailActivity.class, intent).setup().get();
        // The label reads 评论 1 once the tip's one stored comment has been loaded.
        waitFor("the thread", () -> "评论 1".equals(a.tv_comment_count.getText().toString()));
        ViewGroup first = (ViewGroup) a.llComment.getChildAt(0);
        // The comment icon of the first comment view opens the dialog that reply() fills in.
        ReadingSupport.click(first.findViewById(R.id.iv_comment));
        reply(a, "尽快修好吧");
        waitFor("the reply in the thread", () -> "评论 2".equals(a.tv_comment_count.getText().toString()));
        // More than one child means the new reply is added to the layout as well as counted in the
        // label.
        assertTrue(a.llComment.getChildCount() > 1);

        ReadingSupport.click(a.tvUp);
        // The label and the stored countDigg both reach 3 after one like, so the tip started at 2.
        waitFor("the like", () -> "3".equals(a.tvUp.getText().toString()));
        assertEquals(3, server.store().find("rebellions", "r1").get("countDigg").getAsInt());
    }
}
