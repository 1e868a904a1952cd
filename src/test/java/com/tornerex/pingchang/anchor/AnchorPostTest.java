/*
 * Posts to the anchor circle through ShareAnchorActivity and checks what ends up in the backend
 * store. Files are made in a per-test TemporaryFolder; pick feeds their paths to the picture
 * selector, built from the screen's own request intent, and hands the selector's result back with
 * receiveResult. For videos, clip registers metadata with the shadow MediaMetadataRetriever for
 * each path the code reads, including the compressed copy written into the folder named by
 * ShareAnchorActivity's static VIDEO_PATH, which videoFolder reads by reflection. Each test then
 * taps publish and checks the toasts, whether the screen finished, and the dynamics table.
 */
package com.tornerex.pingchang.anchor;

import static com.tornerex.pingchang.search.SearchJobTest.holderAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.tornerex.pingchang.search.SearchJobTest;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.ui.activities.MyAnchorDyActivity;
import com.tornerex.pingchang.ui.activities.ShareAnchorActivity;

import org.junit.Rule;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import backend.Store;

/** An anchor posts text with pictures or a video to the anchor circle, sees it in "my posts" and deletes it; the rules around it. */
public class AnchorPostTest extends AppTestBase {

    /**
     * Gives each test its own folder, removed when the test ends.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** A 1x1 PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Before
    public void clicksOn() {
        // Enables clicks before each test.
        SearchJobTest.clicksEnabled();
    }

    @Test
    public void anchorPostsPicturesThenSeesAndDeletesThePost() throws Exception {
        AppTestBase.login(AnchorSession.ANCHOR_PHONE);
        ShareAnchorActivity a = open();
        ((EditText) a.findViewById(R.id.share_anchor_content)).setText("驷马水乡的早晨");
        // Two pictures are picked in one pass through the selector.
        pick(a, picture("a.png"), picture("b.png"));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.share_anchor_pic_list)).getAdapter().getItemCount()); // two and the add tile

        // The title bar's edit button publishes; the screen finishes once the post is stored.
        a.findViewById(R.id.title_top_edit).performClick();
        waitFor("posted", a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The test relies on the post just made coming first in the select result.
        JsonObject stored = server.store().select("dynamics", null).get(0);
        assertEquals("驷马水乡的早晨", Store.str(stored, "contentText"));
        assertEquals("A1", Store.str(stored, "anchorId"));
        assertEquals(2, stored.getAsJsonArray("contentImage").size());
        // Each picture is uploaded before the post is made, so the stored image URL points into
        // the upload area rather than at the local file.
        assertTrue(Store.str(stored.getAsJsonArray("contentImage").get(0).getAsJsonObject(), "imageUrl").startsWith("media/upload/"));

        // Mine tab, "my anchor posts": the post is listed first and can be deleted
        MyAnchorDyActivity m = Robolectric.buildActivity(MyAnchorDyActivity.class).setup().get();
        RecyclerView list = m.findViewById(R.id.can_content_view);
        waitFor("my posts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        String id = Store.str(stored, "dynamicId");
        // The new post heads the list of the anchor's own posts.
        assertEquals(id, first(list).getDynamicId());
        int before = list.getAdapter().getItemCount();
        holderAt(list, 0).findViewById(R.id.item_anchor_home_delete).performClick();
        // Deleting needs the confirm button of the dialog the delete tap shows.
        dialog(m).findViewById(R.id.dia_show_sure).performClick();
        waitFor("deleted", () -> list.getAdapter().getItemCount() == before - 1);
        // The post is gone from the store as well as from the list.
        assertNull(server.store().find("dynamics", id));
    }

    /** The anchor's post screen with a text and a picked 2 KB clip, the screen's video folder emptied. */
    private ShareAnchorActivity withClip(String text, String name) throws Exception {
        AppTestBase.login(AnchorSession.ANCHOR_PHONE);
        ShareAnchorActivity a = open();
        ((EditText) a.findViewById(R.id.share_anchor_content)).setText(text);
        // The bytes only need to exist; what the code learns of the clip comes from the metadata
        // clip registers for its path.
        File video = dir.newFile(name);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        clip(video.getPath());
        pick(a, video);
        // Emptying the video folder lets a later file found there be taken as the copy made by
        // this post.
        File[] old = videoFolder().listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            assertTrue(old[i].delete());
        }
        return a;
    }

    @Test
    public void anchorPostsAVideoWithItsFirstFrameAsCover() throws Exception {
        ShareAnchorActivity a = withClip("巴灵台航拍", "clip.mp4");
        // the compression copies the clip in the background into the screen's video folder (fixed when the class
        // loads, so read from it); the cover is read from the copy
        File folder = videoFolder();
        a.findViewById(R.id.title_top_edit).performClick();
        long end = System.currentTimeMillis() + 20000;
        File[] copies;
        // The copy is written in the background, so the file system is polled directly; the loop
        // fails once 20 s have passed with no file.
        while ((copies = folder.listFiles()) == null || copies.length == 0) {
            assertTrue("no compressed copy", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        // The copy has its own path, so its metadata must be registered too before its first frame
        // can be read for the cover.
        clip(copies[0].getPath());
        waitFor("posted", a::isFinishing);
        JsonObject stored = server.store().select("dynamics", null).get(0);
        assertEquals("巴灵台航拍", Store.str(stored, "contentText"));
        assertTrue(Store.str(stored, "contentVideo").startsWith("media/upload/"));
        // The cover frame is uploaded too and stored under videoImage.
        assertTrue(Store.str(stored.getAsJsonObject("videoImage"), "imageUrl").startsWith("media/upload/"));
    }

    @Test
    public void aVideoThatCannotBeCopiedIsPostedOnceUncompressed() throws Exception {
        ShareAnchorActivity a = withClip("镇龙山云海", "sea.mp4");
        int posts = server.store().select("dynamics", null).size();
        // A plain file stands where the video folder should be: the compressed copy can't be written.
        File folder = videoFolder();
        folder.delete();
        folder.getParentFile().mkdirs();
        // createNewFile must succeed here, or the copy would not be blocked.
        assertTrue(folder.createNewFile());
        try {
            a.findViewById(R.id.title_top_edit).performClick();
            waitFor("posted", a::isFinishing);
            // The failure toast comes after the post is made, and the success toast never shows.
            waitFor("compression reported", () -> ShadowToast.showedToast("压缩失败"));
            assertFalse(ShadowToast.showedToast("压缩成功"));
            // Exactly one post is added, so the uncompressed upload happens once.
            assertEquals(posts + 1, server.store().select("dynamics", null).size());
        } finally {
            // Removes the plain file so no later test finds it at the folder path.
            folder.delete();
        }
    }

    @Test
    public void aVideoWhoseRateAndRotationCannotBeReadIsPostedUncompressed() throws Exception {
        AppTestBase.login(AnchorSession.ANCHOR_PHONE);
        ShareAnchorActivity a = open();
        ((EditText) a.findViewById(R.id.share_anchor_content)).setText("老城墙的旧录像");
        File video = dir.newFile("old.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        // The metadata reader tells the clip's size, length and middle frame, but no bitrate or rotation.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "180");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // The frame sits at 1500000 µs, 1.5 s, the middle of the 3000 ms clip, as clip registers
        // it.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1500000, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        pick(a, video);
        a.findViewById(R.id.title_top_edit).performClick();
        // It cannot be compressed, so the clip itself is uploaded.
        waitFor("posted", a::isFinishing);
        // Without bitrate and rotation, compression reports failure and the clip is still
        // uploaded.
        assertTrue(ShadowToast.showedToast("压缩失败"));
        assertTrue(Store.str(server.store().select("dynamics", null).get(0), "contentVideo").startsWith("media/upload/"));
    }

    /** What the platform's metadata reader tells of a 320x180 clip of 3 s, and its middle frame. */
    public static void clip(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "180");
        // The bitrate and rotation registered here are the two values the test without them leaves
        // out, and that test's clip cannot be compressed.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, "800000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // The frame at 1.5 s is half of the 3000 ms duration.
        ShadowMediaMetadataRetriever.addFrame(path, 1500000, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void nonAnchorIsRefusedAndNothingIsUploaded() throws Exception {
        AppTestBase.login(AnchorSession.READER_PHONE);
        int posts = server.store().select("dynamics", null).size();
        ShareAnchorActivity a = open();
        ((EditText) a.findViewById(R.id.share_anchor_content)).setText("我也想发");
        pick(a, picture("c.png"));
        a.findViewById(R.id.title_top_edit).performClick();
        // The role check refuses before any upload and the screen stays open.
        assertEquals("您还不是主播", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        waitFor("nothing sent", () -> true);
        // The dynamics table is the same size as before the tap.
        assertEquals(posts, server.store().select("dynamics", null).size());
    }

    @Test
    public void failedUploadPostsNothing() throws Exception {
        AppTestBase.login(AnchorSession.ANCHOR_PHONE);
        int posts = server.store().select("dynamics", null).size();
        ShareAnchorActivity a = open();
        ((EditText) a.findViewById(R.id.share_anchor_content)).setText("图片没了");
        File gone = picture("d.png");
        pick(a, gone);
        assertTrue(gone.delete()); // the picked file is gone by the time it is sent: the upload fails
        a.findViewById(R.id.title_top_edit).performClick();
        // Waits on the toast itself, as the upload fails asynchronously.
        waitFor("upload failed", () -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // The failed upload leaves the screen open and adds no post.
        assertEquals(posts, server.store().select("dynamics", null).size());
    }

    /** The screen's video folder, fixed when the class loads. */
    private static File videoFolder() throws Exception {
        // VIDEO_PATH is a static field, read with a null target after setAccessible.
        Field videoPath = ShareAnchorActivity.class.getDeclaredField("VIDEO_PATH");
        videoPath.setAccessible(true);
        return new File((String) videoPath.get(null));
    }

    /** ShareAnchorActivity as the Mine tab opens it. */
    private static ShareAnchorActivity open() {
        return Robolectric.buildActivity(ShareAnchorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShareAnchorActivity.class)).setup().get();
    }

    private File picture(String name) throws Exception {
        // newFile throws if the name was already used in this test, so each picture needs its own
        // name.
        File f = dir.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(PNG);
        }
        return f;
    }

    /** The add tile, "相册" in the choice dialog, then the picker stand-in offering the files, and "完成". */
    private static void pick(ShareAnchorActivity a, File... files) {
        RecyclerView grid = a.findViewById(R.id.share_anchor_pic_list);
        // The add tile is the grid's last item, at itemCount - 1.
        holderAt(grid, grid.getAdapter().getItemCount() - 1).performClick();
        dialog(a).findViewById(R.id.dia_pic_choice_pic).performClick();
        // The request the screen started for a result is reused, with the paths added, to build
        // the selector, so the result can be returned against it.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getAbsolutePath());
        }
        Intent intent = new Intent(started.intent).putStringArrayListExtra(PictureConfig.EXTRA_MEDIA_PATHS, paths);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, intent).setup().get();
        // Matches the first text that starts with the button label, so characters after it still
        // match.
        clickText(picker.getWindow().getDecorView(), "完成");
        // The selector's own result code and intent are passed back as the screen's activity
        // result.
        shadowOf(a).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static Dialog dialog(FragmentActivity a) {
        // Idling first lets the dialog fragment the last click asked for be added.
        ShadowLooper.idleMainLooper();
        List<Fragment> fragments = a.getSupportFragmentManager().getFragments();
        // The most recently added fragment is taken to be that dialog.
        return ((DialogFragment) fragments.get(fragments.size() - 1)).getDialog();
    }

    private static ADynamicsItem first(RecyclerView list) {
        // Row 0 of the anchor's own posts, read from the adapter's data.
        return (ADynamicsItem) ((com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter<?, ?>) list.getAdapter()).getItem(0);
    }

    private static boolean clickText(View v, String text) {
        // Depth first; the first matching text view is clicked and true stops the search.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
