/*
 * Robolectric tests for the 微平台 tab's pages built on ShareFragment: the tip list, submission
 * through ShareCommitActivity, detail with comments and an abuse report, shared pictures, and the
 * 举报有奖 page. page() turns the tab's ViewPager and returns the visible ShareFragment, and row()
 * picks the attached list child containing a text. Activities are never started for real: each
 * test takes the intent from the shadow's started-activity queue and builds the activity from it
 * with Robolectric. Results of the picture picker and preview are passed back by hand with
 * receiveResult. Effects are checked in `server.store()`, where the tests assume the newest
 * rebellion comes first in select("rebellions", null).
 */
package com.tornerex.pingchang.platform;

import static com.tornerex.pingchang.platform.PlatformAppealTest.idle;
import static com.tornerex.pingchang.platform.PlatformAppealTest.list;
import static com.tornerex.pingchang.platform.PlatformAppealTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.beans.FRebellion;
import com.tornerex.pingchang.beans.ImageInfo;
import com.tornerex.pingchang.ui.activities.ShareCommitActivity;
import com.tornerex.pingchang.ui.activities.ShareDetailActivity;
import com.tornerex.pingchang.ui.fragment.ShareFragment;
import com.tornerex.pingchang.user.AccountTest;

import backend.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The 新闻报料 page lists tips; one is submitted, shown in its detail, commented on and reported; the 举报有奖 page's own branch. */
public class PlatformShareTest extends AppTestBase {

    /** The 微平台 tab turned to page index (2 = 新闻报料); returns that page's fragment. */
    static Fragment page(FragmentActivity main, int index) {
        ((ViewPager) main.findViewById(R.id.home_content_vp)).setCurrentItem(index, false);
        // Runs pending main-looper work so the page's fragment is attached and marked visible
        // before it is looked up.
        idle();
        // Relies on PlatformAppealTest.platformTab having added the tab's fragment under the tag
        // "PlatFormFragment".
        Fragment host = main.getSupportFragmentManager().findFragmentByTag("PlatFormFragment");
        // The pager keeps neighbouring pages alive and visible in the fragment sense, so only the
        // one whose user-visible hint is also set is the current page. The index itself serves
        // only in the error message.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof ShareFragment && f.isVisible() && f.getUserVisibleHint()) {
                return f;
            }
        }
        throw new AssertionError("no page " + index);
    }

    /**
     * Only children currently attached to the RecyclerView are searched, so a row scrolled out of
     * the laid-out range is reported as missing.
     */
    static View row(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void tipIsListedSubmittedCommentedAndReported() {
        AppTestBase.login("13800000001");
        FragmentActivity main = PlatformAppealTest.platformTab();
        final Fragment tips = page(main, 2);
        // Waits for the adapter as well, because list(...) exists before the first load has set
        // one.
        waitFor("tips", () -> list(tips.getView()).getAdapter() != null && texts(list(tips.getView())).contains("镇上新开了一家图书馆"));

        tips.getView().findViewById(R.id.iv_add).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareCommitActivity.class.getName(), intent.getComponent().getClassName());
        final ShareCommitActivity commit = Robolectric.buildActivity(ShareCommitActivity.class, intent).setup().get();
        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("报料：北门桥下新修了步道");
        // title_top_edit_topic is the submit action; the activity finishing is the signal that the
        // post succeeded.
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        waitFor("posted", commit::isFinishing);
        JsonObject posted = server.store().select("rebellions", null).get(0);
        assertEquals("报料：北门桥下新修了步道", Store.str(posted, "discloseText"));
        // A tip from the 新闻报料 page is stored with _topicType "0"; the reward page below stores
        // "3".
        assertEquals("0", Store.str(posted, "_topicType"));

        // A second tab instance is opened so the list is loaded again and includes the new tip.
        FragmentActivity again = PlatformAppealTest.platformTab();
        final Fragment tips2 = page(again, 2);
        waitFor("new tip listed", () -> list(tips2.getView()).getAdapter() != null
                && texts(list(tips2.getView())).contains("北门桥下新修了步道"));
        // The comment icon on the row is what opens the detail here; the thread test instead opens
        // it by clicking the whole row.
        row(list(tips2.getView()), "北门桥下新修了步道").findViewById(R.id.tv_anchor_comment).performClick();
        idle();
        Intent detailIntent = shadowOf(again).getNextStartedActivity();
        assertEquals(ShareDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        final ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class, detailIntent).setup().get();
        waitFor("detail", () -> texts(detail.getWindow().getDecorView()).contains("北门桥下新修了步道"));

        // Lets a frame pass so the detail is laid out before 写评论 is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        tap(detail.findViewById(R.id.comment_write_comment));
        // The write box is a DialogFragment added under BaseDetailActivity.COMMENT_TAG; the
        // comment is typed into its dialog and sent from there.
        DialogFragment write = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(BaseDetailActivity.COMMENT_TAG);
        ((EditText) write.getDialog().findViewById(R.id.dia_comment_fragment_write_comment)).setText("步道修得很好");
        write.getDialog().findViewById(R.id.dia_comment_fragment_write_send).performClick();
        waitFor("comment shown", () -> texts(detail.findViewById(R.id.item_anchor_dynamics_home_page_comment)).contains("步道修得很好"));

        detail.findViewById(R.id.tv_report).performClick();
        idle();
        // Reporting first shows a confirmation dialog under REPORT_TAG, and only its 确定 button
        // (dia_show_sure) sends the report.
        DialogFragment confirm = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(ShareDetailActivity.REPORT_TAG);
        confirm.getDialog().findViewById(R.id.dia_show_sure).performClick();
        // infoId is read from the stored post, so the server must have assigned it when the tip
        // was saved.
        final String id = Store.str(posted, "infoId");
        waitFor("abuse report logged", () -> {
            for (JsonObject l : server.store().select("logs", null)) {
                // Any log entry with the description 举报 whose JSON mentions this tip's id counts.
                // The field key is used exactly as the store spells it.
                if ("举报".equals(Store.str(l, "decription")) && l.toString().contains(id)) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aSharedPictureOpensItsPreview() {
        FragmentActivity main = PlatformAppealTest.platformTab();
        // Index 3 is the page whose seed data holds the 油菜花 post with a picture.
        final Fragment shares = page(main, 3);
        waitFor("shares", () -> list(shares.getView()).getAdapter() != null && texts(list(shares.getView())).contains("晒晒家乡的油菜花"));
        final View picture = row(list(shares.getView()), "晒晒家乡的油菜花").findViewById(R.id.item_rebllion_pic_img);
        // The picture loads asynchronously, and only a laid-out, non-zero height makes it a real
        // tap target.
        waitFor("the picture", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // a frame lays the loaded picture out
            return picture.getHeight() > 0;
        });
        tap(picture);
        assertEquals(PictureExternalPreviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tipWithMoreThanAPageOfCommentsShowsTheWholeThread() {
        // Seeds 21 comments on _busId "r5", enough to go past one page, as the test name states.
        // Each gets a distinct commentId and text so all 21 can be counted.
        for (int i = 0; i < 21; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("commentId", "s" + i);
            c.addProperty("nickName", "江口居民");
            c.addProperty("comment", "留言" + i);
            c.addProperty("pubTime", Store.now());
            c.addProperty("_busId", "r5");
            server.store().add("comments", c);
        }
        FragmentActivity main = PlatformAppealTest.platformTab();
        final Fragment tips = page(main, 2);
        waitFor("tips", () -> list(tips.getView()).getAdapter() != null && texts(list(tips.getView())).contains("镇上新开了一家图书馆"));
        row(list(tips.getView()), "镇上新开了一家图书馆").performClick();
        idle();
        ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ViewGroup thread = detail.findViewById(R.id.item_anchor_dynamics_home_page_comment);
        // Passes only once every seeded comment is rendered as a child, so the detail must have
        // loaded beyond the first page.
        waitFor("the whole thread", () -> thread.getChildCount() == 21);
        // The thread scrolls: 写评论 stays on the screen below it (a frame lays the thread out).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        tap(detail.findViewById(R.id.comment_write_comment));
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag(BaseDetailActivity.COMMENT_TAG));
    }

    @Test
    public void rewardPageShowsThePrizeListsOnlyRewardReportsAndPostsOne() {
        AppTestBase.login("13800000001");
        FragmentActivity main = PlatformAppealTest.platformTab();
        // Index 1 is the 举报有奖 page.
        final Fragment reward = page(main, 1);
        waitFor("reports", () -> list(reward.getView()).getAdapter() != null && texts(list(reward.getView())).contains("占道经营"));
        List<?> rows = ((BaseRecylerAdapter<?, ?>) list(reward.getView()).getAdapter()).getData();
        // The first adapter item is the prize list (an ImageInfo), placed before the reports.
        assertEquals("media/img/prize.png", ((ImageInfo) rows.get(0)).getImageUrl());
        // Any FRebellion row must be the seeded reward report, so tips of other topic types must
        // not appear here.
        for (Object o : rows) {
            assertFalse(o instanceof FRebellion && !"发现占道经营，已拍照举报".equals(((FRebellion) o).getDiscloseText()));
        }

        reward.getView().findViewById(R.id.iv_add).performClick();
        idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The add button on this page must mark the commit intent with the extra "reward"; that
        // extra is what leads to _topicType "3" when the post is saved.
        assertEquals("reward", intent.getStringExtra("reward"));
        ShareCommitActivity commit = Robolectric.buildActivity(ShareCommitActivity.class, intent).setup().get();
        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("举报：河边有人倾倒垃圾");
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        waitFor("posted", commit::isFinishing);
        assertEquals("3", Store.str(server.store().select("rebellions", null).get(0), "_topicType"));
    }

    @Test
    public void aPictureRemovedInThePreviewIsNotPosted() throws Exception {
        AppTestBase.login("13800000001");
        // Built without an intent, so ShareCommitActivity has to work with no extras.
        ShareCommitActivity commit = Robolectric.buildActivity(ShareCommitActivity.class).setup().get();
        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("报料：两张图删掉一张");
        RecyclerView pics = commit.findViewById(R.id.rebllion_commit_pic_list);
        PlatformAppealTest.layout(pics);
        // The last grid child is the add tile; it opens the PIC_TAG choice dialog, whose picture
        // option starts the picker.
        pics.getChildAt(pics.getChildCount() - 1).performClick();
        idle();
        ((DialogFragment) commit.getSupportFragmentManager().findFragmentByTag(ShareCommitActivity.PIC_TAG)).getDialog()
                .findViewById(R.id.dia_pic_choice_pic).performClick();
        idle();
        Intent pick = shadowOf(commit).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        // Writes two real 8x6 PNG files into the cache dir, so the picker and the upload have
        // readable files.
        for (String name : new String[]{"bridge1.png", "bridge2.png"}) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getAbsolutePath());
        }
        // The picker is given its selection through EXTRA_MEDIA_PATHS on the very intent the
        // commit activity started.
        pick.putStringArrayListExtra(PictureConfig.EXTRA_MEDIA_PATHS, paths);
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        AccountTest.textStartingWith(picker.getWindow().getDecorView(), "完成").performClick();
        // Robolectric does not route results between separately built activities, so the picker's
        // result is delivered to the commit activity by hand.
        shadowOf(commit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // the first picture's preview, and 删除 there
        PlatformAppealTest.layout(pics);
        // After the pick, child 0 is the first picture; clicking it starts the preview.
        pics.getChildAt(0).performClick();
        idle();
        Intent preview = shadowOf(commit).getNextStartedActivity();
        ActivityController<PictureExternalPreviewActivity> shown = Robolectric.buildActivity(PictureExternalPreviewActivity.class, preview);
        // The calling activity is set before setup so the preview has a caller to return its
        // result to.
        shadowOf(shown.get()).setCallingActivity(commit.getComponentName());
        shown.setup();
        AccountTest.textStartingWith(shown.get().getWindow().getDecorView(), "删除").performClick();
        AccountTest.textStartingWith(shown.get().getWindow().getDecorView(), "返回").performClick();
        shadowOf(commit).receiveResult(preview, shadowOf(shown.get()).getResultCode(), shadowOf(shown.get()).getResultIntent());

        commit.findViewById(R.id.title_top_edit_topic).performClick();
        waitFor("posted", commit::isFinishing);
        JsonObject posted = server.store().select("rebellions", null).get(0);
        assertEquals("报料：两张图删掉一张", Store.str(posted, "discloseText"));
        // Two pictures were picked and one was deleted in the preview, so exactly one image must
        // be posted.
        assertEquals(1, posted.getAsJsonArray("discloseImage").size());
    }
}
