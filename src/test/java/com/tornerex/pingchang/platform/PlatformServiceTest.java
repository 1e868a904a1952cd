/*
 * Robolectric tests of the 服务 tab, which host ServiceFragment in a bare FragmentActivity and read
 * what it shows against data served by the test backend behind `server`. screen, clickable and
 * find lay out the view tree and search it for visible texts, using layout, texts and idle from
 * PlatformAppealTest. Each test first polls with waitFor until the asynchronous loads have filled
 * the screen, then clicks and checks the intent captured by the activity's shadow. The last test
 * points AMapSettings.SETTINGS_PROPERTY at a temporary properties file, and the @After method
 * clears that property so later tests run with the default location and weather.
 */
package com.tornerex.pingchang.platform;

import static com.tornerex.pingchang.platform.PlatformAppealTest.idle;
import static com.tornerex.pingchang.platform.PlatformAppealTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.location.AMapSettings;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.H5NormalActivity;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.activities.NewH5Activity;
import com.tornerex.pingchang.ui.fragment.ServiceFragment;
import com.tornerex.pingchang.utils.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The Service tab shows location and weather, the service columns and the recently used services; a service opens its page. */
public class PlatformServiceTest extends AppTestBase {

    /** The 服务 tab as MyMainActivity shows it, in a plain host. */
    static FragmentActivity serviceTab() {
        // setup() takes the host through create, start and resume, so the fragment added next is
        // brought up to the resumed state with it.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously; the tag "ServiceFragment" is how the
        // hide/show test finds it again.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ServiceFragment(), "ServiceFragment")
                .commitNow();
        idle();
        return main;
    }

    /**
     * Lays the content out first so the texts gathered match the current state of the
     * asynchronously filled views.
     */
    static String screen(Activity a) {
        View v = a.findViewById(android.R.id.content);
        PlatformAppealTest.layout(v);
        return texts(v);
    }

    /** The clickable view around the text shown. */
    static View clickable(View root, String text) {
        // Layout comes first because find only accepts views for which isShown() is true.
        PlatformAppealTest.layout(root);
        TextView t = find(root, text);
        View v = t;
        // Walks up from the matched TextView to the nearest ancestor with a click listener, since
        // rows often handle clicks on a container rather than on the label. If find returned null,
        // v starts as null and the AssertionError below reports the text.
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("nothing to click around " + text);
        }
        return v;
    }

    /**
     * Depth-first search in child order that returns the first shown TextView whose text equals
     * the argument exactly; partial matches never count.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @After
    public void defaultSettings() {
        // Without this, the settings file written by the fallback test would keep steering the
        // location and weather of every later test in the same JVM.
        System.clearProperty(AMapSettings.SETTINGS_PROPERTY);
    }

    @Test
    public void serviceTabShowsWeatherAndOpensServices() {
        // Clearing the user makes this part run logged out, which is what sends the first 下载客户端
        // click to LoginActivity further down.
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), null);
        final FragmentActivity main = serviceTab();
        // All three texts are awaited together because location, weather and the service list
        // arrive separately.
        waitFor("location and weather", () -> screen(main).contains("巴中市平昌县") && screen(main).contains("多云")
                && screen(main).contains("公交查询"));
        assertTrue(screen(main).contains("18"));
        assertTrue(screen(main).contains("65%"));

        clickable(main.findViewById(android.R.id.content), "公交查询").performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each later call
        // sees only activities started after this one.
        Intent h5 = shadowOf(main).getNextStartedActivity();
        assertEquals(H5NormalActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://files.example/service/bus.html", h5.getStringExtra("ex_html"));
        // The page is built from the captured intent to check that ex_html actually reaches the
        // WebView; startsWith tolerates anything the page appends to the address.
        Activity page = Robolectric.buildActivity(H5NormalActivity.class, h5).setup().get();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView_h5)).getLastLoadedUrl().startsWith("http://files.example/service/bus.html"));

        // A fresh tab instance must show the bus service under recently used, so the click above
        // has to have recorded it somewhere that outlives the first fragment.
        final FragmentActivity again = serviceTab();
        assertEquals(View.VISIBLE, again.findViewById(R.id.recently_used_layout).getVisibility());
        assertTrue(texts(again.findViewById(R.id.recently_used_list)).contains("公交查询"));

        // Polled with its own layout pass because the service columns fill in after the
        // recently-used list.
        waitFor("services listed", () -> {
            PlatformAppealTest.layout(again.findViewById(android.R.id.content));
            return find(again.findViewById(android.R.id.content), "下载客户端") != null;
        });
        clickable(again.findViewById(android.R.id.content), "下载客户端").performClick();
        // Logged out, the same service leads to login. After login("13800000001") the identical
        // click opens NewH5Activity, which shows that the choice depends on the login state at
        // click time.
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        AppTestBase.login("13800000001");
        clickable(again.findViewById(android.R.id.content), "下载客户端").performClick();
        Intent login = shadowOf(again).getNextStartedActivity();
        assertEquals(NewH5Activity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void servicesChangedOnTheServerShowWhenTheTabIsShownAgain() {
        final FragmentActivity main = serviceTab();
        waitFor("services listed", () -> screen(main).contains("公交查询"));
        // Adds an entry to the stored 便民服务 serviceData array. The finally block removes it again,
        // so the stored data is left as the other tests expect.
        com.google.gson.JsonObject added = new com.google.gson.JsonObject();
        added.addProperty("commName", "办事大厅");
        added.addProperty("commNote", "网上办事");
        added.addProperty("commIcon", "media/img/s-bus.png");
        added.addProperty("commH5Url", "http://files.example/service/bus.html");
        com.google.gson.JsonArray data = server.store().find("services", "便民服务").getAsJsonArray("serviceData");
        data.add(added);
        try {
            android.support.v4.app.Fragment tab = main.getSupportFragmentManager().findFragmentByTag("ServiceFragment");
            // Hiding and then showing the same fragment instance is the trigger under test; the
            // new entry must appear without recreating the tab.
            main.getSupportFragmentManager().beginTransaction().hide(tab).commitNow();
            main.getSupportFragmentManager().beginTransaction().show(tab).commitNow();
            waitFor("the new service", () -> screen(main).contains("办事大厅"));
        } finally {
            data.remove(added);
        }
    }

    @Test
    public void noFixFallsBackToPingchangAndAnUnknownCityHasNoWeather() throws Exception {
        // Writes an empty location.province, so no fix is available, together with a weather entry
        // keyed by 平昌县 only.
        File settings = File.createTempFile("amap", ".properties");
        try (Writer w = new OutputStreamWriter(new FileOutputStream(settings), StandardCharsets.UTF_8)) {
            w.write("location.province=\nweather.平昌县=小雨,12,西北,≤3,90\n");
        }
        System.setProperty(AMapSettings.SETTINGS_PROPERTY, settings.getAbsolutePath());
        final FragmentActivity main = serviceTab();
        // With no fix, the tab must fall back to 四川省平昌县 and use that county's weather entry.
        waitFor("fallback", () -> screen(main).contains("四川省平昌县") && screen(main).contains("小雨"));

        // Rewrites the same file while the property still points at it. The location becomes
        // 达州市通川区, which has no weather entry.
        try (Writer w = new OutputStreamWriter(new FileOutputStream(settings), StandardCharsets.UTF_8)) {
            w.write("location.province=四川省\nlocation.city=达州市\nlocation.district=通川区\n");
        }
        // Resetting first means an older toast cannot satisfy the wait for 未获取到天气.
        ShadowToast.reset();
        final FragmentActivity other = serviceTab();
        waitFor("no weather", () -> "未获取到天气".equals(ShadowToast.getTextOfLatestToast()));
        // A missing weather entry still leaves the location text on the screen.
        assertTrue(screen(other).contains("达州市通川区"));
    }
}
