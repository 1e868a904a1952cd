/*
 * Checks the search history and empty-keyword rules through SearchActivity. A keyword is entered
 * by typing it into the box and sending an Enter key-down. A new activity instance is built each
 * time to see what history it loads. Seven searches with one repeat leave five shown, newest
 * first. The footer row clears them after the dialog's confirm. A blank keyword shows a toast and
 * changes neither results nor history.
 */
package com.tornerex.pingchang.search;

import static com.tornerex.pingchang.search.SearchJobTest.holderAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search rules: history keeps at most five keywords, newest first, without repeats, and can be cleared; an empty keyword is refused. */
public class SearchRulesTest extends AppTestBase {

    @Before
    public void clicksOn() {
        // ButterKnife's click flag is switched back on so that a click left pending by an earlier
        // test cannot swallow this test's first click.
        SearchJobTest.clicksEnabled();
    }

    @Test
    public void historyKeepsFiveNewestWithoutRepeatsAndClears() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // There are six distinct keywords, and the last entry repeats one of them. The repeat
        // moves to the front instead of being added twice, and the oldest keyword drops off,
        // leaving five.
        for (String k : new String[]{"旅游", "高速", "平昌", "春节", "防汛", "义诊", "平昌"}) {
            enter(a, k);
        }
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.search_history_list);
        assertEquals(Arrays.asList("平昌", "义诊", "防汛", "春节", "高速"), shown(history));

        // The list holds five keyword rows and then the footer, so position 5 is the footer that
        // asks to clear.
        holderAt(history, 5).performClick(); // the footer row: clear the history
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dia_history_ok).performClick();
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_noresult_cv).getVisibility());
        // A fresh page shows no history either, so the clearing reached the stored list and not
        // just the visible one.
        SearchActivity third = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.GONE, third.findViewById(R.id.search_history_list).getVisibility());
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // A keyword of only spaces counts as empty, so the input is trimmed before the check.
        enter(a, "   ");
        assertEquals("搜索关键词不能为空", ShadowToast.getTextOfLatestToast());
        // Idling the main looper lets any posted work run before the test checks that no result
        // list was set up.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, a.findViewById(R.id.layout_result).getVisibility());
        assertNull(((RecyclerView) a.findViewById(R.id.can_content_view)).getAdapter());
        assertEquals(View.GONE, a.findViewById(R.id.search_history_list).getVisibility());
        // The new page still shows the no-history view, so the blank keyword was not saved.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.search_noresult_cv).getVisibility());
    }

    private static void enter(SearchActivity a, String keyword) {
        ((EditText) a.findViewById(R.id.search_key_ct)).setText(keyword);
        // Only a key-down is sent. That alone is enough to start a search.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static List<String> shown(RecyclerView history) {
        List<String> keys = new ArrayList<>();
        int n = history.getAdapter().getItemCount();
        assertTrue(n > 0);
        // The loop stops one short of the count because the final row is the clear footer. This
        // relies on the list having at least one row, which the assertion above checks.
        for (int i = 0; i < n - 1; i++) { // the last row is the clear footer
            keys.add(((TextView) holderAt(history, i).findViewById(R.id.item_search_history)).getText().toString());
        }
        return keys;
    }
}
