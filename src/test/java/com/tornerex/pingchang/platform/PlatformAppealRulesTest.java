/*
 * Checks ApplyCommitActivity's rules through its UI as a logged-in user. It covers the order of
 * the form's validation toasts, pictures being uploaded before the appeal is posted, and a video
 * appeal's wait dialog surviving a pause and resume. Appeals are counted in the test server's
 * rebellions table before and after each action, so a refused or failed submission must leave the
 * count unchanged. The video test reaches the screen's video folder by reflection and drives the
 * main looper one task at a time.
 */
package com.tornerex.pingchang.platform;

import static com.tornerex.pingchang.platform.PlatformAppealTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.anchor.AnchorPostTest;
import com.tornerex.pingchang.ui.activities.ApplyCommitActivity;

import backend.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The appeal rules: the form's checks (title 6–20, phone, department), pictures uploaded before the post, or no post, and a
 * video post's wait dialog when the user leaves the screen and comes back. */
public class PlatformAppealRulesTest extends AppTestBase {

    /**
     * Counts the appeals stored on the test server, which is how each test tells whether a publish
     * reached it.
     */
    private static int posts() {
        return server.store().select("rebellions", null).size();
    }

    /**
     * Taps the title bar's publish button and then runs the main looper dry, so any validation
     * toast is up before the caller reads it.
     */
    private static void publish(ApplyCommitActivity commit) {
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        idle();
    }

    /**
     * Depth-first search for the first TextView whose text starts with prefix; it returns null
     * when no view in the tree matches.
     */
    private static TextView findText(View v, String prefix) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), prefix);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Picks a picture through the picture button, the choice dialog and the picker stand-in. */
    private static void pickPicture(ApplyCommitActivity commit, File picture) {
        RecyclerView pics = commit.findViewById(R.id.rebllion_commit_pic_list);
        // The list is laid out first so that its children exist; the last child is the cell that
        // adds a picture.
        PlatformAppealTest.layout(pics);
        pics.getChildAt(pics.getChildCount() - 1).performClick();
        idle();
        android.support.v4.app.DialogFragment choice = (android.support.v4.app.DialogFragment)
                commit.getSupportFragmentManager().findFragmentByTag(ApplyCommitActivity.PIC_TAG);
        choice.getDialog().findViewById(R.id.dia_pic_choice_pic).performClick();
        idle();
        Intent pick = shadowOf(commit).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        pick.putStringArrayListExtra(PictureConfig.EXTRA_MEDIA_PATHS, paths);
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        // Tapping the picker's 完成 button sets its result, and receiveResult hands that result to
        // the form as the answer to the picker request.
        findText(picker.getWindow().getDecorView(), "完成").performClick();
        shadowOf(commit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        PlatformAppealTest.layout(pics);
        // The form's picture list must hold two items once the picked file has been added.
        assertEquals(2, pics.getAdapter().getItemCount());
    }

    /**
     * Writes an 8 by 6 pixel PNG into the cache folder so that the picker has a real file to
     * return.
     */
    private static File png(String name) throws Exception {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    @Test
    public void formChecksTitlePhoneAndDepartment() {
        AppTestBase.login("13800000001");
        int before = posts();
        ApplyCommitActivity commit = Robolectric.buildActivity(ApplyCommitActivity.class).setup().get();
        // With nothing filled in, content is the first check reached.
        publish(commit);
        assertEquals("请输入诉求内容", ShadowToast.getTextOfLatestToast());
        // Content is now set and the title is empty, and the phone number has ten digits, so the
        // phone check fails next. The toasts show the checks run in the order content, phone,
        // title, title length, department.
        PlatformAppealTest.fill(commit, "", "2380000000");
        publish(commit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) commit.findViewById(R.id.rebllion_commit_contact)).setText("13800000001");
        publish(commit);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // A five-character title and a 23-character title both get the same toast. The toast is
        // reset on each pass so an earlier toast cannot satisfy the assert, and the title is the
        // assert message to tell the two cases apart.
        for (String title : new String[]{"五个字标题", "这是一个超过二十个字的标题会被拒绝的标题文字呀"}) {
            ((EditText) commit.findViewById(R.id.rebllion_commit_title)).setText(title);
            ShadowToast.reset();
            publish(commit);
            assertEquals(title, "标题须为6到20个字", ShadowToast.getTextOfLatestToast());
        }
        ((EditText) commit.findViewById(R.id.rebllion_commit_title)).setText("六个字的标题");
        publish(commit);
        assertEquals("请选择受理部门", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts posted anything.
        assertEquals(before, posts());
    }

    @Test
    public void picturesAreUploadedBeforeThePostAndAFailedUploadPostsNothing() throws Exception {
        AppTestBase.login("13800000001");
        int before = posts();
        ApplyCommitActivity commit = Robolectric.buildActivity(ApplyCommitActivity.class).setup().get();
        PlatformAppealTest.fill(commit, "图片上传失败测试", "13800000001");
        PlatformAppealTest.chooseDepartment(commit);
        // The file exists when it is picked and is deleted before publishing, so its upload fails
        // at send time.
        File gone = png("gone.png");
        pickPicture(commit, gone);
        gone.delete();
        publish(commit);
        // The failed upload shows the report dialog fragment, and the unchanged count shows the
        // appeal itself was never sent.
        waitFor("failure dialog", () -> commit.getSupportFragmentManager().findFragmentByTag(ApplyCommitActivity.REPORT_TAG) != null);
        assertEquals(before, posts());

        ApplyCommitActivity second = Robolectric.buildActivity(ApplyCommitActivity.class).setup().get();
        PlatformAppealTest.fill(second, "带图片的诉求标题", "13800000001");
        PlatformAppealTest.chooseDepartment(second);
        pickPicture(second, png("drain.png"));
        publish(second);
        // The screen finishes once the post has been accepted.
        waitFor("posted", second::isFinishing);
        assertEquals(before + 1, posts());
        JsonObject posted = server.store().select("rebellions", null).get(0);
        assertEquals("带图片的诉求标题", Store.str(posted, "discloseTitle"));
        String url = posted.getAsJsonArray("discloseImage").get(0).getAsJsonObject().get("imageUrl").getAsString();
        // The stored picture entry carries a media/upload/ address rather than the local file
        // path, so the post used the uploaded copy.
        assertTrue(url, url.startsWith("media/upload/"));
    }

    @Test
    public void aVideoAppealKeepsItsWaitDialogAcrossALeaveAndBackUntilPosted() throws Exception {
        AppTestBase.login("13800000001");
        int before = posts();
        ActivityController<ApplyCommitActivity> screen = Robolectric.buildActivity(ApplyCommitActivity.class).setup();
        ApplyCommitActivity commit = screen.get();
        PlatformAppealTest.fill(commit, "北门菜市场积水视频", "13800000001");
        PlatformAppealTest.chooseDepartment(commit);
        // The video file is 2048 zero bytes, and its path is passed to AnchorPostTest.clip before
        // the pick.
        File video = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "flood.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        AnchorPostTest.clip(video.getPath());
        pickPicture(commit, video);
        // the compression copies the clip into the screen's video folder (fixed when the class loads); the cover is
        // the copy's frame
        Field videoPath = ApplyCommitActivity.class.getDeclaredField("VIDEO_PATH");
        videoPath.setAccessible(true);
        // The folder's path comes from a static field read by reflection. Files already in it are
        // deleted, so the wait below ends only on a copy made by this publish.
        File folder = new File((String) videoPath.get(null));
        File[] copies = folder.listFiles();
        for (int i = 0; copies != null && i < copies.length; i++) {
            assertTrue(copies[i].delete());
        }
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        // Polls every 50 ms, for up to 20 seconds, until the emptied folder holds the compressed
        // copy.
        long end = System.currentTimeMillis() + 20000;
        while ((copies = folder.listFiles()) == null || copies.length == 0) {
            assertTrue("no compressed copy", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        // The copy's path is passed to AnchorPostTest.clip as well, as the original file's path
        // was.
        AnchorPostTest.clip(copies[0].getPath());
        waitFor("compressed", () -> ShadowToast.showedToast("压缩成功"));

        // the cover and the video are on their way: the user leaves the screen and comes back
        assertEquals(before, posts());
        // Pausing and resuming while the uploads are under way must leave a progress dialog
        // showing with the publish-wait message.
        screen.pause().resume();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue("no wait dialog after coming back", wait != null && wait.isShowing());
        assertEquals(commit.getString(R.string.rebllion_publish_wait), shadowOf((ProgressDialog) wait).getMessage().toString());

        // one main-looper task at a time: the post's answer, before the points request's answer closes the screen
        for (end = System.currentTimeMillis() + 20000; !ShadowToast.showedToast("发布成功，审核后显示"); Thread.sleep(5)) {
            assertTrue("not posted", System.currentTimeMillis() < end);
            // Each pass checks for the success toast and then runs a single queued task; the
            // 20-second bound fails the test if the toast never appears.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(before + 1, posts());
        // posted: leaving and coming back brings no wait dialog
        screen.pause().resume();
        assertFalse("wait dialog after the post", ShadowDialog.getLatestDialog().isShowing());
    }
}
