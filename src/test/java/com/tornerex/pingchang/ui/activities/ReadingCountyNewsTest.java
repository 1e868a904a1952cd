/*
 * Tests for county news and city-station news opened in the county detail screen, whether from a
 * list, from a push notification, or as a station item. open checks that the intent targets
 * CountyNewsDetailActivity, builds the screen, makes sure it did not finish itself, and waits
 * until the title and web view are set. After each test the station address is cleared and the
 * user signed out.
 */
package com.tornerex.pingchang.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.DialogFragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.beans.NewsItem;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** County / city-station news, opened from a list, from a push, and as a city-station item. */
public class ReadingCountyNewsTest extends AppTestBase {

    @After
    public void leaveStation() {
        Cache.getInstance().setChoosedCityStUrl("");
        AppTestBase.signOut();
    }

    static CountyNewsDetailActivity open(Intent intent) {
        // Fails early if the tap led to a different screen.
        assertEquals(CountyNewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        CountyNewsDetailActivity a = Robolectric.buildActivity(CountyNewsDetailActivity.class, intent).setup().get();
        // A screen that finishes during setup has turned the intent down, so the waits below would
        // never succeed.
        assertFalse("the screen refused the intent", a.isFinishing());
        waitFor("the detail", () -> a.newes_title.getText().length() > 0 && a.webView != null);
        return a;
    }

    @Test
    public void countyItemFromAList() {
        CountyNewsDetailActivity a = open(ReadingSupport.tap(ReadingSupport.item(server, "1019")));
        assertEquals("江口镇：小城镇建设见成效", a.newes_title.getText().toString());
        assertEquals("http://files.example/sctv/news/1019.html", shadowOf(a.webView).getLastLoadedUrl());
    }

    @Test
    public void countyItemFromAPush() {
        JsonObject extras = new JsonObject();
        // The notification's extras carry the whole item as JSON under this key.
        extras.addProperty("androidNotification extras key", new Gson().toJson(ReadingSupport.item(server, "1019")));
        int id = JPushInterface.deliverNotification(0, null, "江口镇：小城镇建设见成效", extras.toString());
        JPushInterface.openNotification(id);
        // Runs what opening the notification posted to the main looper, so the started activity is
        // queued before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The push's activity is started from the application context, so it is read there and not
        // from a screen.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        CountyNewsDetailActivity a = open(started);
        assertEquals("江口镇：小城镇建设见成效", a.newes_title.getText().toString());
    }

    @Test
    public void cityStationItemLoadsItsCommentsFromTheStation() {
        // logged in, so that the comment rows offer a reply
        AppTestBase.login("13800000003");
        Cache.getInstance().setChoosedCityStUrl("http://api.example:8083/api/city/bz");
        NewsItem item = ReadingSupport.item(server, "1030");
        item.setLuzhouShow(true);
        // Type 7 along with the luzhouShow flag is what sends this station item to the county
        // screen.
        item.setNewsType(7);
        CountyNewsDetailActivity a = open(ReadingSupport.tap(item));
        assertEquals("巴中：光雾山红叶节开幕", a.newes_title.getText().toString());
        waitFor("the station's comment count", () -> "1".equals(a.comment_number.getText().toString()));

        // replying to the station's comment is closed too, and nothing is posted
        int comments = server.store().select("comments", null).size();
        // scrolled down to the comments, the top picture folds away
        ((AppBarLayout) a.findViewById(R.id.app_bar)).setExpanded(false, false);
        // tap presses the reply button in the first comment row.
        tap(ReadingSupport.row(a.comment_list, 0).findViewById(R.id.item_comment_reply));
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dia_comment_fragment");
        ReadingCommentsTest.send(d, "同去看红叶");
        // The refusal text is a fixed string here, not a resource.
        assertEquals("暂时不能评论", ShadowToast.getTextOfLatestToast());
        assertEquals(comments, server.store().select("comments", null).size());
    }
}
