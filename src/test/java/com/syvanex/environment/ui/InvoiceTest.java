/*
 * Drives the invoice screens under Robolectric against a local test backend. setUp logs a user in
 * and creates orders through the app's own API services. Each test then walks from the Me tab to
 * the course or membership invoice tabs. Orders are read and changed directly in the server's
 * "orders" table, both to seed the issued list and to confirm that submitting the invoice form
 * sets an order's "invoiced" flag. The helpers share the server field, so they depend on setUp
 * having run.
 */
package com.syvanex.environment.ui;

import static com.syvanex.environment.AppHost.click;
import static com.syvanex.environment.AppHost.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syvanex.environment.AppHost;
import com.syvanex.environment.R;
import com.syvanex.environment.TestBackend;
import com.syvanex.environment.api.Api;
import com.syvanex.environment.api.AccountApi;
import com.syvanex.environment.api.CourseApi;
import com.syvanex.environment.api.PayApi;
import com.syvanex.environment.bean.BuyCourseResultBean;
import com.syvanex.environment.ui.activity.AddInvoiceActivity;
import com.syvanex.environment.ui.activity.InvoiceActivity;
import com.syvanex.environment.ui.activity.MainActivity;
import com.syvanex.environment.ui.activity.MakeInvoiceActivity;
import com.valvorio.netlibrary.net.rxjava.observable.XYObservable;
import com.valvorio.netlibrary.net.rxjava.observer.XYObserver;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BackendServer;

/** Invoices for paid orders, reached from the Me tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class InvoiceTest {
    private BackendServer server;

    /** A user who earned coins by watching, then bought a course and a membership and joined a free course. */
    @Before
    public void setUp() {
        // The tests below address orders by the ids "1", "2" and "3", so they rely on this fresh
        // backend holding only the three purchases made here.
        server = AppHost.fresh();
        AppHost.login("13800000004", "123456");
        AppHost.watchForCoins(server, "4", "105", 5);
        // Each purchase waits for its answer before the next one starts, so the orders are created
        // in exactly this sequence.
        pay(Api.getService(CourseApi.class).buyCourse("102", 1, "integral"), 1);
        pay(Api.getService(AccountApi.class).buyVip("1", "integral"), 2);
        answer(Api.getService(CourseApi.class).buyCourse("203", 0, "free"));
    }

    /**
     * Places the order and waits for its result, then pays it with coins using the returned order
     * id; type is passed through unchanged (1 for the course and 2 for the membership in setUp).
     */
    private static void pay(XYObservable<BuyCourseResultBean> order, int type) {
        answer(Api.getService(PayApi.class).coinPay(answer(order).getOrderId(), type));
    }

    /**
     * Turns an asynchronous call into a plain return value. The observer stores the success value
     * in a one-slot array, which the anonymous class can write to, and the wait polls until the
     * slot is non-null. A call that fails, or succeeds with null, never fills the slot, so the
     * wait condition never becomes true.
     */
    private static <T> T answer(XYObservable<T> call) {
        Object[] result = new Object[1];
        call.startSub(new XYObserver<T>() {
            @Override
            public void onSuccess(T value) {
                result[0] = value;
            }
        });
        TestBackend.await(() -> result[0] != null);
        // The unchecked cast holds because only onSuccess(T) ever writes the slot.
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    /** The invoice tabs for course (0) or membership (1) orders, from the Me tab. */
    private Activity makeInvoice(int kind) {
        MainActivity main = AppHost.mainOn(R.id.tab_me);
        click(main.getWindow().getDecorView(), R.id.me_invoice_layout);
        Activity choose = AppHost.startNext();
        assertTrue(choose instanceof InvoiceActivity);
        // Kind 0 opens the course list; any other value opens the membership list.
        click(choose.getWindow().getDecorView(), kind == 0 ? R.id.course_layout : R.id.vip_layout);
        Activity tabs = AppHost.startNext();
        assertTrue(tabs instanceof MakeInvoiceActivity);
        return tabs;
    }

    private static View tab(Activity tabs, int index) {
        // Selects the tab by its label, index 0 being the issued list and 1 the not-yet-issued
        // list, then takes that fragment's root view from the pager adapter.
        AppHost.clickText(tabs.findViewById(R.id.tabs), index == 0 ? "已开票" : "未开票");
        ViewPager pager = tabs.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static String total(View page) {
        return ((TextView) page.findViewById(R.id.select_price_tv)).getText().toString();
    }

    /**
     * Reads the flag from the backend's orders table rather than from the UI, so it reflects what
     * the server stored.
     */
    private boolean invoiced(String orderId) {
        return server.findBy("orders", "orderId", orderId).get("invoiced").getAsBoolean();
    }

    @Test
    public void membershipOrdersHaveTheirOwnTabs() {
        Activity tabs = makeInvoice(1);
        View open = tab(tabs, 1);
        // The membership order must appear on the open tab, and the course order must not, since
        // it belongs to the other list.
        TestBackend.await(() -> AppHost.texts(open).contains("购买项目：月度会员"));
        assertTrue(AppHost.texts(open).containsAll(Arrays.asList("¥30", "未开票")));
        assertTrue(!AppHost.texts(open).contains("购买项目：固体废物污染环境防治法"));
    }

    @Test
    public void issuedTabListsInvoicedOrders() {
        // Marks the course order as invoiced on the server before the screen opens, so the issued
        // tab gets it on its first load.
        server.findBy("orders", "orderId", "1").addProperty("invoiced", true);
        Activity tabs = makeInvoice(0);
        View done = tab(tabs, 0);
        TestBackend.await(() -> AppHost.texts(done).contains("购买项目：固体废物污染环境防治法"));
        assertTrue(AppHost.texts(done).containsAll(Arrays.asList("¥109.00", "已开票")));
        assertTrue(!AppHost.texts(done).contains("购买项目：环保设施运行管理"));
    }

    @Test
    public void pickingOrdersAddsUpTheirPrices() {
        View open = tab(makeInvoice(0), 1);
        TestBackend.await(() -> AppHost.texts(open).contains("免费"));
        // Totals trace as follows. Selecting row 0 gives 109.00, and adding row 1, a free order,
        // keeps 109.00. Deselecting row 0 leaves 0.00. Page-select and then all-select both bring
        // back 109.00, because the only paid order is selected again.
        AppHost.clickRow(open.findViewById(R.id.rv), 0);
        assertEquals("共109.00元", total(open));
        AppHost.clickRow(open.findViewById(R.id.rv), 1);
        assertEquals("共109.00元", total(open));
        AppHost.clickRow(open.findViewById(R.id.rv), 0);
        assertEquals("共0.00元", total(open));
        click(open, R.id.page_check_tv);
        assertEquals("共109.00元", total(open));
        click(open, R.id.all_check_tv);
        assertEquals("共109.00元", total(open));
    }

    @Test
    public void issuingChecksFormThenMovesOrder() {
        Activity tabs = makeInvoice(0);
        View open = tab(tabs, 1);
        TestBackend.await(() -> AppHost.texts(open).contains("免费"));
        AppHost.clickRow(open.findViewById(R.id.rv), 0);
        click(open, R.id.next_tv);
        Activity form = AppHost.startNext();
        assertTrue(form instanceof AddInvoiceActivity);
        // A single selected row passes its own order id as the orderIds extra.
        assertEquals("1", form.getIntent().getStringExtra("orderIds"));
        View root = form.getWindow().getDecorView();
        // Committing with the company option and nothing filled shows the first missing-field
        // toast. Each later step fills one field, looked up by resource name, and the next commit
        // must report the next missing field, until only the email remains.
        click(root, R.id.invoice_company);
        String[][] steps = {{null, null, "请填写开具发票企业名称"}, {"invoice_head_et", "清水环境", "填输入纳税人识别号"},
                {"invoice_code_et", "91330100MA2B000000", "请输入邮箱地址"}};
        for (String[] step : steps) {
            if (step[0] != null) {
                ((EditText) root.findViewById(form.getResources().getIdentifier(step[0], "id", form.getPackageName()))).setText(step[1]);
            }
            click(root, R.id.commit_tv);
            awaitToast(step[2]);
        }
        ((EditText) root.findViewById(R.id.email_tv)).setText("finance@example.com");
        click(root, R.id.commit_tv);
        awaitToast("开具发票成功");
        // The success toast alone is not enough: the test waits for the server flag, then the
        // order must leave the open list and, after a manual refresh, appear in the issued list.
        TestBackend.await(() -> invoiced("1"));
        assertTrue(!AppHost.texts(open).contains("购买项目：固体废物污染环境防治法"));
        View done = tab(tabs, 0);
        ((com.syvanex.environment.ui.view.SwipeRecyclerView) done.findViewById(R.id.rv)).refresh();
        TestBackend.await(() -> AppHost.texts(done).contains("购买项目：固体废物污染环境防治法"));
    }

    @Test
    public void allSelectedInvoicesEveryOrder() {
        View open = tab(makeInvoice(0), 1);
        TestBackend.await(() -> AppHost.texts(open).contains("免费"));
        click(open, R.id.all_check_tv);
        click(open, R.id.next_tv);
        Activity form = AppHost.startNext();
        // With all-select, the form receives "all" instead of a list of ids.
        assertEquals("all", form.getIntent().getStringExtra("orderIds"));
        ((EditText) form.findViewById(R.id.email_tv)).setText("me@example.com");
        click(form.getWindow().getDecorView(), R.id.commit_tv);
        awaitToast("开具发票成功");
        // All-select on the course tab flags orders 1 and 3 but leaves order 2 unflagged.
        assertTrue(invoiced("1") && invoiced("3"));
        assertTrue(!invoiced("2"));
    }
}
