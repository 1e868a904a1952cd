package com.tornerex.pingchang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.utils.UserManager;

import backend.BackendServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's job tests: runs the backend stand-in for the test class (the app reaches it
 * through -Djdk.net.hosts.file=stubs/hosts) and lets the main looper run until a result shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * ButterKnife's click listeners share one static switch that a tap turns off until the main looper
     * runs again; a test that ends right after a tap would leave the next test's taps blocked.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Each test is a fresh start of the app: the app-wide Cache (urls, flags) of an earlier test goes.
        Field cache = com.tornerex.pingchang.application.Cache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
    }

    /**
     * Logs in the way a user does: LoginActivity, the phone, the SMS code the backend sent, the agreement
     * ticked. A request of an earlier test still under way with an old token can end the login (rs 401)
     * just after it is made; then the user logs in again.
     */
    public static FUsers login(final String phone) {
        for (int attempt = 1; ; attempt++) {
            signOut();
            Activity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) a.findViewById(R.id.login_et_phone)).setText(phone);
            final String earlier = server.lastSmsCode(phone);
            a.findViewById(R.id.login_btn_code).performClick();
            waitFor("sms code", () -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(earlier));
            ((EditText) a.findViewById(R.id.login_et_code)).setText(server.lastSmsCode(phone));
            ((CheckBox) a.findViewById(R.id.agree_check)).setChecked(true);
            a.findViewById(R.id.login_btn_login).performClick();
            try {
                waitFor("login", () -> UserManager.getInstance().isLogin());
                return UserManager.getInstance().getUser();
            } catch (AssertionError e) {
                if (attempt == 3) {
                    throw e;
                }
            }
        }
    }

    /** No user, as after a logout (UserManager keeps its user in memory across the test classes of a run). */
    public static void signOut() {
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
    }

    /** Taps a view as a person can (it is shown, has a size and lies on the screen) and lets the main looper run. */
    public static void tap(View v) {
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true); // scrolled to, as a person does
        if (!(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(new Rect()))) {
            throw new AssertionError(name + " can't be seen");
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public interface Condition {
        boolean met() throws Exception;
    }

    /** Runs the main looper (network callbacks arrive there) until the condition holds, or fails after 20 s. */
    public static void waitFor(String what, Condition condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.met()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /** What an adapter tells its list, in order: "changed" (all), "changed 3+2", "inserted 3+2", "removed 4+6". */
    public static class Notices extends RecyclerView.AdapterDataObserver {
        public final List<String> all = new ArrayList<>();

        public static Notices of(RecyclerView.Adapter<?> adapter) {
            Notices n = new Notices();
            adapter.registerAdapterDataObserver(n);
            return n;
        }

        @Override public void onChanged() { all.add("changed"); }
        @Override public void onItemRangeChanged(int start, int count) { all.add("changed " + start + "+" + count); }
        @Override public void onItemRangeInserted(int start, int count) { all.add("inserted " + start + "+" + count); }
        @Override public void onItemRangeRemoved(int start, int count) { all.add("removed " + start + "+" + count); }
    }
}
