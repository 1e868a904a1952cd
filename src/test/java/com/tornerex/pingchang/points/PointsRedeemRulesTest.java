/*
 * Robolectric tests of redeeming goods for points and of adding a delivery address, checked
 * against the test server's store. The tests open goods through PointsStoreTest.openGoods, use its
 * buy dialog and read points back through PointsStoreTest.points. They also check the cached user
 * info, which is cleared before each test so the points shown come from the server. In the address
 * test, validation is checked field by field, and the store's address count proves that only the
 * fully valid form is saved.
 */
package com.tornerex.pingchang.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Cache;
import com.tornerex.pingchang.ui.activities.AddressAddActivity;
import com.tornerex.pingchang.ui.activities.CommodityDetailActivity;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The redeem rules: quantity times the goods' points is spent, never more than the user has; an address is required. */
public class PointsRedeemRulesTest extends AppTestBase {

    /** A click, then the main looper runs (ButterKnife lets the next click through only after that). */
    private static void click(View v) {
        v.performClick();
        // The condition is already true, so the wait ends at once; the call serves only to run the
        // main looper as described above.
        waitFor("idle", () -> true);
    }

    @Before
    public void freshUserInfo() {
        // Without this, a user info cached by an earlier test could supply the points and make the
        // checks below meaningless.
        Cache.getInstance().setUserInfo(null);
    }

    @Test
    public void quantityTimesPointsIsSpentOnlyWhenCovered() throws Exception {
        AppTestBase.login("13800000001");
        // Counts orders beforehand so the refused attempt can be shown to add none.
        int orders = server.store().select("orders", null).size();
        CommodityDetailActivity detail = PointsStoreTest.openGoods("10001", "G3");
        detail.findViewById(R.id.commodity_detail_redeem).performClick();
        Dialog buy = PointsStoreTest.buyDialog(detail);
        assertEquals("¥19.00 + 50积分", ((TextView) buy.findViewById(R.id.commodity_buy_price)).getText().toString());
        TextView num = buy.findViewById(R.id.commodity_buy_num);
        // Pressing less at quantity 1 leaves it at 1, so the quantity never goes below one.
        buy.findViewById(R.id.commodity_buy_less).performClick();
        assertEquals("1", num.getText().toString());
        buy.findViewById(R.id.commodity_buy_add).performClick();
        buy.findViewById(R.id.commodity_buy_add).performClick();
        assertEquals("3", num.getText().toString());

        // At quantity 3 the cost is 3 × 50 = 150 points, more than the 120 the user holds, so the
        // redeem is refused.
        buy.findViewById(R.id.commodity_buy_redeem).performClick();
        waitFor("refusal", () -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the balance is still 120, no order was stored, and the detail page
        // stays open.
        assertEquals(120, PointsStoreTest.points("10001"));
        assertEquals(orders, server.store().select("orders", null).size());
        assertFalse(detail.isFinishing());

        // At quantity 2 the cost is 2 × 50 = 100 points, which 120 covers, so the redeem goes
        // through and 120 − 100 = 20 points remain.
        buy.findViewById(R.id.commodity_buy_less).performClick();
        buy.findViewById(R.id.commodity_buy_redeem).performClick();
        waitFor("success", detail::isFinishing);
        assertEquals("兑换成功,剩余积分:20", ShadowToast.getTextOfLatestToast());
        assertEquals(20, PointsStoreTest.points("10001"));
        // The cached user info has to show the new balance as well, not just the server.
        assertEquals(20, Cache.getInstance().getUserInfo().getIntegral());
        // The stored order records the points spent (100) and the count (2), not the unit price.
        assertEquals("100", Store.str(server.store().select("orders", null).get(0), "integral"));
        assertEquals("2", Store.str(server.store().select("orders", null).get(0), "count"));
    }

    @Test
    public void addressIsRequiredAndChecked() throws Exception {
        AppTestBase.login("13800000003");
        // Gives the user 500 points, so a refusal here can only come from the missing address.
        server.store().find("users", "10003").addProperty("_integral", 500);
        CommodityDetailActivity detail = PointsStoreTest.openGoods("10003", "G3");
        detail.findViewById(R.id.commodity_detail_redeem).performClick();
        Dialog buy = PointsStoreTest.buyDialog(detail);
        assertEquals("请添加收货地址", ((TextView) buy.findViewById(R.id.commodity_buy_addre)).getText().toString());
        buy.findViewById(R.id.commodity_buy_redeem).performClick();
        // The redeem is refused while no address is chosen.
        assertEquals("请选择收货地址!", ShadowToast.getTextOfLatestToast());

        int addresses = server.store().select("addresses", null).size();
        AddressAddActivity add = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        EditText name = add.findViewById(R.id.edt_address_add_user);
        EditText phone = add.findViewById(R.id.edt_address_add_phone);
        EditText address = add.findViewById(R.id.edt_address_add_info);
        // The form checks the receiver's name, then that the phone is present, then that it has 11
        // digits, then the address. Each click leaves only the first failing rule's toast.
        click(add.findViewById(R.id.bt_addr_add));
        assertEquals("收货人姓名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("王五");
        click(add.findViewById(R.id.bt_addr_add));
        assertEquals("联系电话不能为空", ShadowToast.getTextOfLatestToast());
        // A 10-digit number is present but still rejected by the 11-digit rule.
        phone.setText("1380000000");
        click(add.findViewById(R.id.bt_addr_add));
        assertEquals("请输入11位有效的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000003");
        click(add.findViewById(R.id.bt_addr_add));
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        // Waits and then runs the looper, so a save started despite the failed checks would have
        // reached the store before the count is compared.
        Thread.sleep(300);
        waitFor("idle", () -> true);
        assertEquals(addresses, server.store().select("addresses", null).size());
        address.setText("平昌县江口镇3号");
        click(add.findViewById(R.id.bt_addr_add));
        waitFor("added", add::isFinishing);
        // Only the form that passes every check adds exactly one address.
        assertEquals(addresses + 1, server.store().select("addresses", null).size());
    }
}
