/*
 * Exercises the points store. Its web page talks to the app through a JavaScript interface named
 * bridge, and the tests call its callRouter method with the JSON the page would send. A detailJson
 * call with ptype 0 opens the goods page, and one with ptype 1 opens a general web page with a
 * token. The title button opens the redemption records. The redeem test walks from the goods page
 * through the buy dialog, address selection and address creation, passing each result back by
 * hand. It then checks the server's points, the new order and the default address. Each test
 * starts with the cached user info cleared.
 */
package com.tornerex.pingchang.points;

import static com.tornerex.pingchang.platform.PlatformAppealTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.ui.activities.AddressAddActivity;
import com.tornerex.pingchang.ui.activities.AddressSelectActivity;
import com.tornerex.pingchang.ui.activities.CommodityDetailActivity;
import com.tornerex.pingchang.ui.activities.CommodityExchangeSuccessActivity;
import com.tornerex.pingchang.ui.activities.IntegralStoreActivity;
import com.tornerex.pingchang.ui.activities.RedemptionRecordActivity;
import com.tornerex.pingchang.ui.activities.TYFOH5Activity;

import backend.Store;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The points store page, a goods item, redeeming with an address, the records. */
public class PointsStoreTest extends AppTestBase {

    /**
     * Reads a user's points from the server store, which is the number the store page is expected
     * to display.
     */
    static int points(String userId) {
        return server.store().find("users", userId).get("_integral").getAsInt();
    }

    /**
     * Invokes the bridge as the page's script would. getMethod plus setAccessible lets the call
     * reach callRouter whatever the bridge class's own visibility. The second argument is always
     * null here.
     */
    static void callBridge(WebView web, String json) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("bridge");
        Method m = bridge.getClass().getMethod("callRouter", String.class, String.class);
        m.setAccessible(true);
        m.invoke(bridge, json, null);
    }

    /** The goods page as the store's bridge opens it, after the store has shown the user's points. */
    static CommodityDetailActivity openGoods(String userId, String id) throws Exception {
        // The store page is opened first and its points are awaited, so the bridge call comes
        // after the page has loaded the user.
        Activity store = Robolectric.buildActivity(IntegralStoreActivity.class).setup().get();
        final TextView integral = store.findViewById(R.id.store_user_integral);
        // Concatenating with "" turns the int into the same text the points view holds.
        final String expected = "" + points(userId);
        waitFor("points", () -> expected.equals(integral.getText().toString()));
        callBridge((WebView) store.findViewById(R.id.store_web), "{\"Method\":\"detailJson\",\"Data\":{\"url\":\"/goods/" + id
                + ".html\",\"json\":\"/goods/" + id + ".json\",\"ptype\":\"0\"}}");
        Intent goods = shadowOf(store).getNextStartedActivity();
        final CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class, goods).setup().get();
        // The goods data and the address list arrive separately. The page is ready for a redeem
        // tap only once both fields are set.
        waitFor("goods and addresses", () -> ReflectionHelpers.getField(detail, "goodsBean") != null
                && ReflectionHelpers.getField(detail, "addrs") != null);
        return detail;
    }

    /** The intent as the started activity gets it: its extras copied through a parcel. */
    static Intent parceled(Intent i) {
        // Writing the intent to a Parcel and reading it back gives the extras as a started
        // activity receives them, not the caller's own objects.
        Parcel p = Parcel.obtain();
        i.writeToParcel(p, 0);
        // The position must go back to 0 before reading. Otherwise createFromParcel would start
        // after the written data.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    static Dialog buyDialog(final FragmentActivity a) {
        // The buy dialog lives in a DialogFragment added under the tag commodityBuy. The wait
        // covers a transaction that commits after the click.
        waitFor("buy dialog", () -> a.getSupportFragmentManager().findFragmentByTag("commodityBuy") != null);
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("commodityBuy");
        assertNotNull(f.getDialog());
        return f.getDialog();
    }

    @Before
    public void freshUserInfo() {
        // With the cached user cleared, each page has to fetch the user again. This keeps one
        // test's login or points from carrying into the next.
        Cache.getInstance().setUserInfo(null);
    }

    @Test
    public void storePageOpensGoodsPartnerPageAndRecords() throws Exception {
        AppTestBase.login("13800000001");
        Activity store = Robolectric.buildActivity(IntegralStoreActivity.class).setup().get();
        WebView web = store.findViewById(R.id.store_web);
        assertEquals("http://files.example/mall/store/shop.html", shadowOf(web).getLastLoadedUrl());
        final TextView integral = store.findViewById(R.id.store_user_integral);
        final String expected = "" + points("10001");
        waitFor("points", () -> expected.equals(integral.getText().toString()));
        assertEquals("平昌网友", ((TextView) store.findViewById(R.id.store_user_name)).getText().toString());

        callBridge(web, "{\"Method\":\"detailJson\",\"Data\":{\"url\":\"/goods/G1.html\",\"json\":\"/goods/G1.json\",\"ptype\":\"0\"}}");
        Intent goods = shadowOf(store).getNextStartedActivity();
        assertEquals(CommodityDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The goods page receives the json path as the bridge gave it. It prefixes the mall host
        // to both paths itself, as the loaded URL checked next shows.
        assertEquals("/goods/G1.json", goods.getStringExtra("ex_json"));
        CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class, goods).setup().get();
        assertEquals("http://mall.example/goods/G1.html?gjson=http://mall.example/goods/G1.json",
                shadowOf((WebView) detail.findViewById(R.id.commodity_detail_web)).getLastLoadedUrl());

        // A full URL with ptype 1 goes to the general web page instead, which appends the user's
        // token as a query parameter.
        callBridge(web, "{\"Method\":\"detailJson\",\"Data\":{\"url\":\"http://mall.example/partner/1.html\",\"json\":\"\",\"ptype\":\"1\"}}");
        Intent partner = shadowOf(store).getNextStartedActivity();
        assertEquals(TYFOH5Activity.class.getName(), partner.getComponent().getClassName());
        Activity h5 = Robolectric.buildActivity(TYFOH5Activity.class, partner).setup().get();
        assertTrue(shadowOf((WebView) h5.findViewById(R.id.webView_h5)).getLastLoadedUrl()
                .startsWith("http://mall.example/partner/1.html?token="));

        store.findViewById(R.id.title_top_edit).performClick();
        Intent records = shadowOf(store).getNextStartedActivity();
        assertEquals(RedemptionRecordActivity.class.getName(), records.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(RedemptionRecordActivity.class, records).setup().get();
        final RecyclerView rv = list.findViewById(R.id.can_content_view);
        // The number of orders on the server sets how many rows the records list must show. The
        // last row is then searched for a known goods title.
        final int orders = server.store().select("orders", null).size();
        waitFor("records", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == orders);
        // Rows exist as children only after the list is laid out.
        PointsSignInTest.layout(rv);
        assertTrue(texts(rv.getChildAt(orders - 1)).contains("环保帆布袋"));
    }

    @Test
    public void redeemWithANewAddressSpendsPoints() throws Exception {
        AppTestBase.login("13800000001");
        int before = points("10001");
        CommodityDetailActivity detail = openGoods("10001", "G3");
        detail.findViewById(R.id.commodity_detail_redeem).performClick();
        Dialog buy = buyDialog(detail);
        // The dialog opens showing the user's default address.
        assertEquals("四川省巴中市平昌县江口镇同州街1号", ((TextView) buy.findViewById(R.id.commodity_buy_addre)).getText().toString());

        buy.findViewById(R.id.commodity_buy_addre).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(AddressSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The pick intent is parceled first so the selection page sees its extras as on a device.
        AddressSelectActivity select = Robolectric.buildActivity(AddressSelectActivity.class, parceled(pick)).setup().get();
        RecyclerView rows = select.findViewById(R.id.address_select_recycler);
        PointsSignInTest.layout(rows);
        assertEquals(2, rows.getChildCount());
        // The title's new-address button opens the form that saves one.
        TextView newAddress = select.findViewById(R.id.title_top_edit);
        assertEquals("新增地址", newAddress.getText().toString());
        newAddress.performClick();
        Intent add = shadowOf(select).getNextStartedActivity();
        assertEquals(AddressAddActivity.class.getName(), add.getComponent().getClassName());

        AddressAddActivity adding = Robolectric.buildActivity(AddressAddActivity.class, add).setup().get();
        ((EditText) adding.findViewById(R.id.edt_address_add_user)).setText("李四");
        ((EditText) adding.findViewById(R.id.edt_address_add_phone)).setText("13900000009");
        ((EditText) adding.findViewById(R.id.edt_address_add_info)).setText("平昌县白衣镇2号");
        adding.findViewById(R.id.bt_addr_add).performClick();
        waitFor("address added", adding::isFinishing);
        // 989 is the result code the add page finishes with after saving. The same code is later
        // handed on to the selection page.
        assertEquals(989, shadowOf(adding).getResultCode());
        // The first entry of the server's addresses is taken as the one just saved.
        JsonObject added = server.store().select("addresses", null).get(0);
        assertEquals("李四", Store.str(added, "receiver"));

        // Handing the add page's result to the selection page makes it set the new address as
        // default, with status 1, and finish. Its own result then goes on to the goods page, whose
        // dialog shows the new address.
        shadowOf(select).receiveResult(add, 989, shadowOf(adding).getResultIntent());
        waitFor("default set", select::isFinishing);
        assertEquals("1", Store.str(server.store().find("addresses", Store.str(added, "addrId")), "status"));
        shadowOf(detail).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("平昌县白衣镇2号", ((TextView) buy.findViewById(R.id.commodity_buy_addre)).getText().toString());

        buy.findViewById(R.id.commodity_buy_add).performClick();
        // One tap on the add button makes the quantity show 2.
        assertEquals("2", ((TextView) buy.findViewById(R.id.commodity_buy_num)).getText().toString());
        buy.findViewById(R.id.commodity_buy_redeem).performClick();
        waitFor("success page", detail::isFinishing);
        // Two items of G3 cost 100 points in all, which is 50 each. The toast reports the same
        // remaining balance.
        assertEquals(before - 100, points("10001"));
        assertEquals("兑换成功,剩余积分:" + (before - 100), ShadowToast.getTextOfLatestToast());
        assertEquals(CommodityExchangeSuccessActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The order carries the new address's id, so the address picked in the dialog was the one
        // used.
        assertEquals(Store.str(added, "addrId"), Store.str(server.store().select("orders", null).get(0), "_addrId"));
    }

    @Test
    public void goodsPageOpensForAUserNotLoggedIn() throws Exception {
        // Signed out, the goods page must still load its goods data. Addresses are not awaited
        // because there is no user to fetch them for.
        AppTestBase.signOut();
        Activity store = Robolectric.buildActivity(IntegralStoreActivity.class).setup().get();
        callBridge((WebView) store.findViewById(R.id.store_web),
                "{\"Method\":\"detailJson\",\"Data\":{\"url\":\"/goods/G3.html\",\"json\":\"/goods/G3.json\",\"ptype\":\"0\"}}");
        Intent goods = shadowOf(store).getNextStartedActivity();
        final CommodityDetailActivity detail = Robolectric.buildActivity(CommodityDetailActivity.class, goods).setup().get();
        waitFor("goods", () -> ReflectionHelpers.getField(detail, "goodsBean") != null);
    }
}
