package com.tornerex.pingchang.video;

import static com.tornerex.pingchang.AppTestBase.waitFor;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.utils.UserManager;

import backend.BackendServer;

import org.robolectric.Robolectric;

/** Logs a user in through LoginActivity: phone, SMS code from the backend, agreement, login. */
public final class VideoLogin {

    private VideoLogin() {
    }

    public static FUsers login(BackendServer server, final String phone) {
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_et_phone)).setText(phone);
        a.findViewById(R.id.login_btn_code).performClick();
        waitFor("sms code", () -> server.lastSmsCode(phone) != null);
        ((EditText) a.findViewById(R.id.login_et_code)).setText(server.lastSmsCode(phone));
        ((CheckBox) a.findViewById(R.id.agree_check)).setChecked(true);
        a.findViewById(R.id.login_btn_login).performClick();
        waitFor("login", () -> UserManager.getInstance().isLogin());
        return UserManager.getInstance().getUser();
    }
}
