/*
 * Opens CountyStatePageActivity with a title and a feed address as extras, then checks that the
 * feed's two items are listed under their titles.
 */
package com.tornerex.pingchang.platform;

import static com.tornerex.pingchang.platform.PlatformAppealTest.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.ui.activities.CountyStatePageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The county page reads the RSS feed at the address it is given and lists its items. */
public class PlatformCountyTest extends AppTestBase {

    @Test
    public void countyPageShowsTheFeedItIsGiven() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CountyStatePageActivity.class);
        i.putExtra("ex_title", "巴中市融媒体中心");
        i.putExtra("ex_url", "http://files.example/sctv/county/O801/rss.json");
        Activity county = Robolectric.buildActivity(CountyStatePageActivity.class, i).setup().get();
        final RecyclerView list = county.findViewById(R.id.city_sta_home_page_list);
        // Waits until the adapter holds exactly two items, then lays the list out so that both
        // rows exist to be read.
        waitFor("feed items", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        PlatformAppealTest.layout(list);
        String shown = texts(list);
        // The shown texts serve as the assert message, so a failure prints what the list actually
        // held.
        assertTrue(shown, shown.contains("平昌县召开2024年经济工作会议") && shown.contains("平昌县开展防汛应急演练"));
    }
}
