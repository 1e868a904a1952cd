/*
 * Drives the review screen from an anchor's home page under Robolectric. The home page is built
 * from extras, and its first AnchorColumnHolder row is found once rows bind. The row's click
 * produces an intent, which is replayed into a ReviewActivity. On that screen the test checks the
 * header, a first page of ten episodes and a second page that brings the total to twelve. A
 * further load-more must add nothing, and a tap on the header must start a news detail screen.
 */
package com.tornerex.pingchang.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.AnchorHomePageActivity;
import com.tornerex.pingchang.ui.activities.NewesDetailActivity;
import com.tornerex.pingchang.ui.activities.ReviewActivity;
import com.tornerex.pingchang.ui.adapter.holder.AnchorColumnHolder;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A programme's review list (header and paged episodes), opened from the anchor's home page. */
public class ReviewTest extends AppTestBase {

    @Test
    public void programmeRowOpensHeaderAndPagedEpisodes() {
        Intent home = new Intent().putExtra("ex_url", "sctv/anchor/A2.json").putExtra("ex_title", "王林").putExtra("ex_id", "A2");
        AnchorHomePageActivity anchor = Robolectric.buildActivity(AnchorHomePageActivity.class, home).setup().get();
        final RecyclerView rows = anchor.findViewById(R.id.anchor_home_page_list);
        // A one-slot array lets the lambda hand the found holder back out, because a lambda can
        // only capture effectively final locals.
        final AnchorColumnHolder[] programme = new AnchorColumnHolder[1];
        waitFor("programme row", () -> {
            if (rows.getAdapter() == null) {
                return false;
            }
            // Holders are bound only after a measure and layout pass, so without this call
            // findViewHolderForAdapterPosition returns null for every position and the wait never
            // ends.
            VideoHome.layout(rows);
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
                if (h instanceof AnchorColumnHolder) {
                    programme[0] = (AnchorColumnHolder) h;
                    return true;
                }
            }
            return false;
        });
        programme[0].itemView.performClick();
        Intent intent = shadowOf(anchor).getNextStartedActivity();
        // The started activity is read from the shadow rather than launched, so the test builds
        // the review screen itself from this same intent below.
        assertEquals(ReviewActivity.class.getName(), intent.getComponent().getClassName());
        // The programme's json path travels in ex_id, not ex_url, and ReviewActivity receives
        // exactly this intent.
        assertEquals("sctv/anchor/prog/AP2.json", intent.getStringExtra("ex_id"));

        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        final TextView title = review.findViewById(R.id.item_anchor_column_title);
        final RecyclerView episodes = review.findViewById(R.id.review_list);
        // Ten rows mark a full first page; the header's total of 12 leaves two for the second
        // page.
        waitFor("first page", () -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() == 10);
        assertEquals("平昌话说", title.getText().toString());
        assertEquals("总12期|播放860次", ((TextView) review.findViewById(R.id.item_anchor_column_playTime)).getText().toString());
        // Called directly, as the list's load-more would call it.
        review.onLoadMore();
        waitFor("second page", () -> episodes.getAdapter().getItemCount() == 12);
        // No third page is asked for.
        review.onLoadMore();
        // Twelve already equals the total, so this load-more must leave the count unchanged; it is
        // checked at once, with no wait.
        assertEquals(12, episodes.getAdapter().getItemCount());

        // The header row, not an episode row, is tapped; it is expected to open the programme's
        // news detail at a fixed json path.
        review.findViewById(R.id.item_anchor_column_ll).performClick();
        Intent news = shadowOf(review).getNextStartedActivity();
        assertNotNull(news);
        assertEquals(NewesDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("sctv/news/1015.json", news.getStringExtra("ex_url"));
    }
}
