package com.tornerex.pingchang.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.ui.activities.SplashActivity;
import com.tornerex.pingchang.utils.VersionUtil;

import java.security.Permission;
import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** What the start tests share: the app's launch, the clock, the next screen and the exit the app calls. */
abstract class StartTestBase extends AppTestBase {

    /**
     * Frames come with the clock: the splash's endless blinking animation would otherwise move the clock on each
     * idle, and the countdowns could not be timed.
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** A later start: the agreement was accepted and the guide seen on an earlier start of this version. */
    static void laterStart() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setParam(app, SplashActivity.START_KEY, false);
        SharedPreferencesUtil.setParam(app, SplashActivity.APP_VERSION_KEY, VersionUtil.getVersionCode(app));
    }

    /** The launcher activity of the manifest, created the way the launcher starts it. */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Class<Activity> c = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(c, launch).setup();
    }

    /** The next screen of the app the activity started (the system's permission prompt is passed over), or null. */
    static Intent nextScreen(Activity activity) {
        Intent i;
        while ((i = shadowOf(activity).getNextStartedActivity()) != null) {
            if (i.getComponent() != null) {
                return i;
            }
        }
        return null;
    }

    /** Lets the backend answer and the clock run (in 100 ms steps) until the condition holds, for at most 20 s of clock. */
    static void runUntil(String what, Condition condition) {
        try {
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.met()) {
                    return;
                }
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        throw new AssertionError("did not happen: " + what);
    }

    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The page a banner shows now. */
    static View shownPage(ConvenientBanner<?> banner) {
        advance(100); // the next frame lays the pages out
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page shown");
    }

    static class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    /** Runs the action; the System.exit it calls ends it instead of the test's JVM. Returns the exit status or null. */
    static Integer exitStatusOf(Runnable action) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            action.run();
            return null;
        } catch (ExitCalled e) {
            return e.status;
        } finally {
            System.setSecurityManager(before);
        }
    }
}
