/*
 * Opens topic pages the way a tap in a list does. open() builds the NewsItem from the store and
 * runs it through SkipUtil via ReadingSupport.tap. It then asserts that the started intent targets
 * TopicDetailActivity and builds that activity from the intent. Topic 1020 is expected to show
 * tabbed sub-topic pages, and topic 1021 a plain news list.
 */
package com.tornerex.pingchang.ui.activities;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Store;

/** A topic opened from a list, with and without sub-topic tabs. */
public class ReadingTopicTest extends AppTestBase {

    static TopicDetailActivity open(String newsId) {
        Intent intent = ReadingSupport.tap(ReadingSupport.item(server, newsId));
        assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
    }

    @Test
    public void topicWithSubTopicsShowsTabs() throws Exception {
        // One comment stored under the topic's business id T1 gives the count label "1" that a
        // later wait expects.
        JsonObject c = new JsonObject();
        c.addProperty("commentId", "tc1");
        c.addProperty("userId", "10003");
        c.addProperty("nickName", "江口居民");
        c.addProperty("comment", "文旅大会办得好");
        c.addProperty("pubTime", Store.now());
        c.addProperty("_busId", "T1");
        server.store().add("comments", c);
        TopicDetailActivity a = open("1020");
        waitFor("the tabs", () -> a.topicContentViewPager.getAdapter() != null);
        assertEquals(View.VISIBLE, a.subLayout.getVisibility());
        // Three pages; the titles of the pages at index 1 and 2 are checked.
        assertEquals(3, a.topicContentViewPager.getAdapter().getCount());
        assertEquals("大会现场", a.topicContentViewPager.getAdapter().getPageTitle(1).toString());
        assertEquals("项目签约", a.topicContentViewPager.getAdapter().getPageTitle(2).toString());

        // back from the topic's comment list the page is loaded again, with the same tabs
        waitFor("the comment count", () -> "1".equals(a.comment_number.getText().toString()));
        ReadingSupport.click(a.comment_number);
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), list.getComponent().getClassName());
        // RESULT_OK from the comment list is handed back to the topic screen. The loop then idles
        // the main looper every 20 ms for 1.5 seconds of real time, so responses from other
        // threads can post their results. The page count is therefore checked after the reload has
        // settled.
        shadowOf(a).receiveResult(list, Activity.RESULT_OK, null);
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(3, a.topicContentViewPager.getAdapter().getCount());
    }

    @Test
    public void topicWithoutSubTopicsShowsItsNews() {
        TopicDetailActivity a = open("1021");
        waitFor("the list", () -> a.topic_list.getAdapter() != null && a.topic_list.getAdapter().getItemCount() > 1);
        // Without sub-topics, the tab area is gone and the refresh layout that holds the list is
        // visible.
        assertEquals(View.GONE, a.subLayout.getVisibility());
        assertEquals(View.VISIBLE, a.refreshLayout.getVisibility());
    }
}
