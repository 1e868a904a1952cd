package com.tornerex.pingchang.platform;

import static com.tornerex.pingchang.platform.PlatformAppealTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import com.tornerex.pingchang.ui.activities.ApplyCommitActivity;

import backend.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The appeal rules: the form's checks (title 6–20, phone, department), and pictures uploaded before the post, or no post. */
public class PlatformAppealRulesTest extends AppTestBase {

    private static int posts() {
        return server.store().select("rebellions", null).size();
    }

    private static void publish(ApplyCommitActivity commit) {
        commit.findViewById(R.id.title_top_edit_topic).performClick();
        idle();
    }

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
        findText(picker.getWindow().getDecorView(), "完成").performClick();
        shadowOf(commit).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        PlatformAppealTest.layout(pics);
        assertEquals(2, pics.getAdapter().getItemCount());
    }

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
        publish(commit);
        assertEquals("请输入诉求内容", ShadowToast.getTextOfLatestToast());
        PlatformAppealTest.fill(commit, "", "2380000000");
        publish(commit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) commit.findViewById(R.id.rebllion_commit_contact)).setText("13800000001");
        publish(commit);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        for (String title : new String[]{"五个字标题", "这是一个超过二十个字的标题会被拒绝的标题文字呀"}) {
            ((EditText) commit.findViewById(R.id.rebllion_commit_title)).setText(title);
            ShadowToast.reset();
            publish(commit);
            assertEquals(title, "标题须为6到20个字", ShadowToast.getTextOfLatestToast());
        }
        ((EditText) commit.findViewById(R.id.rebllion_commit_title)).setText("六个字的标题");
        publish(commit);
        assertEquals("请选择受理部门", ShadowToast.getTextOfLatestToast());
        assertEquals(before, posts());
    }

    @Test
    public void picturesAreUploadedBeforeThePostAndAFailedUploadPostsNothing() throws Exception {
        AppTestBase.login("13800000001");
        int before = posts();
        ApplyCommitActivity commit = Robolectric.buildActivity(ApplyCommitActivity.class).setup().get();
        PlatformAppealTest.fill(commit, "图片上传失败测试", "13800000001");
        PlatformAppealTest.chooseDepartment(commit);
        File gone = png("gone.png");
        pickPicture(commit, gone);
        gone.delete();
        publish(commit);
        waitFor("failure dialog", () -> commit.getSupportFragmentManager().findFragmentByTag(ApplyCommitActivity.REPORT_TAG) != null);
        assertEquals(before, posts());

        ApplyCommitActivity second = Robolectric.buildActivity(ApplyCommitActivity.class).setup().get();
        PlatformAppealTest.fill(second, "带图片的诉求标题", "13800000001");
        PlatformAppealTest.chooseDepartment(second);
        pickPicture(second, png("drain.png"));
        publish(second);
        waitFor("posted", second::isFinishing);
        assertEquals(before + 1, posts());
        JsonObject posted = server.store().select("rebellions", null).get(0);
        assertEquals("带图片的诉求标题", Store.str(posted, "discloseTitle"));
        String url = posted.getAsJsonArray("discloseImage").get(0).getAsJsonObject().get("imageUrl").getAsString();
        assertTrue(url, url.startsWith("media/upload/"));
    }
}
