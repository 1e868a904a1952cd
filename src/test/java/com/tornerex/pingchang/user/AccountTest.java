/*
 * Walks the account screens against the test server's store. UserInfoActivity covers nickname,
 * avatar, platform binding and unregister, LoginActivity a third-party login, and
 * MineSettingActivity logout. dialogView idles the main looper, finds a DialogFragment by its tag
 * and returns one view inside it. Each test checks both the in-memory user held by UserManager and
 * the stored users row, so a change must reach both.
 */
package com.tornerex.pingchang.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.activities.MineSettingActivity;
import com.tornerex.pingchang.ui.activities.UserInfoActivity;
import com.tornerex.pingchang.utils.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The account screen (nickname, avatar, platform binding, unregister) and logout from the settings. */
public class AccountTest extends AppTestBase {

    /** Leaves no user behind for the next test class (the user is kept in memory across a run). */
    @After
    public void logOutAfter() {
        AppTestBase.signOut();
    }

    @Before
    public void loggedOut() {
        // Runs before each test, so no test starts with a user left behind by another test class.
        AppTestBase.signOut();
    }

    private static void idle() {
        // Runs the work already posted to the main thread, such as pending fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView(Activity a, String tag, int id) {
        // Idling comes first because DialogFragment.show commits its transaction asynchronously,
        // so the fragment cannot be found right after the click that shows it.
        idle();
        DialogFragment dialog = (DialogFragment) ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager()
                .findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, dialog);
        return dialog.getDialog().findViewById(id);
    }

    /**
     * Searches the view tree depth first and returns the first TextView whose text starts with
     * prefix, or null if none does. The children of a ViewGroup are searched in index order.
     */
    public static TextView textStartingWith(View v, String prefix) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(prefix)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = textStartingWith(((ViewGroup) v).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void nicknameAvatarAndPlatformsChangeAndUnregisterClearsTheUser() throws Exception {
        // stored is the store's own JSON row for the user, so later reads of it see the server's
        // changes without a new lookup.
        FUsers user = AppTestBase.login("13900000041");
        JsonObject stored = server.store().find("users", user.getUserId());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("平昌网友0041", text(info, R.id.btn_change_name));

        // nickname: at least two characters and changed, else the dialog stays
        info.findViewById(R.id.btn_change_name).performClick();
        EditText edit = (EditText) dialogView(info, "changeName", R.id.alert_edit);
        assertEquals("平昌网友0041", edit.getText().toString());
        View ok = dialogView(info, "changeName", R.id.alert_ok);
        // A one-character name is refused with the edit toast. The same edit field is used for the
        // next tries, which shows the dialog stayed open.
        edit.setText("江");
        ok.performClick();
        assertEquals(info.getString(R.string.user_info_edit), ShadowToast.getTextOfLatestToast());
        // Resubmitting the current name gives its own toast, and the stored nickname stays the
        // same.
        edit.setText("平昌网友0041");
        ok.performClick();
        assertEquals(info.getString(R.string.user_info_change_name_no_changed), ShadowToast.getTextOfLatestToast());
        assertEquals("平昌网友0041", stored.get("nickName").getAsString());
        edit.setText("江口老李");
        ok.performClick();
        waitFor("the new name", () -> "江口老李".equals(text(info, R.id.btn_change_name)));
        assertEquals("江口老李", UserManager.getInstance().getUser().getNickName());
        assertEquals("江口老李", stored.get("nickName").getAsString());

        // avatar: the picker hands back a picture, which is uploaded and shown
        info.findViewById(R.id.btn_change_img).performClick();
        dialogView(info, "changeImg", R.id.dia_pic_choice_pic).performClick();
        idle();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(188, pick.requestCode);
        // A real 40 by 30 PNG is written to the cache directory, so the upload has a file to send.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pickIntent = new Intent(pick.intent);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getAbsolutePath());
        // The picker is started with the chosen path already in its intent, so pressing its 完成
        // button returns that path as the picked picture.
        pickIntent.putStringArrayListExtra(PictureConfig.EXTRA_MEDIA_PATHS, paths);
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pickIntent).setup().get();
        textStartingWith(picker.getWindow().getDecorView(), "完成").performClick();
        // The picker's result code and result intent are handed to the account screen as the
        // result of the original request.
        shadowOf(info).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The wait ends when the upload has written a non-empty avatar value into the stored row.
        waitFor("the upload", () -> !stored.get("avatar").getAsString().isEmpty());
        String avatar = stored.get("avatar").getAsString();
        waitFor("the new avatar kept", () -> avatar.equals(UserManager.getInstance().getUser().getAvatar()));
        // Half a second of looper time lets the image load be requested. The model read from the
        // image view must then end with the stored avatar value.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        String shown = String.valueOf(UserSession.glideModel((ImageView) info.findViewById(R.id.iv_user_img)));
        assertTrue(shown, shown.endsWith(avatar));

        // bind QQ (the ShareSDK stand-in's account), then unbind it after confirming
        assertEquals("未绑定", text(info, R.id.btn_bind_qq));
        info.findViewById(R.id.btn_bind_qq).performClick();
        waitFor("the bind", () -> "已绑定".equals(text(info, R.id.btn_bind_qq)));
        // Binding writes the account's open id under key "3" in the row's _open object, and
        // unbinding removes that key.
        assertEquals("open-10001", stored.getAsJsonObject("_open").get("3").getAsString());
        info.findViewById(R.id.btn_bind_qq).performClick();
        // Unbinding asks for confirmation, and the label only changes back after the dialog's OK
        // button is clicked.
        dialogView(info, "unbind", R.id.alert_ok).performClick();
        waitFor("the unbind", () -> "未绑定".equals(text(info, R.id.btn_bind_qq)));
        assertFalse(stored.getAsJsonObject("_open").has("3"));

        // unregister: the user is cleared and the login screen opens
        info.findViewById(R.id.btn_unreg).performClick();
        // Confirming unregister clears the in-memory user, starts the login screen and finishes
        // the account screen.
        dialogView(info, UserInfoActivity.SHOW_TAG, R.id.dia_show_sure).performClick();
        idle();
        assertNull(UserManager.getInstance().getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void thePlatformLoggedInWithCannotBeUnboundAndLogoutClearsTheUser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.CheckBox) login.findViewById(R.id.agree_check)).setChecked(true);
        login.findViewById(R.id.login_thir_wx).performClick();
        waitFor("the WeChat login", () -> UserManager.getInstance().isLogin());

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertEquals("已绑定", text(info, R.id.btn_bind_weixin));
        info.findViewById(R.id.btn_bind_weixin).performClick();
        idle();
        // Unbinding the platform used for the current login is refused with a toast, and no
        // confirm dialog is shown; the stored binding under key "2" stays.
        assertEquals("当前使用微信登录，不能解绑微信", ShadowToast.getTextOfLatestToast());
        assertNull(info.getSupportFragmentManager().findFragmentByTag("unbind"));
        assertEquals("open-10001", server.store().find("users", "10001").getAsJsonObject("_open").get("2").getAsString());

        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.login_out).getVisibility());
        settings.findViewById(R.id.login_out).performClick();
        dialogView(settings, MineSettingActivity.SHOW_TAG, R.id.dia_show_sure).performClick();
        idle();
        assertNull(UserManager.getInstance().getUser());
        // Logout hides the button and finishes the settings screen; the user file user.o is
        // deleted later, so its removal is awaited.
        assertEquals(View.GONE, settings.findViewById(R.id.login_out).getVisibility());
        assertTrue(settings.isFinishing());
        waitFor("the user file deleted", () -> !RuntimeEnvironment.getApplication().getFileStreamPath("user.o").exists());
    }

    /** A dialog asked for while the screen is away, and held by nothing else, shows when the screen is back. */
    @Test
    public void aDialogAskedForWhileTheScreenIsAwayShowsWhenItIsBack() {
        AppTestBase.login("13900000041");
        // setup().pause() leaves the screen paused when the dialog is asked for, so the dialog
        // cannot be shown yet.
        ActivityController<UserInfoActivity> c = Robolectric.buildActivity(UserInfoActivity.class).setup().pause();
        c.get().safeShowDialog(new DialogFragment(), "later");
        WeakReference<Object> probe = new WeakReference<>(new Object());
        // Garbage collection is run until a weakly held throwaway object is gone, or for at most
        // 50 tries. A pending dialog held only weakly would be collected here, so finding it after
        // resume shows that the request survived collection.
        for (int i = 0; i < 50 && probe.get() != null; i++) {
            System.gc();
        }
        c.resume();
        idle();
        assertNotNull(c.get().getSupportFragmentManager().findFragmentByTag("later"));
    }
}
