/*
 * Robolectric tests of the 平台 tab's 投稿 page (ReportFragment) and its posting screen
 * ReportCommitActivity. The first test drives the real MyMainActivity to the page, posts a
 * contribution with title, contact and anonymity, refreshes the list, opens the detail and
 * comments. The second test picks two pictures, deletes one in the preview and checks that only
 * one is uploaded. As in the share tests, started activities are built from intents taken off the
 * shadow, and picker and preview results are passed back with receiveResult. Picture files live in
 * a TemporaryFolder rule.
 */
package com.tornerex.pingchang.platform;

import static com.tornerex.pingchang.platform.PlatformAppealTest.idle;
import static com.tornerex.pingchang.search.SearchJobTest.holderAt;
import static com.tornerex.pingchang.platform.PlatformAppealTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.base.BaseDetailActivity;
import com.tornerex.pingchang.beans.TopicContent;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.activities.ReportCommitActivity;
import com.tornerex.pingchang.ui.activities.ReportDetailActivity;
import com.tornerex.pingchang.ui.fragment.ReportFragment;
import com.tornerex.pingchang.user.AccountTest;

import backend.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The 平台 tab's 投稿 page lists contributions; one is posted with title, phone and anonymity, listed and shown in its detail. */
public class ReportTest extends AppTestBase {

    /**
     * JUnit creates a fresh folder before each test and deletes it afterwards, so the picture
     * files never outlive a test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Unlike the helper of the same name in PlatformShareTest, this one lays the list out and
     * returns null instead of throwing, so it can be polled inside waitFor.
     */
    static View row(RecyclerView rows, String text) {
        PlatformAppealTest.layout(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void contributionIsPostedListedAndShown() {
        login("13800000001");
        MyMainActivity main = Robolectric.buildActivity(MyMainActivity.class).setup().get();
        // tab_2 switches the main activity to the platform tab.
        tap(main.findViewById(R.id.tab_2));
        Fragment platform = main.getSupportFragmentManager().findFragmentByTag("PlatFormFragment");
        // The tab layout's first child holds the tab views, so child 4 of it is the fifth tab, 投稿.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) platform.getView().findViewById(R.id.home_tablay)).getChildAt(0);
        tap(tabs.getChildAt(4));
        // The pager glides to the page as it is drawn; the host draws no frames, so one drawing after the glide ends it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        // Keeps the last ReportFragment whose user-visible hint is set. If none qualifies, page
        // stays null and the next line fails with a NullPointerException.
        Fragment page = null;
        for (Fragment f : platform.getChildFragmentManager().getFragments()) {
            page = f instanceof ReportFragment && f.getUserVisibleHint() ? f : page;
        }
        RecyclerView rows = page.getView().findViewById(R.id.rebllion_list);
        waitFor("contributions", () -> row(rows, "小区门口好心人帮助老人过马路") != null);

        tap(page.getView().findViewById(R.id.iv_add));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportCommitActivity.class.getName(), intent.getComponent().getClassName());
        ReportCommitActivity commit = Robolectric.buildActivity(ReportCommitActivity.class, intent).setup().get();
        ((EditText) commit.findViewById(R.id.rebllion_commit_title)).setText("北门桥步道修好了");
        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("北门桥下新修的步道已经开放，晚上散步的人很多。");
        ((EditText) commit.findViewById(R.id.rebllion_commit_contact)).setText("13800000001");
        // ck_annoy is the anonymity checkbox; its effect is the "匿名|" text checked on the listed
        // row.
        tap(commit.findViewById(R.id.ck_annoy));
        tap(commit.findViewById(R.id.title_top_edit_topic));
        waitFor("posted", commit::isFinishing);
        JsonObject posted = server.store().select("rebellions", null).get(0);
        // Contributions are stored with _topicType "2", unlike tips ("0") and reward reports
        // ("3").
        assertEquals("2", Store.str(posted, "_topicType"));
        assertEquals("北门桥步道修好了", Store.str(posted, "discloseTitle"));
        assertEquals("13800000001", Store.str(posted, "_contact"));

        ((CanRefreshLayout) page.getView().findViewById(R.id.rebllion_refresh)).autoRefresh();
        waitFor("new contribution listed", () -> row(rows, "北门桥步道修好了") != null);
        assertTrue(texts(row(rows, "北门桥步道修好了")).contains("匿名|"));
        // Tapping the row itself opens ReportDetailActivity.
        tap(row(rows, "北门桥步道修好了"));
        Intent detailIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(ReportDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, detailIntent).setup().get();
        waitFor("detail", () -> texts(detail.getWindow().getDecorView()).contains("北门桥下新修的步道已经开放"));

        // 写评论 opens the comment box; the comment sent shows under the contribution.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        tap(detail.findViewById(R.id.comment_write_comment));
        DialogFragment write = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(BaseDetailActivity.COMMENT_TAG);
        ((EditText) write.getDialog().findViewById(R.id.dia_comment_fragment_write_comment)).setText("步道修得真好");
        write.getDialog().findViewById(R.id.dia_comment_fragment_write_send).performClick();
        waitFor("comment shown", () -> texts(detail.findViewById(R.id.item_anchor_dynamics_home_page_comment)).contains("步道修得真好"));
    }

    @Test
    public void pictureDeletedInThePreviewIsNotPosted() throws Exception {
        login("13800000001");
        // The activity is opened with VALS holding an empty TopicContent list.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReportCommitActivity.class)
                .putExtra(ReportCommitActivity.VALS, new ArrayList<TopicContent>());
        ReportCommitActivity commit = Robolectric.buildActivity(ReportCommitActivity.class, open).setup().get();
        RecyclerView grid = commit.findViewById(R.id.rebllion_commit_pic_list);
        // With no pictures yet, holder 0 is the add tile.
        holderAt(grid, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The choice dialog is taken as the most recently added fragment rather than by tag.
        List<Fragment> dialogs = commit.getSupportFragmentManager().getFragments();
        ((DialogFragment) dialogs.get(dialogs.size() - 1)).getDialog().findViewById(R.id.dia_pic_choice_pic).performClick();
        // Taking the intent for result keeps the request intent, which is both the base of the
        // picker's intent and the key for receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(commit).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            File f = dir.newFile(name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Writes the same fixed bytes into each of the two files.
                out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
            }
            paths.add(f.getAbsolutePath());
        }
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class,
                new Intent(pick.intent).putStringArrayListExtra(PictureConfig.EXTRA_MEDIA_PATHS, paths)).setup().get();
        AccountTest.textStartingWith(picker.getWindow().getDecorView(), "完成").performClick();
        shadowOf(commit).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The first picture is opened in the preview and deleted there.
        holderAt(grid, 0).performClick();
        // Holder 0 is now the first picked picture, so the click starts the preview.
        ShadowActivity.IntentForResult preview = shadowOf(commit).getNextStartedActivityForResult();
        ActivityController<PictureExternalPreviewActivity> shown = Robolectric.buildActivity(PictureExternalPreviewActivity.class, preview.intent);
        // As in the share test, the caller is set before setup so the preview's result can be
        // returned.
        shadowOf(shown.get()).setCallingActivity(commit.getComponentName());
        PictureExternalPreviewActivity p = shown.setup().get();
        AccountTest.textStartingWith(p.getWindow().getDecorView(), "删除").performClick();
        AccountTest.textStartingWith(p.getWindow().getDecorView(), "返回").performClick();
        shadowOf(commit).receiveResult(preview.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals(2, grid.getAdapter().getItemCount()); // one picture and the add tile

        ((EditText) commit.findViewById(R.id.rebllion_commit_title)).setText("南门广场添了座椅");
        ((EditText) commit.findViewById(R.id.rebllion_commit_content)).setText("南门广场新添了一排座椅。");
        ((EditText) commit.findViewById(R.id.rebllion_commit_contact)).setText("13800000001");
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        waitFor("posted", commit::isFinishing);
        // Only the picture left after the deletion is uploaded.
        assertEquals(1, server.store().select("rebellions", null).get(0).getAsJsonArray("discloseImage").size());
    }
}
