/*
 * Exercises login by phone and SMS code, third-party login and phone binding, and session expiry,
 * all against the test backend. Helpers type into fields and tap buttons, then read the latest
 * toast. Each test starts and ends signed out because the logged-in user lives in the UserManager
 * singleton and in the "user.o" file, both shared across tests. The flows wait on backend effects
 * such as op-log rows, stored SMS codes or stored users, rather than on fixed delays.
 */
package com.tornerex.pingchang.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.SerialThirdInfo;
import com.tornerex.pingchang.ui.activities.BindPhoneActivity;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.activities.MyMessageCenterActivity;
import com.tornerex.pingchang.utils.UserManager;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Login by phone and SMS code, third-party login with phone binding, and the rules they rest on. */
public class LoginTest extends AppTestBase {

    /** Leaves no user behind for the next test class (the user is kept in memory across a run). */
    @After
    public void logOutAfter() {
        AppTestBase.signOut();
    }

    @Before
    public void loggedOut() {
        // Each test starts with no user, whatever an earlier test left in memory.
        AppTestBase.signOut();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view a person can see: shown and with a size. */
    private static String click(Activity a, int id) {
        // Returns the latest toast, which may be null or left over from an earlier tap unless the
        // caller resets it.
        tap(a.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private static JsonObject sentLog(String phone) {
        // Builds a where-object for the backend op-log; the keys must match the stored field names
        // exactly for the select to find the row.
        JsonObject w = new JsonObject();
        w.addProperty("decription", "发送登录验证码");
        w.addProperty("cellPhone", phone);
        return w;
    }

    @Test
    public void phoneAndSmsCodeLogInAndTheUserIsKeptAcrossARestart() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView codeButton = (TextView) login.findViewById(R.id.login_btn_code);
        type(login, R.id.login_et_phone, "13900000035");
        codeButton.performClick();
        // the app notes the code as sent (op-log) in the same answer that starts the countdown
        waitFor("the SMS code sent", () -> !server.store().select("logs", sentLog("13900000035")).isEmpty());
        // The button is disabled as soon as the send succeeds and stays so through the countdown.
        assertFalse(codeButton.isEnabled());
        // the 60-second countdown
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("已发送(1)", codeButton.getText().toString());
        ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
        assertEquals("已发送(60)", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(login.getString(R.string.get_agin), codeButton.getText().toString());
        assertTrue(codeButton.isEnabled());

        // The real code is taken from the backend's record of the last SMS sent to this phone.
        type(login, R.id.login_et_code, server.lastSmsCode("13900000035"));
        ((CheckBox) login.findViewById(R.id.agree_check)).setChecked(true);
        login.findViewById(R.id.login_btn_login).performClick();
        // Login is asynchronous, so the test waits on the session rather than on the click.
        waitFor("the login", () -> UserManager.getInstance().isLogin());
        FUsers user = UserManager.getInstance().getUser();
        assertEquals("13900000035", user.getPhoneNumber());
        assertNotNull(user.getToken());
        // The success toast and the RESULT_OK finish come after a delay, which this idle lets run.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(login.getString(R.string.login_suc), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());

        // a restart: the app reads the user back from its file
        Application app = RuntimeEnvironment.getApplication();
        // The session is written to the file in the background, so the test waits for a non-empty
        // file before simulating the restart.
        waitFor("the user file", () -> app.getFileStreamPath("user.o").length() > 0);
        // Clearing the private singleton by reflection forces init to rebuild the session from the
        // file instead of reusing memory.
        Field instance = UserManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        UserManager.init(app);
        waitFor("the user read back", () -> UserManager.getInstance().isLogin());
        assertEquals(user.getUserId(), UserManager.getInstance().getUser().getUserId());
        assertEquals(user.getToken(), UserManager.getInstance().getToken());
    }

    @Test
    public void aBadPhoneAnEmptyCodeOrTheUntickedAgreementAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String badPhone = login.getString(R.string.please_input_valued_phone);
        // Bad phones: empty, 10 digits, 12 digits, second digit 0, first digit 2, and a letter;
        // the phone is the assertion message so a failure names its case.
        for (String phone : new String[]{"", "1390000003", "139000000355", "10900000035", "23900000035", "1390000003a"}) {
            type(login, R.id.login_et_phone, phone);
            assertEquals(phone, badPhone, click(login, R.id.login_btn_code));
            // Resetting after each click keeps a stale toast from satisfying the next assertion.
            ShadowToast.reset();
            assertEquals(phone, badPhone, click(login, R.id.login_btn_login));
            ShadowToast.reset();
        }
        // None of the bad phones started a send, so the code button is still enabled.
        assertTrue(login.findViewById(R.id.login_btn_code).isEnabled());

        type(login, R.id.login_et_phone, "13900000036");
        // A valid phone with no code is stopped before any request.
        assertEquals(login.getString(R.string.please_input_code), click(login, R.id.login_btn_login));

        login.findViewById(R.id.login_btn_code).performClick();
        waitFor("the SMS code", () -> server.lastSmsCode("13900000036") != null);
        type(login, R.id.login_et_code, server.lastSmsCode("13900000036"));
        ShadowToast.reset();
        // With the agreement unticked, both phone login and WeChat login are refused with the same
        // toast.
        assertEquals("请先阅读《用户协议》与《隐私政策》", click(login, R.id.login_btn_login));
        ShadowToast.reset();
        assertEquals("请先阅读《用户协议》与《隐私政策》", click(login, R.id.login_thir_wx));
        // Two seconds of idling give any stray login time to happen, so the null check below means
        // none was started.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(UserManager.getInstance().getUser());

        // a wrong code: the backend refuses it
        ((CheckBox) login.findViewById(R.id.agree_check)).setChecked(true);
        // The "x" prefix makes a code the backend cannot match.
        type(login, R.id.login_et_code, "x" + server.lastSmsCode("13900000036"));
        login.findViewById(R.id.login_btn_login).performClick();
        waitFor("the refusal", () -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserManager.getInstance().getUser());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aBoundPlatformLogsInAndAnUnboundOneBindsAPhoneFirst() {
        // stubs/sharesdk.properties signs in as open-10001, bound on the backend to 13800000001's WeChat (type 2)
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.agree_check)).setChecked(true);
        tap(login.findViewById(R.id.login_thir_wx));
        // The wait also ends on any toast, so a refused login fails fast on the next assertion
        // instead of timing out.
        waitFor("the WeChat login", () -> UserManager.getInstance().isLogin() || ShadowToast.getTextOfLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("13800000001", UserManager.getInstance().getUser().getPhoneNumber());
        assertEquals(2, UserManager.getInstance().getUser().getBindType());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // QQ with the same account is bound to nobody: the backend answers 402 and the phone is bound first
        AppTestBase.signOut();
        // A fresh login screen is needed because the previous one finished with RESULT_OK.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.agree_check)).setChecked(true);
        tap(login.findViewById(R.id.login_thir_qq));
        // The lambda needs a final reference, and the variable is reassigned above.
        final LoginActivity qqLogin = login;
        // On the backend's 402 the app starts the bind screen for a result instead of logging in.
        waitFor("the bind screen", () -> shadowOf(qqLogin).peekNextStartedActivityForResult() != null);
        assertNull(UserManager.getInstance().getUser());
        Intent bindIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), bindIntent.getComponent().getClassName());
        // The bind screen receives the third-party identity as a serializable extra: QQ is open
        // type 3.
        SerialThirdInfo info = (SerialThirdInfo) bindIntent.getSerializableExtra("ex_third");
        assertEquals("open-10001", info.getOpenId());
        assertEquals(3, info.getOpenType());

        // The bind screen is built from the very intent the login screen sent, so it carries the
        // same extra.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent).setup().get();
        type(bind, R.id.login_et_phone, "13900000037");
        bind.findViewById(R.id.login_btn_code).performClick();
        waitFor("the SMS code", () -> server.lastSmsCode("13900000037") != null);
        type(bind, R.id.login_et_code, server.lastSmsCode("13900000037"));
        bind.findViewById(R.id.login_btn_login).performClick();
        waitFor("the bind", () -> UserManager.getInstance().isLogin());
        FUsers user = UserManager.getInstance().getUser();
        assertEquals("13900000037", user.getPhoneNumber());
        assertEquals(3, user.getBindType());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue(bind.isFinishing());
        JsonObject stored = server.store().find("users", user.getUserId());
        // The backend stores the binding in the user's "_open" object, keyed by open type as a
        // string.
        assertEquals("open-10001", stored.getAsJsonObject("_open").get("3").getAsString());

        // Delivering the bind screen's result makes the login screen finish with RESULT_OK too.
        shadowOf(login).receiveResult(bindIntent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    @Test
    public void anExpiredLoginLogsOutAndAsksToLogInAgain() {
        FUsers user = AppTestBase.login("13900000038");
        // After the token is expired on the backend, the next authenticated request from the
        // message centre is rejected.
        server.expireToken(user.getUserId());
        MyMessageCenterActivity center = Robolectric.buildActivity(MyMessageCenterActivity.class).setup().get();
        waitFor("the login screen", () -> shadowOf(center).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(center).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(UserManager.getInstance().getUser());
        assertFalse(UserManager.getInstance().isLogin());
        Application app = RuntimeEnvironment.getApplication();
        // Logging out deletes the session file in the background, hence the wait.
        waitFor("the user file deleted", () -> !app.getFileStreamPath("user.o").exists());
        assertTrue(ShadowToast.showedToast("登录用户失效，请重新登录！"));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.login_expired_please_relogin)));
    }
}
