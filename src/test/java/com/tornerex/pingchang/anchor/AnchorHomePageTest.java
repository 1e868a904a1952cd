/*
 * Reaches an anchor's home page the way a user does, through SearchActivity: openFromSearch types
 * a name, presses Enter, taps the first result and returns the intent that tap started, and the
 * test builds the home page from it. Checks read the home adapter's mixed rows through items, sort
 * them by bean type (anchor file, programme, news, post), then tap row views through holderAt and
 * inspect the intents the shadow activity recorded. A separate test builds the two adapters
 * directly and checks the RecyclerView notices they send when rows are appended.
 */
package com.tornerex.pingchang.anchor;

import static com.tornerex.pingchang.search.SearchJobTest.holderAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.search.SearchJobTest;
import com.tornerex.pingchang.beans.ADynamicsItem;
import com.tornerex.pingchang.beans.AFileItem;
import com.tornerex.pingchang.beans.FProgramme;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.activities.AnchorHomePageActivity;
import com.tornerex.pingchang.ui.activities.AnchorRelateNewsActivity;
import com.tornerex.pingchang.ui.activities.CommentDetailActivity;
import com.tornerex.pingchang.ui.activities.SearchActivity;
import com.tornerex.pingchang.ui.activities.VideoPlayActivity;
import com.tornerex.pingchang.ui.adapter.AnchorHomePageAdapter;
import com.tornerex.pingchang.ui.adapter.AnchorRelateNewsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An anchor's home page, opened from a search result: the anchor, programmes, related news with "more", and the posts. */
public class AnchorHomePageTest extends AppTestBase {

    @Before
    public void clicksOn() {
        // Enables clicks before each test; later taps call it again.
        SearchJobTest.clicksEnabled();
    }

    @Test
    public void homePageShowsAnchorProgrammesNewsAndPostsWithLikeCommentAndVideo() {
        AppTestBase.login(AnchorSession.READER_PHONE);
        AnchorHomePageActivity a = Robolectric.buildActivity(AnchorHomePageActivity.class, openFromSearch("李晓")).setup().get();
        RecyclerView rv = a.findViewById(R.id.anchor_home_page_list);
        waitFor("posts", () -> rv.getAdapter() != null && items(rv).stream().anyMatch(o -> o instanceof ADynamicsItem));
        List<Object> items = items(rv);
        // Row 0 is the anchor's own file.
        assertEquals("李晓", ((AFileItem) items.get(0)).getAnchorName());
        assertTrue(items.stream().anyMatch(o -> o instanceof FProgramme && "平昌之声".equals(((FProgramme) o).getProgramTitle())));
        List<NewsItem> news = new ArrayList<>();
        List<ADynamicsItem> posts = new ArrayList<>();
        for (Object o : items) {
            if (o instanceof NewsItem) {
                news.add((NewsItem) o);
            } else if (o instanceof ADynamicsItem) {
                posts.add((ADynamicsItem) o);
            }
        }
        assertEquals(5, news.size()); // five of the anchor's six news, the last with "more"
        // Posts are expected to start with D1, and every post on this page must belong to anchor
        // A1.
        assertEquals("D1", posts.get(0).getDynamicId());
        for (ADynamicsItem p : posts) {
            assertEquals("A1", p.getAnchorId());
        }

        int d1 = items.indexOf(posts.get(0));
        // The like goes to the backend; the bean's attitudesStatus turns true once the answer is
        // in, and the count then reads 13 in the bean and on the button alike.
        holderAt(rv, d1).findViewById(R.id.tv_anchor_up).performClick();
        waitFor("liked", () -> posts.get(0).getAttitudesStatus());
        assertEquals(13, posts.get(0).getAttitudesCount());
        assertEquals("13", ((TextView) holderAt(rv, d1).findViewById(R.id.tv_anchor_up)).getText().toString());

        holderAt(rv, d1).findViewById(R.id.tv_anchor_comment).performClick();
        Intent comments = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), comments.getComponent().getClassName());
        // The post travels serialized in ex_data, so the comment screen gets the same dynamicId.
        assertEquals("D1", ((ADynamicsItem) comments.getSerializableExtra("ex_data")).getDynamicId());
        // 3 is the comment type this page passes for a post's comments.
        assertEquals(3, comments.getIntExtra("ex_comment_type", 0));

        // news.get(4) is the fifth and last news row shown, the one carrying the more link.
        holderAt(rv, items.indexOf(news.get(4))).findViewById(R.id.tv_anchor_news_more).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(AnchorRelateNewsActivity.class.getName(), more.getComponent().getClassName());
        AnchorRelateNewsActivity r = Robolectric.buildActivity(AnchorRelateNewsActivity.class, more).setup().get();
        RecyclerView related = r.findViewById(R.id.can_content_view);
        // The related-news screen lists all six of the anchor's news, one more than the home page
        // shows.
        waitFor("related news", () -> related.getAdapter() != null && related.getAdapter().getItemCount() == 6);

        // another anchor's post with a video plays it
        AnchorHomePageActivity b = Robolectric.buildActivity(AnchorHomePageActivity.class, openFromSearch("王林")).setup().get();
        RecyclerView rvB = b.findViewById(R.id.anchor_home_page_list);
        waitFor("posts", () -> rvB.getAdapter() != null && items(rvB).stream().anyMatch(o -> o instanceof ADynamicsItem));
        // Index of the second anchor's first post row; it stays -1 if that anchor has no posts.
        int d2 = -1;
        for (int i = 0; i < items(rvB).size(); i++) {
            if (items(rvB).get(i) instanceof ADynamicsItem) {
                d2 = i;
                break;
            }
        }
        holderAt(rvB, d2).findViewById(R.id.item_anchor_home_dynamics_video_play).performClick();
        Intent play = shadowOf(b).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // ex_url carries the video address of the post from the store.
        assertEquals("http://files.example/media/video/d2.mp4", play.getStringExtra("ex_url"));
    }

    /** The intent the anchor row of a search for the anchor's name builds. */
    static Intent openFromSearch(String name) {
        // A fresh search screen for each call, so a result from an earlier search cannot be tapped
        // by mistake.
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) s.findViewById(R.id.search_key_ct)).setText(name);
        // Only the key-down event is sent, and that is enough to start the search.
        s.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView results = s.findViewById(R.id.can_content_view);
        waitFor("anchor row", () -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        // The anchor's row is expected at index 0 of the results.
        holderAt(results, 0).performClick();
        Intent open = shadowOf(s).getNextStartedActivity();
        assertEquals(AnchorHomePageActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    static List<Object> items(RecyclerView rv) {
        // Copies the adapter's list, so rows a test has read stay put if the adapter changes its
        // data later.
        return new ArrayList<Object>(((BaseRecylerAdapter<?, ?>) rv.getAdapter()).getData());
    }

    @Test
    public void relatedNewsAndHomePageListsNotifyAppendedRowsAsInserted() {
        // With two rows present and one appended, the expected notices are an insert starting at 2
        // for one row, then a general change.
        AnchorRelateNewsAdapter related = new AnchorRelateNewsAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(new NewsItem(), new NewsItem()));
        Notices notices = Notices.of(related);
        related.addDatas(Arrays.asList(new NewsItem()));
        assertEquals(Arrays.asList("inserted 2+1", "changed"), notices.all);

        AnchorHomePageAdapter home = new AnchorHomePageAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(new NewsItem(), new NewsItem()));
        // The home adapter gets the same check with two rows appended, which gives 2+2.
        Notices homeNotices = Notices.of(home);
        home.addDatas(Arrays.asList(new NewsItem(), new NewsItem()));
        assertEquals(Arrays.asList("inserted 2+2", "changed"), homeNotices.all);
    }
}
