package com.tornerex.pingchang.points;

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
import org.robolectric.RuntimeEnvironment;

/** Logs a user in through LoginActivity: phone, SMS code from the backend, agreement, login. */
public final class PointsLogin {

    private PointsLogin() {
    }

    public static FUsers login(BackendServer server, final String phone) {
        // A user left logged in by an earlier test holds a token of an earlier server.
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_et_phone)).setText(phone);
        final String earlier = server.lastSmsCode(phone);
        a.findViewById(R.id.login_btn_code).performClick();
        waitFor("sms code", () -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(earlier));
        ((EditText) a.findViewById(R.id.login_et_code)).setText(server.lastSmsCode(phone));
        ((CheckBox) a.findViewById(R.id.agree_check)).setChecked(true);
        a.findViewById(R.id.login_btn_login).performClick();
        waitFor("login", () -> UserManager.getInstance().isLogin());
        return UserManager.getInstance().getUser();
    }
}
