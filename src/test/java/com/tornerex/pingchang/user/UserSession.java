package com.tornerex.pingchang.user;

import static com.tornerex.pingchang.AppTestBase.waitFor;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.utils.UserManager;

import java.lang.reflect.Field;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The user's session for the user-area tests: logs in the way a user does, or starts logged out. */
final class UserSession {

    private UserSession() {
    }

    /** Logs in through LoginActivity: phone, the SMS code the backend sent, agreement ticked, login. */
    static FUsers login(BackendServer server, final String phone) {
        loggedOut();
        Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_et_phone)).setText(phone);
        final String before = server.lastSmsCode(phone);
        a.findViewById(R.id.login_btn_code).performClick();
        waitFor("sms code", () -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before));
        ((EditText) a.findViewById(R.id.login_et_code)).setText(server.lastSmsCode(phone));
        ((CheckBox) a.findViewById(R.id.agree_check)).setChecked(true);
        a.findViewById(R.id.login_btn_login).performClick();
        waitFor("login", () -> UserManager.getInstance().isLogin());
        return UserManager.getInstance().getUser();
    }

    /** The address an image view was last asked to show through Glide (its request's model), or null. */
    static Object glideModel(ImageView view) throws Exception {
        Object request = view.getTag();
        if (request == null) {
            return null;
        }
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** No user, as after a logout (the user is kept in memory across tests of one run). */
    static void loggedOut() {
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
    }
}
