/*
 * Follows the home screen's location mark into ChooseCityActivity and checks where each kind of
 * choice leads. A county, listed once its city is expanded in place, opens CityStaHomepageActivity
 * with hot_tag set to 1 and the matching hot icon. Another city opens CityH5Activity with its page
 * address in ex_html. row finds a list row by the first text in its texts output.
 */
package com.tornerex.pingchang.platform;

import static com.tornerex.pingchang.platform.PlatformAppealTest.idle;
import static com.tornerex.pingchang.platform.PlatformAppealTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.home.Home;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.activities.ChooseCityActivity;
import com.tornerex.pingchang.ui.activities.CityH5Activity;
import com.tornerex.pingchang.ui.activities.CityStaHomepageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home title's location mark opens the city choice; a county opens its station page with the hot mark ChooseCityActivity gives; an H5 city opens its page. */
public class PlatformCityTest extends AppTestBase {

    /**
     * Requiring name plus '|' at the start means the row's first text equals name exactly, so a
     * longer name that only begins with it is not matched. A miss fails the test and prints every
     * text in the list.
     */
    private static View row(RecyclerView list, String name) {
        PlatformAppealTest.layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).startsWith(name + "|")) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + texts(list));
    }

    @Test
    public void countyOpensItsStationPageAndAnH5CityItsPage() {
        MyMainActivity main = Home.open();
        main.findViewById(R.id.title_top_logo_dingwei).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChooseCityActivity.class.getName(), open.getComponent().getClassName());
        Activity choose = Robolectric.buildActivity(ChooseCityActivity.class, open).setup().get();
        final RecyclerView list = choose.findViewById(R.id.city_list);
        // Three cities are listed once loading is done.
        waitFor("cities", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View sub = row(list, "巴中").findViewById(R.id.sub_layout);
        list.requestLayout(); // a frame lays the list out at the screen's size again
        idle();
        tap(sub);
        idle();
        // After the tap and a looper pass, the county row 恩阳区 is present in the list.
        row(list, "恩阳区").performClick();
        Intent station = shadowOf(choose).getNextStartedActivity();
        assertEquals(CityStaHomepageActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("1", station.getStringExtra("hot_tag"));
        Activity page = Robolectric.buildActivity(CityStaHomepageActivity.class, station).setup().get();
        // The station page shows the icon_hot_mid picture for the hot mark it was given.
        assertEquals(R.mipmap.icon_hot_mid,
                shadowOf(((ImageView) page.findViewById(R.id.city_sta_home_page_hot)).getDrawable()).getCreatedFromResId());

        // A second ChooseCityActivity is built with no intent, as a fresh screen.
        Activity again = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        final RecyclerView list2 = again.findViewById(R.id.city_list);
        waitFor("cities", () -> list2.getAdapter() != null && list2.getAdapter().getItemCount() == 3);
        row(list2, "达州").performClick();
        Intent h5 = shadowOf(again).getNextStartedActivity();
        assertEquals(CityH5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://files.example/city/dz/index.html", h5.getStringExtra("ex_html"));
    }
}
