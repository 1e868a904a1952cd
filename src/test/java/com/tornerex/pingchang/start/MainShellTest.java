/*
 * These tests build MyMainActivity straight after laterStart, skipping the splash. TAGS and
 * FRAGMENTS are parallel arrays indexed by tab position 0 to 4, and assertShown uses both. It
 * looks a tab's fragment up by tag, checks its class, checks that it is added, visible and inside
 * R.id.container, and checks that every other existing tab fragment is hidden. The tests tap tabs
 * and compare text colours, read UserManager's static activeFragment weak reference by reflection,
 * and follow the home search icon. Back presses are timed against the real clock, with the final
 * System.exit caught by exitStatusOf.
 */
package com.tornerex.pingchang.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.activities.SearchActivity;
import com.tornerex.pingchang.ui.fragment.HomeFragment;
import com.tornerex.pingchang.ui.fragment.MineFragment;
import com.tornerex.pingchang.ui.fragment.PlatFormFragment;
import com.tornerex.pingchang.ui.fragment.ServiceFragment;
import com.tornerex.pingchang.ui.fragment.ShortVideoFragment;
import com.tornerex.pingchang.utils.UserManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The main screen's five tabs, each showing its fragment, and back twice to leave the app. */
public class MainShellTest extends StartTestBase {

    /**
     * Fragment-manager tags for the tabs; index i pairs with FRAGMENTS[i] and with the tab order
     * tab_1, tab_2, short_btn, tab_3, tab_4 used by the tests.
     */
    private static final String[] TAGS = {"HomeFragment", "PlatFormFragment", "ShortVideoFragment", "ServiceFragment", "MineFragment"};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, PlatFormFragment.class, ShortVideoFragment.class,
            ServiceFragment.class, MineFragment.class};

    /** The main screen as the splash opens it. */
    private static MyMainActivity openMain() {
        // laterStart makes the preferences look like an accepted, already-seen start; the intent
        // only names the activity and carries no extras.
        laterStart();
        return Robolectric.buildActivity(MyMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMainActivity.class)).setup().get();
    }

    /** Taps a view a person can see: shown and with a size. */
    /** Checks that only the tab's fragment is shown in the container. */
    private static Fragment assertShown(MyMainActivity main, int tab) {
        // Advancing 100 ms lets posted fragment transactions and a frame run before the manager is
        // inspected.
        advance(100);
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment shown = fm.findFragmentByTag(TAGS[tab]);
        // isInstance is false for null, so a tab that was never added fails here with its tag as
        // the message instead of a NullPointerException on the next line.
        assertTrue(TAGS[tab], FRAGMENTS[tab].isInstance(shown));
        assertTrue(TAGS[tab] + " shown", shown.isAdded() && !shown.isHidden());
        // The fragment's root view must sit directly in the container, not merely be attached
        // somewhere.
        assertSame(main.findViewById(R.id.container), shown.getView().getParent());
        for (int i = 0; i < TAGS.length; i++) {
            Fragment other = fm.findFragmentByTag(TAGS[i]);
            // Tabs whose fragment has not been created yet are null and skipped; only existing
            // ones must be hidden.
            if (i != tab && other != null) {
                assertTrue(TAGS[i] + " hidden", other.isHidden());
            }
        }
        return shown;
    }

    @Test
    public void fiveTabsEachShowTheirFragment() {
        MyMainActivity main = openMain();
        int[] tabs = {R.id.tab_1, R.id.tab_2, R.id.short_btn, R.id.tab_3, R.id.tab_4};
        // Index 2 (short_btn) has no name, so its text and colours are not checked.
        String[] names = {"首页", "平台", null, "服务", "我的"};
        int selected = main.getResources().getColor(R.color.colorTabColor);
        // Two reference colours: one for the selected tab and one for the rest.
        int unselected = main.getResources().getColor(R.color.multiStateButtonDisabled);

        Fragment home = assertShown(main, 0);
        assertEquals(selected, ((TextView) main.findViewById(R.id.tab_1)).getCurrentTextColor());
        for (int tab = 1; tab < tabs.length; tab++) {
            tap(main.findViewById(tabs[tab]));
            assertShown(main, tab);
            if (names[tab] != null) {
                TextView t = main.findViewById(tabs[tab]);
                assertEquals(names[tab], t.getText().toString());
                assertEquals(selected, t.getCurrentTextColor());
                // After each named tab is tapped, tab_1 must have switched to the unselected
                // colour.
                assertEquals(unselected, ((TextView) main.findViewById(R.id.tab_1)).getCurrentTextColor());
            }
        }
        // Back on the first tab: the same fragment is shown again, not a new one.
        tap(main.findViewById(R.id.tab_1));
        // assertSame proves the home fragment instance is reused when the tab comes back, not
        // rebuilt.
        assertSame(home, assertShown(main, 0));
    }

    /** The tab a login expiry is told to: the shown one, after a tab change and after another screen. */
    @Test
    public void theShownTabIsTheActiveOneAfterATabChangeAndAnotherScreen() throws Exception {
        laterStart();
        // A controller is kept, unlike openMain, so the lifecycle can be stepped later.
        ActivityController<MyMainActivity> c = Robolectric.buildActivity(MyMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMainActivity.class)).setup();
        assertShown(c.get(), 0);
        tap(c.get().findViewById(R.id.tab_4));
        Fragment mine = assertShown(c.get(), 4);
        // activeFragment is a private static WeakReference on UserManager; get(null) reads the
        // static value.
        Field active = UserManager.class.getDeclaredField("activeFragment");
        active.setAccessible(true);
        assertSame(mine, ((WeakReference<?>) active.get(null)).get());
        // Pause, stop, restart, start and resume mimic leaving for another screen and coming back;
        // the reference must still point at the MineFragment, which still reports itself as
        // showing.
        c.pause().stop().restart().start().resume();
        assertSame(mine, ((WeakReference<?>) active.get(null)).get());
        assertTrue(((MineFragment) mine).isThisShowing());
    }

    @Test
    public void theSearchIconInTheHomeTitleOpensTheSearch() {
        MyMainActivity main = openMain();
        // The home fragment needs a frame before the search icon exists and has a size.
        advance(100);
        tap(main.findViewById(R.id.home_search_iv));
        Intent next;
        // The empty loop body drains intents the home tab started on its own until one targets
        // SearchActivity; if the queue runs out first, next is null and the assertion fails.
        while ((next = nextScreen(main)) != null && !SearchActivity.class.getName().equals(next.getComponent().getClassName())) {
            // what the home tab opened on its own
        }
        assertNotNull("the search screen", next);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MyMainActivity main = openMain();

        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The toast shadow is reset so the next check sees only a toast shown by the next press.
        ShadowToast.reset();

        // The app times the presses with System.currentTimeMillis(), the real clock here.
        Thread.sleep(2100);
        main.onBackPressed();
        assertEquals("a press more than 2 s later asks again", "再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        ShadowToast.reset();

        // This third press comes within two seconds of the second, so it exits with status 0 and
        // shows no toast; finish and killProcess happen before the exit throws.
        Integer status = exitStatusOf(main::onBackPressed);

        assertEquals(Integer.valueOf(0), status);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
