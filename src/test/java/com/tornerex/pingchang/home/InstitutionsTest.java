/*
 * Covers the institution columns opened through Home.openAllColumns. It checks their list order,
 * subscribing from the status button, the order after a fresh start, the news on the detail
 * screen, two taps in quick succession, and the login prompt shown to a guest. names reads each
 * adapter item as a GovItemBean and returns the institution names in order, and listView finds the
 * column's list view. Each test signs in as its own user, and the @After hook signs out again.
 */
package com.tornerex.pingchang.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.beans.GovItemBean;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.ui.activities.GovDetailActivity;
import com.tornerex.pingchang.ui.activities.LoginActivity;
import com.tornerex.pingchang.ui.activities.MyMainActivity;
import com.tornerex.pingchang.ui.fragment.ColumnBaseFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Institution columns list subscribed institutions first; subscribing reorders and survives a reload; detail shows its news. */
public class InstitutionsTest extends AppTestBase {

    /**
     * Runs after each test so that a signed-in user does not carry over. Otherwise
     * countyColumnAsksLoginToSubscribe would not reach the login screen.
     */
    @After
    public void logout() {
        AppTestBase.signOut();
    }

    /**
     * Casts every data item to GovItemBean, so it throws ClassCastException if the list holds any
     * other row type.
     */
    static List<String> names(RecyclerView.Adapter<?> a) {
        List<String> n = new ArrayList<>();
        for (Object o : ((BaseRecylerAdapter<?, ?>) a).getData()) {
            n.add(((GovItemBean) o).getInstitutionName());
        }
        return n;
    }

    static RecyclerView listView(ColumnBaseFragment f) {
        return (RecyclerView) f.getView().findViewById(R.id.city_news_list);
    }

    @Test
    public void subscribeReordersAndSurvivesReload() {
        AppTestBase.login("13800000003");
        MyMainActivity main = Home.openAllColumns(server);
        ColumnBaseFragment gov = Home.column(main, "市州");
        RecyclerView.Adapter<?> list = Home.list(gov.getView(), R.id.city_news_list);
        // Home.list only waits for a first item, so this wait holds until exactly two institutions
        // are in.
        waitFor("institutions", () -> names(list).size() == 2);
        assertEquals("巴中市融媒体中心", names(list).get(0));
        // Subscribing the institution in row 1 must move it to the top of the list.
        Home.tap(Home.row(listView(gov), 1).findViewById(R.id.item_city_state_channel_status));
        waitFor("subscribed first", () -> "达州市融媒体中心".equals(names(list).get(0)));

        // A second main activity loads the column anew, so the order it shows must come from saved
        // state and not from the first screen's list.
        MyMainActivity again = Home.openAllColumns(server);
        ColumnBaseFragment reloaded = Home.column(again, "市州");
        RecyclerView.Adapter<?> list2 = Home.list(reloaded.getView(), R.id.city_news_list);
        waitFor("subscription kept", () -> names(list2).size() == 2 && "达州市融媒体中心".equals(names(list2).get(0)));

        // Row 0 is now the subscribed institution. Tapping the whole row opens GovDetailActivity,
        // which is built from the captured intent and must list that institution's news.
        Home.tap(Home.row(listView(reloaded), 0).findViewById(R.id.li_all));
        Intent toDetail = shadowOf(again).getNextStartedActivity();
        assertEquals(GovDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(GovDetailActivity.class, toDetail).setup().get();
        RecyclerView.Adapter<?> news = Home.list(detail.getWindow().getDecorView(), R.id.gov_list);
        List<String> titles = new ArrayList<>();
        for (Object o : ((BaseRecylerAdapter<?, ?>) news).getData()) {
            if (o instanceof NewsItem) {
                titles.add(((NewsItem) o).getNewsTitle());
            }
        }
        assertEquals(true, titles.contains("全县脱贫攻坚成果巩固推进会召开"));
    }

    @Test
    public void twoQuickSubscribesBothStay() {
        AppTestBase.login("13800000004");
        MyMainActivity main = Home.openAllColumns(server);
        ColumnBaseFragment gov = Home.column(main, "市州");
        RecyclerView.Adapter<?> list = Home.list(gov.getView(), R.id.city_news_list);
        waitFor("institutions", () -> names(list).size() == 2);
        // the second tap comes before the first answer
        View first = Home.row(listView(gov), 0).findViewById(R.id.item_city_state_channel_status);
        View second = Home.row(listView(gov), 1).findViewById(R.id.item_city_state_channel_status);
        first.performClick();
        second.performClick();
        waitFor("both subscribed", () -> {
            for (Object o : ((BaseRecylerAdapter<?, ?>) list).getData()) {
                if (!((GovItemBean) o).isSubscibe()) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void countyColumnAsksLoginToSubscribe() {
        // This test does not log in, so tapping the status button as a guest must start
        // LoginActivity instead of subscribing.
        MyMainActivity main = Home.openAllColumns(server);
        ColumnBaseFragment county = Home.column(main, "区县");
        RecyclerView.Adapter<?> list = Home.list(county.getView(), R.id.city_news_list);
        waitFor("institutions", () -> names(list).size() == 2);
        View status = Home.row(listView(county), 0).findViewById(R.id.item_city_state_channel_status);
        Home.tap(status);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
