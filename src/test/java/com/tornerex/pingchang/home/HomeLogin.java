package com.tornerex.pingchang.home;

import static com.tornerex.pingchang.AppTestBase.waitFor;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.utils.UserManager;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Logs a user in through LoginActivity (phone, the SMS code the backend issued, agreement), and out again. */
final class HomeLogin {

    private HomeLogin() {
    }

    static void login(BackendServer server, final String phone) {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_et_phone)).setText(phone);
        a.findViewById(R.id.login_btn_code).performClick();
        waitFor("sms code", () -> server.lastSmsCode(phone) != null);
        ((EditText) a.findViewById(R.id.login_et_code)).setText(server.lastSmsCode(phone));
        ((CheckBox) a.findViewById(R.id.agree_check)).setChecked(true);
        a.findViewById(R.id.login_btn_login).performClick();
        waitFor("login", () -> UserManager.getInstance().isLogin());
    }

    static void logout() {
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
    }
}
