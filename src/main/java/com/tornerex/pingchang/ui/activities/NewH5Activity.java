package com.tornerex.pingchang.ui.activities;

import android.os.Bundle;

import com.tornerex.pingchang.utils.UserManager;

/**
 * A service page for logged-in users only: it always gets the user's token, and the user is asked
 * to log in first when not logged in (the page closes if that is cancelled). Extras ex_title and
 * ex_html as for H5NormalActivity.
 */
public class NewH5Activity extends H5NormalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UserManager.isLoginS()) {
            toLogin();
        }
    }

    @Override
    protected void loadWeb() {
        // Nothing is loaded without a login; onLoginSuc loads the page once there is one.
        if (!UserManager.isLoginS()) {
            return;
        }
        isNeedToken = true;
        super.loadWeb();
    }

    @Override
    protected void onLoginUnSuc() {
        super.onLoginUnSuc();
        finish();
    }
}
