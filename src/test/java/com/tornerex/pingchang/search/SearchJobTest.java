package com.tornerex.pingchang.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.AFileItem;
import com.tornerex.pingchang.beans.LiveItem;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.beans.TopicItem;
import com.tornerex.pingchang.ui.activities.MoreSearchActivity;
import com.tornerex.pingchang.ui.activities.NewesDetailActivity;
import com.tornerex.pingchang.ui.activities.SearchActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Search from the Home tab's search icon: hot words, mixed results paged by 10, "more" by kind, history. */
public class SearchJobTest extends AppTestBase {

    @Test
    public void searchShowsMixedResultsPagesMoreByKindAndKeepsHistory() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        RecyclerView hot = a.findViewById(R.id.search_hot_gl);
        waitFor("hot words", () -> hot.getAdapter() != null && hot.getAdapter().getItemCount() >= 4);

        ((EditText) a.findViewById(R.id.search_key_ct)).setText("平昌");
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView results = a.findViewById(R.id.can_content_view);
        waitFor("results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        BaseRecylerAdapter<?, ?> adapter = (BaseRecylerAdapter<?, ?>) results.getAdapter();
        // the first anchor and the first live (each with "more"), the topic, then a page of 10 news
        assertEquals(1 + 1 + 1 + 10, adapter.getItemCount());
        assertEquals("李晓", ((AFileItem) adapter.getItem(0)).getAnchorName());
        assertTrue(((AFileItem) adapter.getItem(0)).isHasMore());
        assertTrue(((LiveItem) adapter.getItem(1)).isHasMore());
        assertEquals("平昌县乡村振兴成果展专题", ((TopicItem) adapter.getItem(2)).getNewsTitle());
        for (int i = 3; i < 13; i++) {
            assertTrue(((NewsItem) adapter.getItem(i)).getNewsTitle().contains("平昌"));
        }
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_result).getVisibility());

        a.onLoadMore(); // what the refresh layout calls on a pull-up
        waitFor("page 2", () -> adapter.getItemCount() > 13);
        assertTrue(adapter.getItem(13) instanceof NewsItem);

        tap(holderAt(results, 0).findViewById(R.id.tv_tag_more));
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(MoreSearchActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("平昌", more.getStringExtra("ex_data"));
        assertEquals(4, more.getIntExtra("ex_type", 0));
        // holderAt laid the list out at full length; a frame lays it out at the window's size again, and tap scrolls
        // to the live row's 更多 as a person does.
        results.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        tap(results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_live_tag_more));
        assertEquals(3, shadowOf(a).getNextStartedActivity().getIntExtra("ex_type", 0));

        MoreSearchActivity m = Robolectric.buildActivity(MoreSearchActivity.class, more).setup().get();
        RecyclerView anchors = m.findViewById(R.id.can_content_view);
        waitFor("anchors", () -> anchors.getAdapter() != null && anchors.getAdapter().getItemCount() >= 2);
        assertEquals("王林", ((AFileItem) ((BaseRecylerAdapter<?, ?>) anchors.getAdapter()).getItem(1)).getAnchorName());

        holderAt(results, 3).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(NewesDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(((NewsItem) adapter.getItem(3)).getNewsUrl(), open.getStringExtra("ex_url"));

        // the keyword is kept: the next search screen lists it under history
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.search_history_list);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("平昌", ((TextView) holderAt(history, 0).findViewById(R.id.item_search_history)).getText().toString());
    }

    /** The kind menu, labelled with its first kind, searches again within the kind picked. */
    @Test
    public void kindMenuSearchesWithinThePickedKind() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.search_key_ct)).setText("平昌");
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView results = a.findViewById(R.id.can_content_view);
        waitFor("mixed results", () -> results.getAdapter() != null && results.getAdapter().getItemCount() > 1);

        TextView menu = a.findViewById(R.id.tv_type_menu);
        assertEquals("新闻", menu.getText().toString());
        assertTrue(menu.isShown() && menu.getWidth() > 0);
        menu.performClick();
        ListView kinds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_search_type_popup);
        shadowOf(Looper.getMainLooper()).idle();
        View anchorKind = kinds.getChildAt(3);
        assertEquals("主播", ((TextView) anchorKind).getText().toString());
        assertTrue(anchorKind.getWidth() > 0 && anchorKind.getHeight() > 0);
        kinds.performItemClick(anchorKind, 3, kinds.getItemIdAtPosition(3));
        waitFor("anchor results", () -> results.getAdapter().getItemCount() == 1);
        assertEquals("李晓", ((AFileItem) ((BaseRecylerAdapter<?, ?>) results.getAdapter()).getItem(0)).getAnchorName());
        assertEquals("主播", menu.getText().toString());
    }

    /**
     * ButterKnife's click handlers take one click per turn of the main looper through a static flag; a test that
     * ends right after a click leaves it off for the next test (whose looper is a new one), so each test starts with it on.
     */
    @Before
    public void clicksOn() {
        clicksEnabled();
    }

    public static void clicksEnabled() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The row view at pos, after laying the list out (the window gives it no size of its own here). */
    public static View holderAt(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        if (h == null) {
            throw new AssertionError("no row " + pos);
        }
        return h.itemView;
    }
}
