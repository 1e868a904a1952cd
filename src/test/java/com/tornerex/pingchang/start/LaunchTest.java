/*
 * These tests drive the launcher activity on a first start (default preferences) and on an
 * upgrade, working through the agreement dialog that is found in the splash's support fragment
 * manager. Each test waits with runUntil until the dialog shows, then clicks its buttons or its
 * links and reads the started intents through nextScreen. Accepting fills the banner with five
 * guide pages, and a tap on the last page opens MyMainActivity, which saves the start preferences.
 * Declining is checked through exitStatusOf, which turns System.exit into an exception so the JVM
 * keeps running.
 */
package com.tornerex.pingchang.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.activities.SplashActivity;
import com.tornerex.pingchang.ui.activities.UserAgreementActivity;
import com.tornerex.pingchang.ui.dialog.UserAgreementDiaFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** The first start asks for the agreement, shows the guide pages and leaves from the last one to the main screen. */
public class LaunchTest extends StartTestBase {

    /**
     * Polls up to 200 rounds of 100 ms of clock until a UserAgreementDiaFragment is attached and
     * its dialog is showing, otherwise failing with "did not happen: the agreement dialog". The
     * fragment is looked up again afterwards because the condition lambda can only return a
     * boolean.
     */
    private static UserAgreementDiaFragment agreement(Activity splash) {
        runUntil("the agreement dialog", () -> {
            UserAgreementDiaFragment f = agreementOrNull(splash);
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        return agreementOrNull(splash);
    }

    /**
     * Scans the splash's support fragments in order and returns the first
     * UserAgreementDiaFragment, or null if none is attached yet; the cast throws
     * ClassCastException for an activity that is not a FragmentActivity.
     */
    private static UserAgreementDiaFragment agreementOrNull(Activity splash) {
        for (android.support.v4.app.Fragment f : ((FragmentActivity) splash).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserAgreementDiaFragment) {
                return (UserAgreementDiaFragment) f;
            }
        }
        return null;
    }

    @Test
    public void acceptShowsTheGuideAndItsLastPageOpensTheMainScreen() throws Exception {
        Activity splash = launch().get();
        assertTrue(splash instanceof SplashActivity);
        UserAgreementDiaFragment dialog = agreement(splash);
        TextView content = dialog.getDialog().findViewById(R.id.content);
        assertTrue(content.getText().toString().contains("《用户协议》"));

        // Clicking the confirm button is the acceptance; the guide is only loaded after it.
        dialog.getDialog().findViewById(R.id.dia_show_sure).performClick();
        ConvenientBanner<?> banner = splash.findViewById(R.id.splash_images);
        // The banner's first child is taken to be its ViewPager, and the wait ends once its
        // adapter reports 5 guide pages.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        runUntil("the guide pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.act_aplash_ad).getVisibility());
        // The ad container is reused for the guide, but the countdown row is hidden, so nothing
        // times the guide out.
        assertEquals("the guide has no countdown", View.GONE, splash.findViewById(R.id.rl_time).getVisibility());

        // A tap on a page before the last does not leave, and the guide does not turn by itself.
        shownPage(banner).performClick();
        // Ten seconds of clock with no started intent and page 0 still current shows there is no
        // auto-turn and no timed exit.
        advance(10000);
        assertNull(nextScreen(splash));
        assertEquals(0, pager.getCurrentItem());

        // Item 4 is the last of the five pages (0 to 4); the second of clock lets the scroll
        // settle so shownPage finds the page whose left edge equals the pager's scrollX.
        pager.setCurrentItem(4);
        advance(1000);
        shownPage(banner).performClick();
        Intent main = nextScreen(splash);
        assertEquals(MyMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen marks the first start as done, so the next start is a later one.
        Robolectric.buildActivity(MyMainActivity.class, main).setup();
        // The default passed is true, so reading false proves that MyMainActivity wrote the key
        // during setup.
        assertEquals(false, SharedPreferencesUtil.getParam(splash, SplashActivity.START_KEY, true));
        // The default is 0, so reading 1 shows that a version value was stored.
        assertEquals(1, SharedPreferencesUtil.getParam(splash, SplashActivity.APP_VERSION_KEY, 0));
    }

    @Test
    public void declineEndsTheApp() throws Exception {
        Activity splash = launch().get();
        UserAgreementDiaFragment dialog = agreement(splash);
        View cancel = dialog.getDialog().findViewById(R.id.dia_show_cancel);

        // The cancel handler's System.exit becomes ExitCalled, so a status of 0 means exit(0) was
        // called; finish and killProcess must come before it in the handler, since the exception
        // stops everything after it.
        Integer status = exitStatusOf(cancel::performClick);

        assertEquals(Integer.valueOf(0), status);
        assertTrue(splash.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertNull(nextScreen(splash));
    }

    @Test
    public void agreementTextsOpenTheAgreementAndThePolicy() throws Exception {
        Activity splash = launch().get();
        TextView content = agreement(splash).getDialog().findViewById(R.id.content);
        // The test takes links[0] as the agreement and links[1] as the policy, and confirms each
        // one through the text it covers.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] titles = {"《用户协议》", "《隐私政策》"};
        for (int type = 0; type < 2; type++) {
            Spanned text = (Spanned) content.getText();
            assertEquals(titles[type], text.subSequence(text.getSpanStart(links[type]), text.getSpanEnd(links[type])).toString());
            // Calling onClick directly skips touch dispatch; the started intent carries rule_type
            // equal to the loop index, and the default -1 would expose a missing extra.
            links[type].onClick(content);
            Intent open = nextScreen(splash);
            assertEquals(UserAgreementActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(type, open.getIntExtra("rule_type", -1));

            // The page is built from the intent itself, so its body must match the string resource
            // for that rule_type.
            Activity page = Robolectric.buildActivity(UserAgreementActivity.class, open).setup().get();
            TextView body = page.findViewById(R.id.user_agreement_content);
            assertEquals(page.getString(type == 0 ? R.string.user_agreement_content : R.string.privacy_policy_content),
                    body.getText().toString());
        }
        // The dialog stays until the user answers it.
        assertTrue(agreementOrNull(splash).getDialog().isShowing());
        // Following either link neither dismisses the dialog nor finishes the splash.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void anUpgradeAsksForTheAgreementAgain() throws Exception {
        laterStart();
        // laterStart stores the current version, and overwriting it with 0 makes the stored
        // version differ, which the splash treats as an upgrade.
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), SplashActivity.APP_VERSION_KEY, 0);
        // A saved column list is planted so the test can check it gets cleared; the default "-"
        // tells an emptied value ("") apart from a removed key.
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), "column_list_id", "[{\"id\":\"1\"}]");

        Activity splash = launch().get();

        assertTrue(agreement(splash).getDialog().isShowing());
        assertEquals("the saved columns are cleared", "",
                SharedPreferencesUtil.getParam(splash, "column_list_id", "-"));
        assertNull(nextScreen(splash));
    }
}
