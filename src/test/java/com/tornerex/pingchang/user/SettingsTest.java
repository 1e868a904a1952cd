/*
 * Robolectric tests of MineSettingActivity and of the about and rules screens, each started signed
 * out. The first writes a 300 KB file into the cache directory. It then checks that the font
 * dialog updates the label and the preference, that clearing the cache empties the directory with
 * a toast, and that the push checkbox sets a preference and the push state. A raised versionCode
 * on the backend then shows the new-version label on a freshly built screen, which keeps the
 * earlier font and push choices. The second test follows the intent each row starts, builds the
 * target screen from it, and checks that the agreement and privacy texts are the same whether
 * reached from About or from the rules screen.
 */
package com.tornerex.pingchang.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;
import android.widget.TextView;

import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.AboutActivity;
import com.tornerex.pingchang.ui.activities.MineSettingActivity;
import com.tornerex.pingchang.ui.activities.MyRuleAndPolicyActivity;
import com.tornerex.pingchang.ui.activities.UserAgreementActivity;

import java.io.File;
import java.io.FileOutputStream;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings screen (font size, cache, push, new version) and the about / agreement screens. */
public class SettingsTest extends AppTestBase {

    /**
     * The test application, set in setUp before each test.
     */
    private Application app;

    @Before
    public void setUp() {
        // Called first so each test starts signed out, whatever earlier tests did.
        AppTestBase.signOut();
        app = RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as dialog commits and click results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view a person can see: shown and with a size. */
    private static String text(Activity a, int id) {
        // Casts to TextView, so a non-text id throws ClassCastException, and returns the shown
        // text as a String.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void fontCachePushAndVersion() throws Exception {
        // try-with-resources closes the file before the screen is built and measures the cache.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "pictures.cache"))) {
            // 300 * 1024 = 307,200 zero bytes; 307,200 / 1024 = 300, shown as "300.00KB" below.
            out.write(new byte[300 * 1024]);
        }
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        assertEquals("中", text(settings, R.id.mine_font_size_content));
        assertEquals("300.00KB", text(settings, R.id.mine_cache_size));

        // font size
        tap(settings.findViewById(R.id.mine_font_size));
        idle();
        // Looked up after idle, since showing the dialog commits its fragment asynchronously.
        DialogFragment font = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(MineSettingActivity.FONT_TAG);
        font.getDialog().findViewById(R.id.dia_font_big_rb).performClick();
        assertEquals("大", text(settings, R.id.mine_font_size_content));
        // 23 is the size stored for the big choice; 21 is only what getParam returns if the key is
        // missing.
        assertEquals(23, SharedPreferencesUtil.getParam(app, "font_key", 21));
        font.dismiss();
        idle();

        // clear cache: the size before and after
        tap(settings.findViewById(R.id.mine_clean_cache));
        // Polled because the cleared label appears later; "0K" is the screen's label for an empty
        // cache.
        waitFor("the cache cleared", () -> "0K".equals(text(settings, R.id.mine_cache_size)));
        assertEquals(app.getString(R.string.mine_cache_success), ShadowToast.getTextOfLatestToast());
        // Zero files shows the file itself went, not just the label.
        assertEquals(0, app.getCacheDir().listFiles().length);

        // push switch, through the push stand-in
        CheckBox push = (CheckBox) settings.findViewById(R.id.mine_push_cb);
        // Push starts off for a fresh install.
        assertFalse(push.isChecked());
        push.setChecked(true);
        // setChecked runs the change listener at once; the default given to getParam is the
        // opposite of the expected value, so a missing key fails the check.
        assertEquals(true, SharedPreferencesUtil.getParam(app, "PUSH_KEY", false));
        assertFalse(JPushInterface.isPushStopped(app));
        // The alias is set when push is turned on.
        assertEquals("scgc2_0", JPushInterface.getAlias());
        push.setChecked(false);
        assertEquals(false, SharedPreferencesUtil.getParam(app, "PUSH_KEY", true));
        assertTrue(JPushInterface.isPushStopped(app));

        // version: a newer one is published on the backend
        server.store().find("versions", "android").addProperty("versionCode", 2);
        MineSettingActivity again = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        waitFor("the new version label", () -> "有可用新版本".equals(text(again, R.id.tv_version)));
        // The font choice was kept in preferences and is read back by the new instance.
        assertEquals("大", text(again, R.id.mine_font_size_content));
        // Push is still off, as it was left above.
        assertFalse(((CheckBox) again.findViewById(R.id.mine_push_cb)).isChecked());
    }

    private static Intent opened(Activity a, int id) {
        // tap comes from AppTestBase; idling lets the click start its activity before the intent
        // is read.
        tap(a.findViewById(id));
        idle();
        // Null if the tap started no activity.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String agreementText(Intent intent) {
        // The intent's extras decide which text the agreement screen shows.
        UserAgreementActivity shown = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        return text(shown, R.id.user_agreement_content);
    }

    @Test
    public void aboutAndRulesOpenTheAgreementAndThePrivacyTexts() {
        MineSettingActivity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        Intent about = opened(settings, R.id.mine_about);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // Only the version suffix is checked, so the label before it may change.
        assertTrue(text(aboutScreen, R.id.about_current_version).endsWith(" V1.0.0"));
        String agreement = agreementText(opened(aboutScreen, R.id.user_agreement));
        String privacy = agreementText(opened(aboutScreen, R.id.user_privacy));
        // Both texts must equal their string resources exactly.
        assertEquals(app.getString(R.string.user_agreement_content), agreement);
        assertEquals(app.getString(R.string.privacy_policy_content), privacy);

        Intent rules = opened(settings, R.id.mine_rule);
        assertEquals(MyRuleAndPolicyActivity.class.getName(), rules.getComponent().getClassName());
        MyRuleAndPolicyActivity rulesScreen = Robolectric.buildActivity(MyRuleAndPolicyActivity.class, rules).setup().get();
        // The rules screen must open the same two texts as the about screen.
        assertEquals(agreement, agreementText(opened(rulesScreen, R.id.mine_user_agreement)));
        assertEquals(privacy, agreementText(opened(rulesScreen, R.id.mine_privacy_policy)));
    }
}
