package com.tornerex.pingchang.anchor;

import static com.tornerex.pingchang.AppTestBase.waitFor;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.utils.UserManager;

import backend.BackendServer;

import org.robolectric.Robolectric;

/** Logs a user in the way a user does: phone, the SMS code the backend sent, agreement ticked, login. */
final class AnchorSession {

    static final String ANCHOR_PHONE = "13800000002"; // 李晓, user type 3, anchor A1
    static final String READER_PHONE = "13800000001"; // an ordinary user

    private AnchorSession() {
    }

    static void login(BackendServer server, final String phone) {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_et_phone)).setText(phone);
        final String before = server.lastSmsCode(phone);
        a.findViewById(R.id.login_btn_code).performClick();
        waitFor("sms code", () -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        ((EditText) a.findViewById(R.id.login_et_code)).setText(server.lastSmsCode(phone));
        ((CheckBox) a.findViewById(R.id.agree_check)).setChecked(true);
        a.findViewById(R.id.login_btn_login).performClick();
        waitFor("login", () -> UserManager.getInstance().isLogin());
    }
}
