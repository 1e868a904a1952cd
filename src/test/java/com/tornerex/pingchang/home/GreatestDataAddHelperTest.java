/*
 * Exercises GreatestDataAddHelper without a screen. getAdapter creates the adapter; setUpDatas,
 * addOrSet24Datass, removeUpItem and cleanGreatestdata then change its data, and order reads the
 * sequence back from that same adapter after each step. Blocks are HomeListItems named by view
 * type and 24-hour items are NewsItems named by id, so each expected list shows where the helper
 * slotted every entry. The Robolectric runner supplies the application context the helper calls
 * need.
 */
package com.tornerex.pingchang.home;

import static org.junit.Assert.assertEquals;

import com.tornerex.pingchang.beans.HomeListItem;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.adapter.GreatestAdapter;
import com.tornerex.pingchang.ui.util.IListShowData;
import com.tornerex.pingchang.ui.utils.GreatestDataAddHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The 精选 block order: entry tiles go in above the live row, 24-hour items after the blocks; a fresh 24-hour list replaces only them. */
@RunWith(RobolectricTestRunner.class)
public class GreatestDataAddHelperTest {

    static HomeListItem block(int viewType) {
        HomeListItem b = new HomeListItem();
        b.setViewType(viewType);
        return b;
    }

    static NewsItem news(String id) {
        NewsItem n = new NewsItem();
        n.setNewsId(id);
        return n;
    }

    /**
     * Names each entry by its news id, or as block plus its view type, so the two kinds never
     * collide.
     */
    static List<String> order(GreatestAdapter a) {
        List<String> o = new ArrayList<>();
        for (IListShowData d : a.getData()) {
            o.add(d instanceof NewsItem ? ((NewsItem) d).getNewsId() : "block" + d.getDataViewType());
        }
        return o;
    }

    @Test
    public void blocksKeepTheirSlotsAbove24HourItems() {
        GreatestDataAddHelper helper = new GreatestDataAddHelper();
        GreatestAdapter adapter = helper.getAdapter(RuntimeEnvironment.getApplication(), null, null);
        helper.setUpDatas(RuntimeEnvironment.getApplication(), block(1), 1);
        helper.setUpDatas(RuntimeEnvironment.getApplication(), block(3), 3);
        helper.setUpDatas(RuntimeEnvironment.getApplication(), block(14), 14);
        // Added as 1, 3, 14, the blocks come out 1, 14, 3: block 14 goes in above block 3 although
        // it arrived later.
        assertEquals(Arrays.asList("block1", "block14", "block3"), order(adapter));

        helper.addOrSet24Datass(RuntimeEnvironment.getApplication(), Arrays.asList(news("a"), news("b")), true);
        // true replaces the 24-hour items and false appends, so a and b, then c, give a, b, c
        // after the blocks.
        helper.addOrSet24Datass(RuntimeEnvironment.getApplication(), Arrays.asList(news("c")), false);
        assertEquals(Arrays.asList("block1", "block14", "block3", "a", "b", "c"), order(adapter));

        helper.addOrSet24Datass(RuntimeEnvironment.getApplication(), Arrays.asList(news("d")), true);
        // A true call with d drops a, b and c but leaves all three blocks.
        assertEquals(Arrays.asList("block1", "block14", "block3", "d"), order(adapter));
    }

    @Test
    public void expressBlockOutlivesA24HourRefreshAndRemovalAndCleaningKeepOtherBlocksInPlace() {
        GreatestDataAddHelper helper = new GreatestDataAddHelper();
        GreatestAdapter adapter = helper.getAdapter(RuntimeEnvironment.getApplication(), null, null);
        helper.setUpDatas(RuntimeEnvironment.getApplication(), block(2), 2);
        helper.setUpDatas(RuntimeEnvironment.getApplication(), block(3), 3);
        helper.addOrSet24Datass(RuntimeEnvironment.getApplication(), Arrays.asList(news("a"), news("b")), true);
        assertEquals(Arrays.asList("block2", "block3", "a", "b"), order(adapter));

        // the express row goes; a fresh live row then replaces the old one, not a 24-hour item
        helper.removeUpItem(2);
        // Adding block 3 again replaces the existing one, so a single block 3 stays and both news
        // items remain.
        helper.setUpDatas(RuntimeEnvironment.getApplication(), block(3), 3);
        assertEquals(Arrays.asList("block3", "a", "b"), order(adapter));

        // after everything is cleared, a live row comes back
        helper.cleanGreatestdata();
        // cleanGreatestdata empties the news items as well, so the re-added block is the only
        // entry.
        helper.setUpDatas(RuntimeEnvironment.getApplication(), block(3), 3);
        assertEquals(Arrays.asList("block3"), order(adapter));
    }

    @Test
    public void removingLiveKeepsTheAnchorBlockAndEntryTilesGoByTheirOwnMode() {
        GreatestDataAddHelper helper = new GreatestDataAddHelper();
        GreatestAdapter adapter = helper.getAdapter(RuntimeEnvironment.getApplication(), null, null);
        helper.setUpDatas(RuntimeEnvironment.getApplication(), block(14), 14);
        helper.setUpDatas(RuntimeEnvironment.getApplication(), block(3), 3);
        helper.setUpDatas(RuntimeEnvironment.getApplication(), block(13), 13);
        assertEquals(Arrays.asList("block14", "block3", "block13"), order(adapter));

        helper.removeUpItem(3);
        // With block 3 removed, a second block 13 replaces the first rather than adding a row.
        helper.setUpDatas(RuntimeEnvironment.getApplication(), block(13), 13);
        assertEquals(Arrays.asList("block14", "block13"), order(adapter));

        // Removing block 14 leaves block 13 alone, unaffected by the earlier removal.
        helper.removeUpItem(14);
        assertEquals(Arrays.asList("block13"), order(adapter));
    }
}
