/*
 * Tests for buying a membership from the Me tab, logged in on a fresh backend before each test.
 * openVip walks from the Me tab's deadline line to VipActivity, and money reads the amount label.
 * user() reads the backend's own record for user 4, so the tests check server-side effects such as
 * the expiry date and coin balance, not just the screen.
 */
package com.syvanex.environment.ui;

import static com.syvanex.environment.AppHost.click;
import static com.syvanex.environment.AppHost.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.syvanex.environment.AppHost;
import com.syvanex.environment.R;
import com.syvanex.environment.TestBackend;
import com.syvanex.environment.ui.activity.MainActivity;
import com.syvanex.environment.ui.activity.VipActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BackendServer;

/** Buying a membership from the Me tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class VipTest {
    private BackendServer server;
    /**
     * Set by openVip, so openVip must run before coinsPayOnlyWhenEnough reads the updated deadline
     * from it.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = AppHost.fresh();
        AppHost.login("13800000004", "123456");
    }

    /**
     * Returns a field of user 4's backend record as a string, so the number 0 comes back as "0". A
     * missing key makes get return null and this call throw.
     */
    private String user(String key) {
        return server.findBy("users", "userId", "4").get(key).getAsString();
    }

    /** The membership screen, opened from the Me tab's membership line. */
    private Activity openVip(boolean awaitPrices) {
        main = AppHost.mainOn(R.id.tab_me);
        TestBackend.await(() -> "2027-06-30到期,立即续费".contentEquals(((TextView) main.findViewById(R.id.me_vip_deadline)).getText()));
        click(main.getWindow().getDecorView(), R.id.me_vip_deadline);
        Activity vip = AppHost.startNext();
        assertTrue(vip instanceof VipActivity);
        if (awaitPrices) {
            TestBackend.await(() -> AppHost.texts(vip.findViewById(R.id.vip_price_rv)).contains("企业年度会员"));
        }
        return vip;
    }

    private static String money(Activity vip) {
        return ((TextView) vip.findViewById(R.id.money_tv)).getText().toString();
    }

    @Test
    public void screenShowsUserAndPrices() {
        Activity vip = openVip(true);
        TestBackend.await(() -> "陈晨".contentEquals(((TextView) vip.findViewById(R.id.me_name_tv)).getText()));
        assertEquals("陈晨", ((TextView) vip.findViewById(R.id.me_name_tv)).getText().toString());
        assertEquals("2027-06-30到期", ((TextView) vip.findViewById(R.id.me_vip_deadline)).getText().toString());
        assertTrue(AppHost.texts(vip.findViewById(R.id.vip_price_rv)).containsAll(
                Arrays.asList("个人帐号", "月度会员", "￥30", "年度会员", "企业帐号", "企业年度会员")));
        // Once prices load, the first price (¥30) is chosen and coin payment is the default way,
        // so the label shows the price and 100 coins.
        assertEquals("¥30/环保币100", money(vip));
    }

    @Test
    public void choosingPriceAndWayUpdatesAmount() {
        Activity early = openVip(false);
        click(early.getWindow().getDecorView(), R.id.buy_tv);
        // A buy before the prices load gives the "please choose a recharge type" toast.
        awaitToast("请选择充值类型");

        TestBackend.await(() -> AppHost.texts(early.findViewById(R.id.vip_price_rv)).contains("企业年度会员"));
        click(early.getWindow().getDecorView(), R.id.wx_layout);
        // Worked case: WeChat with the first price shows ¥30. Row 3 changes it to ¥298, and
        // switching to coins adds that price's 1000 coins.
        assertEquals("¥30", money(early));
        AppHost.clickRow(early.findViewById(R.id.vip_price_rv), 3);
        assertEquals("¥298", money(early));
        click(early.getWindow().getDecorView(), R.id.coin_layout);
        assertEquals("¥298/环保币1000", money(early));
    }

    @Test
    public void coinsPayOnlyWhenEnough() {
        Activity vip = openVip(true);
        click(vip.getWindow().getDecorView(), R.id.buy_tv);
        // With 0 coins, the buy is refused with a "not enough coins" toast, and the backend's
        // expiry date and balance stay as they were.
        awaitToast("学习币不足");
        assertEquals("2027-06-30", user("endTime"));
        assertEquals("0", user("integral"));

        AppHost.watchForCoins(server, "4", "105", 2);
        // A balance of 100 is exactly the cost of the first price. The buy then succeeds, finishes
        // the screen, moves endTime one month later and leaves 0 coins.
        assertEquals("100", user("integral"));

        click(vip.getWindow().getDecorView(), R.id.buy_tv);
        awaitToast("购买成功");
        assertTrue(vip.isFinishing());
        assertEquals("2027-07-30", user("endTime"));
        assertEquals("0", user("integral"));
        // The Me tab's deadline line must also show the new expiry date.
        TestBackend.await(() -> "2027-07-30到期,立即续费".contentEquals(((TextView) main.findViewById(R.id.me_vip_deadline)).getText()));
    }

    @Test
    public void wechatAndAlipayGrantNothing() {
        Activity vip = openVip(true);
        click(vip.getWindow().getDecorView(), R.id.wx_layout);
        click(vip.getWindow().getDecorView(), R.id.buy_tv);
        // Without WeChat installed, the app shows a toast asking the user to install the WeChat
        // client first.
        awaitToast("请您先安装微信客户端！");

        click(vip.getWindow().getDecorView(), R.id.zfb_layout);
        click(vip.getWindow().getDecorView(), R.id.buy_tv);
        // Each buy creates one order, so two orders exist after the WeChat and Alipay attempts.
        TestBackend.await(() -> server.table("orders").size() == 2);
        long until = System.currentTimeMillis() + 500;
        // A fixed 500 ms wait gives any late status change time to show before the checks that
        // both orders are still unpaid and nothing was granted.
        TestBackend.await(() -> System.currentTimeMillis() > until);
        assertEquals("unpaid", server.table("orders").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("unpaid", server.table("orders").get(1).getAsJsonObject().get("status").getAsString());
        assertEquals("2027-06-30", user("endTime"));
        assertTrue(!vip.isFinishing());
    }
}
