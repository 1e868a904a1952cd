/*
 * Exercises the NetUtils adapter against the test server through Probe, a list callback that
 * records the data, the code and whether onEnd ran. Each request is tied to an owner name, and the
 * @Before marks OWNER as resumed in GeneraLifeObser. A name that is never marked must receive no
 * callback at all. The tests cover paging, a 404 for a missing file and a 401 that clears the
 * logged-in user.
 */
package com.tornerex.pingchang.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briberen.generalibrary.utils.GeneraLifeObser;
import com.google.gson.Gson;
import com.tornerex.pingchang.AppTestBase;
import com.tornerex.pingchang.beans.ConvertRecordBean;
import com.tornerex.pingchang.beans.FUsers;
import com.tornerex.pingchang.beans.NewsItem;
import com.tornerex.pingchang.utils.UserManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules every backend call rests on: page URLs, the rs 200 success rule, 401 logs out, a gone owner hears nothing. */
public class NetRulesTest extends AppTestBase {

    private static final String OWNER = "NetRulesTest";

    /**
     * onSuc stores the list and sets code to 200, while onError keeps the network code and leaves
     * list null. onEnd sets ended, which every test waits on instead of waiting for a particular
     * outcome.
     */
    static class Probe<T> extends AbsListNetCallback<T> {
        List<T> list;
        int code;
        boolean ended;

        Probe() {
            super(0);
        }

        @Override
        public void onSuc(List<T> data) {
            list = data;
            code = 200;
        }

        @Override
        public void onError(Throwable ex, String errorMsg, int netCode) {
            code = netCode;
        }

        @Override
        public void onEnd() {
            ended = true;
        }
    }

    @Before
    public void ownerAlive() {
        // Marks the owner as resumed before each test, so requests made under OWNER are delivered
        // to their callbacks.
        GeneraLifeObser.getInstance().changeLifeState(OWNER, GeneraLifeObser.STATE_RESUME);
    }

    @Test
    public void pageUrlsReachEachPage() {
        final Probe<NewsItem> first = new Probe<>();
        final Probe<NewsItem> second = new Probe<>();
        NetUtils.getNetAdapter().getNewsPage(OWNER, "sctv/news/list/yw.json", 0, first);
        NetUtils.getNetAdapter().getNewsPage(OWNER, "sctv/news/list/yw.json", 1, second);
        waitFor("both pages", () -> first.ended && second.ended);
        // Page 0 holds ten items and page 1 holds five, so the two indexes reach different pages;
        // the differing first titles confirm it.
        assertEquals(10, first.list.size());
        assertEquals(5, second.list.size());
        assertNotEquals(first.list.get(0).getDataTitle(), second.list.get(0).getDataTitle());
    }

    @Test
    public void missingFileIsAnErrorAndGoneOwnerHearsNothing() {
        final Probe<NewsItem> missing = new Probe<>();
        final Probe<NewsItem> gone = new Probe<>();
        final Probe<NewsItem> alive = new Probe<>();
        NetUtils.getNetAdapter().getNewsPage(OWNER, "sctv/no/such/list.json", 0, missing);
        // This owner name is never given a live state, so this request must produce no onSuc,
        // onError or onEnd.
        NetUtils.getNetAdapter().getNewsPage("an owner that was destroyed", "sctv/news/list/yw.json", 0, gone);
        NetUtils.getNetAdapter().getNewsPage(OWNER, "sctv/news/list/yw.json", 0, alive);
        // gone cannot be waited for. alive is sent after it with a live owner, and its end is the
        // point by which gone would have answered.
        waitFor("answers", () -> missing.ended && alive.ended);
        assertEquals(404, missing.code);
        assertNull(missing.list);
        assertFalse(gone.ended);
        assertNull(gone.list);
    }

    @Test
    public void expiredTokenLogsTheUserOut() {
        // A stored user with a token the server rejects, set as the logged-in user so that the 401
        // has someone to log out.
        FUsers user = new Gson().fromJson("{\"userId\":\"10001\",\"phoneNumber\":\"13800000001\",\"token\":\"stale\"}", FUsers.class);
        UserManager.getInstance().setUser(RuntimeEnvironment.getApplication(), user);
        assertTrue(UserManager.isLoginS());

        final Probe<ConvertRecordBean> orders = new Probe<>();
        NetUtils.getNetAdapter().getOrderList(OWNER, user.getPhoneNumber(), 1, user.getToken(), orders);
        waitFor("order list", () -> orders.ended);
        // The 401 reaches onError as netCode, and the login is cleared as well, which isLoginS
        // turning false shows.
        assertEquals(401, orders.code);
        assertFalse(UserManager.isLoginS());
    }
}
