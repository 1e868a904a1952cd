/*
 * Tests DBUtils on the FCollect table under Robolectric: rows saved with replace, paged and
 * filtered queries ordered by collectionTime, and deleteAll. setUp initialises xUtils with the
 * test application and empties the table, so every test starts with no rows.
 */
package com.briberen.generalibrary.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tornerex.pingchang.beans.FCollect;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.x;

import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBUtilsTest {

    @Before
    public void setUp() throws Exception {
        x.Ext.init(RuntimeEnvironment.getApplication());
        DBUtils.getInstance().deleteAll(FCollect.class);
    }

    private static FCollect collect(String id, long time) {
        FCollect c = new FCollect();
        c.setId(id);
        c.setTitle("title " + id);
        c.setCollectionTime(time);
        return c;
    }

    @Test
    public void storesPagesInOrderAndDeletes() throws Exception {
        DBUtils db = DBUtils.getInstance();
        for (int i = 1; i <= 5; i++) {
            db.getDbManager().replace(collect("n" + i, 1000L * i));
        }
        // n2 now has the newest time, 9000, so the descending queries below return it first.
        db.getDbManager().replace(collect("n2", 9000L)); // same id replaces the row

        // Offset 0, page size 2, newest first: n2 (9000), then n5 (5000).
        List<FCollect> page = db.findPageListByColumn(FCollect.class, null, null, null, "collectionTime", 0, 2, true);
        assertEquals(2, page.size());
        assertEquals("n2", page.get(0).getId());
        assertEquals("n5", page.get(1).getId());

        // Offset 2 skips n2 and n5, so n4 (4000) comes next.
        List<FCollect> second = db.findPageListByColumn(FCollect.class, null, null, null, "collectionTime", 2, 2, true);
        assertEquals("n4", second.get(0).getId());

        FCollect one = db.findFirstByColumn(FCollect.class, new String[]{"id"}, new String[]{"n3"});
        assertEquals("title n3", one.getTitle());
        // Only n5 (5000) and n2 (9000) have a collectionTime above 4000.
        assertEquals(2, db.findListByColumn(FCollect.class, new String[]{"collectionTime"}, new String[]{">"},
                new String[]{"4000"}, "collectionTime", false).size());

        db.deleteAll(FCollect.class);
        List<FCollect> all = db.findAll(FCollect.class);
        // For an empty table findAll may return null or an empty list, and either one passes.
        assertTrue(all == null || all.isEmpty());
    }
}
