/*
 * Drives the Mine tab of the main screen signed out and signed in. Setup opens the fifth tab,
 * takes the fragment's view and drains any screens started earlier. A helper then taps each row
 * and takes the next screen started for a result. Signed out, the gated rows open login while the
 * others open their screens. After a login and a RESULT_OK delivered to the main screen, the
 * header, unread bell and anchor rows update and the gated rows open their real screens.
 */
package com.tornerex.pingchang.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.EarnIntegralActivity;
import com.tornerex.pingchang.ui.activities.HelpCenterActivity;
import com.tornerex.pingchang.ui.activities.IntegralStoreActivity;
import com.tornerex.pingchang.ui.activities.InvitationCodeActivity;
import com.tornerex.pingchang.ui.activities.LiveBroadcastActivity;
import com.tornerex.pingchang.ui.activities.HistoriesActivity;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.activities.MineSettingActivity;
import com.tornerex.pingchang.ui.activities.MyAnchorDyActivity;
import com.tornerex.pingchang.ui.activities.MyCollectionActivity;
import com.tornerex.pingchang.ui.activities.MyMessageCenterActivity;
import com.tornerex.pingchang.ui.activities.MyPageActivity;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.activities.MySubscribeActivity;
import com.tornerex.pingchang.ui.activities.ShareAnchorActivity;
import com.tornerex.pingchang.ui.activities.SignInActivity;
import com.tornerex.pingchang.ui.activities.UserInfoActivity;
import com.tornerex.pingchang.ui.fragment.MineFragment;
import com.tornerex.pingchang.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The Mine tab's header, unread bell, rows (gated ones ask for login), customer phone, help centre and anchor rows. */
public class MineTabTest extends AppTestBase {

    /** Leaves no user behind for the next test class (the user is kept in memory across a run). */
    @After
    public void logOutAfter() {
        AppTestBase.signOut();
        // The controller is kept in a field so each test's main screen is torn down through its
        // lifecycle.
        controller.pause().stop().destroy();
    }

    private ActivityController<MyMainActivity> controller;
    private MyMainActivity main;
    /**
     * The Mine fragment's root view, which all row lookups search.
     */
    private View mine;

    /** The main screen's fifth tab "我的". */
    @Before
    public void openTheMineTab() {
        AppTestBase.signOut();
        controller = Robolectric.buildActivity(MyMainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tab_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by the tag the main screen gives it.
        mine = main.getSupportFragmentManager().findFragmentByTag("MineFragment").getView();
        // Draining the queue of started screens leaves only those the rows open afterwards.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the home tab opened on its own
        }
    }

    /** Taps a view a person can see: shown and with a size. */
    private ShadowActivity.IntentForResult clickRow(int id) {
        tap(mine.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the next screen started for a result, whose intent the caller can hand back
        // through receiveResult.
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        // The failure message names the row by its resource entry name, not its numeric id.
        assertNotNull("row " + main.getResources().getResourceEntryName(id) + " opened nothing", next);
        return next;
    }

    private void assertOpens(int id, Class<? extends Activity> screen) {
        assertEquals(main.getResources().getResourceEntryName(id), screen.getName(),
                clickRow(id).intent.getComponent().getClassName());
    }

    private static int drawableRes(ImageView view) {
        // Compares by the resource the drawable was created from, which tells which bell icon is
        // shown.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loggedOutItOffersLoginAndEachRowOpensItsScreen() {
        assertEquals("登录/注册", ((TextView) mine.findViewById(R.id.mine_username)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.to_sign_in).getVisibility());
        assertEquals(R.mipmap.mine_message_un, drawableRes((ImageView) mine.findViewById(R.id.message_center)));
        // Each of these seven rows sends a signed-out user to the login screen.
        for (int gated : new int[]{R.id.mine_username, R.id.mine_icon, R.id.message_center_layout, R.id.mine_points_layout,
                R.id.mine_integral_mall, R.id.mine_apply, R.id.mine_login_invitation_number}) {
            assertOpens(gated, LoginActivity.class);
        }
        assertOpens(R.id.mine_setting, MineSettingActivity.class);
        assertOpens(R.id.mine_login_collection, MyCollectionActivity.class);
        assertOpens(R.id.mine_login_history, HistoriesActivity.class);
        Intent subscribe = clickRow(R.id.mine_login_subscribe).intent;
        assertEquals(MySubscribeActivity.class.getName(), subscribe.getComponent().getClassName());
        // The subscribe screen is opened with an "ex_type" extra of 2; -1 would mean the extra is
        // missing.
        assertEquals(2, subscribe.getIntExtra("ex_type", -1));

        Intent help = clickRow(R.id.mine_help_center).intent;
        assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
        HelpCenterActivity helpCenter = Robolectric.buildActivity(HelpCenterActivity.class, help).setup().get();
        assertTrue(((TextView) helpCenter.findViewById(R.id.help_center_content)).getText().length() > 0);

        // the customer phone: a confirm dialog, then the dialer with the number
        tap(mine.findViewById(R.id.mine_telephone_ll));
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog is found under the tag the fragment uses and accepted through its
        // sure button.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.SHOW_TAG);
        dialog.getDialog().findViewById(R.id.dia_show_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialer receives a tel: URI built from the number in the string resources.
        assertEquals("tel:" + main.getString(R.string.mine_telephone_number), dial.getData().toString());
    }

    @Test
    public void afterLoginItShowsTheUserAndTheUnreadBell() throws Exception {
        // The intent is kept so the login result can be delivered back to the main screen.
        ShadowActivity.IntentForResult toLogin = clickRow(R.id.mine_username);
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        // 13800000001 has unread messages on the backend
        AppTestBase.login("13800000001");
        shadowOf(main).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        final ImageView bell = (ImageView) mine.findViewById(R.id.message_center);
        // The bell switches to the unread icon once the unread count arrives from the backend,
        // hence the wait.
        waitFor("the unread bell", () -> drawableRes(bell) == R.mipmap.mine_message);
        assertEquals("平昌网友", ((TextView) mine.findViewById(R.id.mine_username)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.to_sign_in).getVisibility());
        assertFalse("no anchor rows for a reader", mine.findViewById(R.id.mine_living).isShown());
        // The avatar is checked through the model given to the image loader for the icon, which
        // must end with the user's avatar path.
        String avatar = String.valueOf(UserSession.glideModel((ImageView) mine.findViewById(R.id.mine_icon)));
        assertTrue(avatar, avatar.endsWith(UserManager.getInstance().getUser().getAvatar()));

        // Signed in, the same rows that led to login now open their own screens.
        assertOpens(R.id.mine_username, UserInfoActivity.class);
        assertOpens(R.id.message_center_layout, MyMessageCenterActivity.class);
        assertOpens(R.id.to_sign_in, SignInActivity.class);
        assertOpens(R.id.mine_points_layout, EarnIntegralActivity.class);
        assertOpens(R.id.mine_integral_mall, IntegralStoreActivity.class);
        assertOpens(R.id.mine_apply, MyPageActivity.class);
        assertOpens(R.id.mine_login_invitation_number, InvitationCodeActivity.class);
    }

    @Test
    public void anAnchorWhoLogsInReachesTheAnchorRows() {
        // The anchor rows are hidden while signed out.
        assertFalse(mine.findViewById(R.id.mine_anchor_lay).isShown());
        ShadowActivity.IntentForResult toLogin = clickRow(R.id.mine_username);
        AppTestBase.login("13800000002"); // 李晓, user type 3
        shadowOf(main).receiveResult(toLogin.intent, Activity.RESULT_OK, null);
        // The anchor rows appear only after the refresh that follows the login result.
        waitFor("the anchor rows", () -> mine.findViewById(R.id.mine_living).isShown());
        assertOpens(R.id.mine_living, LiveBroadcastActivity.class);
        assertOpens(R.id.mine_share_anchor, ShareAnchorActivity.class);
        assertOpens(R.id.mine_anchor_edit, MyAnchorDyActivity.class);
    }
}
