/*
 * Drives the 微平台 appeals page end to end against the test server and supplies helpers that other
 * platform tests import. platformTab hosts PlatFormFragment in a bare FragmentActivity, and list
 * and layout give a RecyclerView a fixed frame so its rows exist. texts flattens a view tree into
 * its texts joined by '|', which most assertions search. fill and chooseDepartment complete
 * ApplyCommitActivity's form as a user would, and the tests follow an appeal from the list into
 * the form, into 我的诉求, and into a detail where a comment is posted.
 */
package com.tornerex.pingchang.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.ui.activities.ApplyCommitActivity;
import com.tornerex.pingchang.ui.activities.ApplyDetailActivity;
import com.tornerex.pingchang.ui.activities.DepartmentActivity;
import com.tornerex.pingchang.ui.activities.MyPageActivity;
import com.tornerex.pingchang.ui.fragment.PlatFormFragment;

import backend.Store;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The 微平台 appeals page lists appeals, one is submitted to a department, shows in the list, in 我的诉求 and in its detail, where a comment posted is listed. */
public class PlatformAppealTest extends AppTestBase {

    /**
     * Measures and lays out the view at exactly 1080 by 4000 pixels. A RecyclerView creates its
     * child rows only after layout, so the helpers call this before reading children.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    /**
     * Depth-first: each TextView adds its text and a '|', a group recurses into its children, and
     * any other view adds nothing. For example, a row holding texts A and B yields "A|B|".
     */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                sb.append(texts(g.getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Runs every task now queued on the main looper, so fragment commits, clicks and posted work
     * settle before the next step.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The 微平台 tab as MyMainActivity shows it, in a plain host. */
    static FragmentActivity platformTab() {
        // The fragment is committed with commitNow and the looper is idled, so its views and child
        // fragments exist when this returns.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PlatFormFragment(), "PlatFormFragment")
                .commitNow();
        idle();
        return main;
    }

    /** The list of the page's first child fragment whose view holds it. */
    static RecyclerView list(View root) {
        // Lays the list out on every call, because new data may have arrived since the last
        // layout.
        RecyclerView rv = root.findViewById(R.id.rebllion_list);
        layout(rv);
        return rv;
    }

    /** Fills the appeal form as a user does; the department is chosen in DepartmentActivity. */
    static void fill(ApplyCommitActivity commit, String title, String phone) {
        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("县城北门菜市场排水沟堵塞，雨天积水严重。");
        ((EditText) commit.findViewById(R.id.rebllion_commit_title)).setText(title);
        ((EditText) commit.findViewById(R.id.rebllion_commit_contact)).setText(phone);
    }

    /**
     * Taps the department row and checks that the started intent targets DepartmentActivity. It
     * builds that screen, waits for its three departments, confirms, and hands the result back to
     * the form.
     */
    static void chooseDepartment(ApplyCommitActivity commit) {
        commit.findViewById(R.id.li_depart).performClick();
        idle();
        Intent depart = shadowOf(commit).getNextStartedActivity();
        assertEquals(DepartmentActivity.class.getName(), depart.getComponent().getClassName());
        final Activity d = Robolectric.buildActivity(DepartmentActivity.class, depart).setup().get();
        final RecyclerView rv = d.findViewById(R.id.rebllion_list);
        waitFor("departments", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);
        // Confirms without tapping any row; afterwards the form is expected to show 县住建局.
        d.findViewById(R.id.title_top_share).performClick();
        shadowOf(commit).receiveResult(depart, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        assertEquals("县住建局", ((TextView) commit.findViewById(R.id.tv_depart)).getText().toString());
    }

    /** A tap on another topic chip moves the selection there, so the list is asked once, for that topic. */
    @Test
    public void topicChipMovesTheSelectionAndTheListIsAskedOnce() {
        FragmentActivity main = platformTab();
        final View page = main.findViewById(R.id.home_content_vp);
        // Waits until the seeded appeal is listed, so the chips and rows exist before they are
        // looked up.
        waitFor("appeals", () -> list(page).getAdapter() != null && texts(list(page)).contains("江口大道路灯不亮"));
        // #全部# is the chip that starts out selected.
        View all = PlatformServiceTest.clickable(list(page), "#全部#");
        final View road = PlatformServiceTest.clickable(list(page), "#道路交通#");
        assertTrue(all.isSelected());
        road.performClick();
        assertFalse(all.isSelected());
        assertTrue(road.isSelected());
        // The wait requires a different chip view, meaning the list was rebuilt, and requires the
        // appeal to be shown again.
        waitFor("list shown again", () -> PlatformServiceTest.clickable(list(page), "#道路交通#") != road
                && texts(list(page)).contains("江口大道路灯不亮"));
        String rows = texts(list(page));
        // Equal first and last indexes mean the appeal appears once, so its rows were not added
        // twice.
        assertEquals(rows.indexOf("江口大道路灯不亮"), rows.lastIndexOf("江口大道路灯不亮"));
    }

    @Test
    public void appealIsListedSubmittedAndShownWithRepliesAndComments() {
        AppTestBase.login("13800000001");
        FragmentActivity main = platformTab();
        final View page = main.findViewById(R.id.home_content_vp);
        waitFor("appeals", () -> list(page).getAdapter() != null && texts(list(page)).contains("江口大道路灯不亮"));
        assertTrue(texts(list(page)).contains("#道路交通#"));

        // The add button belongs to the first child fragment of the hosted PlatFormFragment.
        Fragment apply = main.getSupportFragmentManager().findFragmentByTag("PlatFormFragment").getChildFragmentManager()
                .getFragments().get(0);
        apply.getView().findViewById(R.id.iv_add).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ApplyCommitActivity.class.getName(), intent.getComponent().getClassName());
        ApplyCommitActivity commit = Robolectric.buildActivity(ApplyCommitActivity.class, intent).setup().get();
        fill(commit, "北门菜市场积水", "13800000001");
        chooseDepartment(commit);
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        // Waits until the first stored appeal has this title.
        waitFor("posted", () -> server.store().select("rebellions", null).size() > 0
                && "北门菜市场积水".equals(Store.str(server.store().select("rebellions", null).get(0), "discloseTitle")));
        JsonObject posted = server.store().select("rebellions", null).get(0);
        // The server stored the department that was chosen and the contact number that was typed.
        assertEquals("县住建局", Store.str(posted.getAsJsonObject("branch"), "branchName"));
        assertEquals("13800000001", Store.str(posted, "_contact"));
        waitFor("success", commit::isFinishing);
        assertTrue(ShadowToast.showedToast("发布成功，审核后显示"));

        // A fresh tab instance must list the new appeal.
        FragmentActivity again = platformTab();
        final View page2 = again.findViewById(R.id.home_content_vp);
        waitFor("new appeal listed", () -> list(page2).getAdapter() != null && texts(list(page2)).contains("北门菜市场积水"));

        // MyPageActivity's fragment container shows the user's appeals once its list exists.
        Activity mine = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        final View minePage = mine.findViewById(R.id.fragment_container);
        waitFor("my appeals", () -> minePage.findViewById(R.id.rebllion_list) != null && list(minePage).getAdapter() != null
                && texts(list(minePage)).contains("北门菜市场积水"));

        RecyclerView rows = list(page2);
        View row = null;
        // Scans the laid-out rows for the seeded appeal. If it is not among them, row stays null
        // and the click below throws.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("江口大道路灯不亮")) {
                row = rows.getChildAt(i);
            }
        }
        row.performClick();
        idle();
        Intent detailIntent = shadowOf(again).getNextStartedActivity();
        assertEquals(ApplyDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        final ApplyDetailActivity detail = Robolectric.buildActivity(ApplyDetailActivity.class, detailIntent).setup().get();
        // The detail counts as ready once the official reply text is shown.
        waitFor("replies", () -> texts(detail.getWindow().getDecorView()).contains("已安排维修人员，预计三日内修复。"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("江口大道路灯不亮"));

        final RecyclerView comments = detail.findViewById(R.id.can_content_view);
        // The post and its thread scroll: 写评论 stays on the screen below them (a frame lays them out).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        tap(detail.findViewById(R.id.comment_write_comment));
        DialogFragment write = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(BaseDetailActivity.COMMENT_TAG);
        ((EditText) write.getDialog().findViewById(R.id.dia_comment_fragment_write_comment)).setText("希望尽快修好");
        write.getDialog().findViewById(R.id.dia_comment_fragment_write_send).performClick();
        // The list is laid out again on each check, so a newly added comment row exists to be
        // read.
        waitFor("comment listed", () -> {
            layout(comments);
            return texts(comments).contains("希望尽快修好");
        });
    }

    /** An appeal with comments but no official reply: its detail keeps the comment count. */
    @Test
    public void detailWithoutRepliesKeepsTheCommentCount() {
        // Copies the seeded appeal r1 under a new id and title and drops its _reply, so r90 has no
        // official reply. One comment is then tied to it through _busId.
        JsonObject appeal = server.store().find("rebellions", "r1").deepCopy();
        appeal.addProperty("infoId", "r90");
        appeal.addProperty("discloseTitle", "城南公厕无人打扫");
        appeal.remove("_reply");
        server.store().add("rebellions", appeal);
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", "c90");
        comment.addProperty("nickName", "江口居民");
        comment.addProperty("comment", "同感");
        comment.addProperty("pubTime", Store.now());
        comment.addProperty("_busId", "r90");
        server.store().add("comments", comment);
        FragmentActivity main = platformTab();
        final View page = main.findViewById(R.id.home_content_vp);
        waitFor("appeals", () -> list(page).getAdapter() != null && texts(list(page)).contains("城南公厕无人打扫"));
        PlatformShareTest.row(list(page), "城南公厕无人打扫").performClick();
        idle();
        ApplyDetailActivity detail = Robolectric.buildActivity(ApplyDetailActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        final View replies = detail.findViewById(R.id.item_anchor_dynamics_home_page_comment);
        // The replies block becomes hidden, yet the comment count still reads 1 for the single
        // stored comment.
        waitFor("no replies", () -> replies.getVisibility() == View.GONE);
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_anchor_comment)).getText().toString());
    }
}
