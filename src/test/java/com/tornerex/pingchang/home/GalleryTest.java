/*
 * Checks the gallery column and GalleryActivity. The first test reads the titles shown in the
 * column's three rows and taps the first visible cell of row 0. It follows the started intent into
 * the gallery, where the index and description texts must track the pager's page. The second test
 * builds the gallery straight from a url extra and feeds raw touch events to its picture view,
 * checking that a zoom and drag leave the activity open.
 */
package com.tornerex.pingchang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.GalleryActivity;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The gallery column lists picture sets; GalleryActivity pages through the pictures with their texts. */
public class GalleryTest extends AppTestBase {

    @Test
    public void galleryListOpensPicturesWithTexts() {
        MyMainActivity main = Home.open();
        ColumnBaseFragment galleries = Home.column(main, "图集");
        assertEquals(3, Home.list(galleries.getView()).getItemCount());
        RecyclerView rows = (RecyclerView) galleries.getView().findViewById(R.id.can_content_view);
        List<String> titles = new ArrayList<>();
        // Each row has three title slots. Only shown, non-empty ones are collected, in row then
        // slot order, so hidden or blank slots leave no gap in the list.
        for (int i = 0; i < 3; i++) {
            for (int id : new int[]{R.id.content1, R.id.content2, R.id.content3}) {
                TextView t = (TextView) Home.row(rows, i).findViewById(id);
                if (t.isShown() && t.length() > 0) {
                    titles.add(t.getText().toString());
                }
            }
        }
        assertEquals(Arrays.asList("驷马河畔的春天", "巴山新居", "丰收的季节"), titles);
        // The third row must show its third picture.
        assertTrue(Home.row(rows, 2).findViewById(R.id.img3).isShown());
        View row = Home.row(rows, 0);
        // Taps the first visible cell of the first row. If none were visible, no activity would
        // start and the intent below would be null.
        for (int id : new int[]{R.id.li_1, R.id.li_2, R.id.li_3}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                Home.tap(row.findViewById(id));
                break;
            }
        }
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("sctv/gallery/3001.json", open.getStringExtra("url"));

        Activity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        TextView desc = (TextView) gallery.findViewById(R.id.gallery_desc);
        TextView index = (TextView) gallery.findViewById(R.id.gallery_index);
        // The pictures load asynchronously; contentEquals compares the CharSequence text without
        // converting it.
        waitFor("first picture", () -> "1/3".contentEquals(index.getText()));
        assertEquals("驷马河畔的春天", ((TextView) gallery.findViewById(R.id.gallery_title)).getText().toString());
        assertEquals("驷马河畔的春天（1）", desc.getText().toString());
        ((ViewPager) gallery.findViewById(R.id.gallery_pager)).setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());
        assertEquals("驷马河畔的春天（3）", desc.getText().toString());
    }

    @Test
    public void draggingAZoomedFirstPictureKeepsTheGalleryOpen() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("url", "sctv/gallery/3001.json");
        Activity gallery = Robolectric.buildActivity(GalleryActivity.class, open).setup().get();
        TextView index = (TextView) gallery.findViewById(R.id.gallery_index);
        waitFor("first picture", () -> "1/3".contentEquals(index.getText()));
        View view = gallery.findViewById(R.id.gallery_view);
        // The touches stay at a quarter of the view's height while x runs across it. On a view 480
        // wide, the taps land at 240 and the drag goes 120, 240, 360.
        int w = view.getWidth(), y = view.getHeight() / 4;
        long t = SystemClock.uptimeMillis();
        // a double tap zooms the first picture, then a drag to the right pans it
        touch(view, t, MotionEvent.ACTION_DOWN, w / 2, y);
        touch(view, t + 10, MotionEvent.ACTION_UP, w / 2, y);
        touch(view, t + 100, MotionEvent.ACTION_DOWN, w / 2, y);
        touch(view, t + 110, MotionEvent.ACTION_UP, w / 2, y);
        // The drag starts 490 ms after the second tap ended, as a separate press after the double
        // tap.
        touch(view, t + 600, MotionEvent.ACTION_DOWN, w / 4, y);
        touch(view, t + 650, MotionEvent.ACTION_MOVE, w / 2, y);
        touch(view, t + 700, MotionEvent.ACTION_UP, w * 3 / 4, y);
        assertFalse(gallery.isFinishing());
    }

    /**
     * Each event uses its own time as both down time and event time, with no meta state. It is
     * recycled after dispatch because nothing keeps it.
     */
    private static void touch(View v, long time, int action, float x, float y) {
        MotionEvent ev = MotionEvent.obtain(time, time, action, x, y, 0);
        v.dispatchTouchEvent(ev);
        ev.recycle();
    }
}
