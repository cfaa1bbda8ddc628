/*
 * Robolectric tests drive the order screens against the BackendState that TestBackend.reset()
 * returns before each test, signed in through Orders. Orders are created with Orders.scan, screens
 * are built with open, and each test waits with Await for the views that are filled from the
 * network before it asserts on them and on payStatus read back from that state. Two helpers are
 * shared: installAlipay registers the Alipay package with the shadow package manager before a pay
 * button is tapped, and started waits for a given screen to be launched and returns its intent so
 * the next screen can be built from it.
 */
package com.evberix.binbox.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.evberix.binbox.testsupport.Orders.open;
import static com.evberix.binbox.testsupport.Orders.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.evberix.binbox.R;
import com.evberix.binbox.alipay.AlipayUtils;
import com.evberix.binbox.backend.BackendState;
import com.evberix.binbox.invoice.activity.OpenInvoiceActivity;
import com.evberix.binbox.order.adapter.OrderListFragmentViewAdapter;
import com.evberix.binbox.order.view.activity.LeaveOutOrderActivity;
import com.evberix.binbox.order.view.activity.LeaveOutOrderDescripteActivity;
import com.evberix.binbox.order.view.activity.ObligationOrderActivity;
import com.evberix.binbox.order.view.activity.OrderListActivity;
import com.evberix.binbox.order.view.activity.OrderPaidActivity;
import com.evberix.binbox.order.view.activity.SeeLeaveOutPhotosActivity;
import com.evberix.binbox.pay.view.PaySuccessActivity;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.Orders;
import com.evberix.binbox.testsupport.Tap;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.testsupport.TestBingoApplication;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Orders against the backend stand-in: the list, an unpaid order, a paid order and a leave-out order. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBingoApplication.class)
public class OrdersTest {
    /**
     * Holds the state returned by the last reset; assertions read orders back from it by id, and
     * it is replaced before every test.
     */
    private BackendState backend;

    @Before
    public void setUp() {
        // Reset comes before sign-in, so the signed-in user belongs to the fresh state rather than
        // to one left over from an earlier test.
        backend = TestBackend.reset();
        Orders.signIn(backend);
    }

    private static void installAlipay() {
        PackageInfo info = new PackageInfo();
        // Only the package name is set; registering it is enough for the package manager to report
        // the package as installed.
        info.packageName = AlipayUtils.ALIPAY_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Waits until the screen of the given class is the next one the activity has launched, then
     * takes that intent off the queue and returns it.
     */
    private static Intent started(Activity a, Class<?> type) {
        Await.until(type.getSimpleName() + " not started", () -> {
            // It peeks rather than takes, so an intent for some other screen is left in place
            // instead of being consumed while the wait goes on.
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(type.getName());
        });
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void orderListPagesTabsAndOpensRows() {
        // Creates 21 orders, one more than the 20 rows the first page shows, so the list has a
        // second page to load.
        for (int i = 1; i <= 21; i++) Orders.scan(i);
        // The extra leaveOutOrderCount of 1 is what the warning icon on the second tab is checked
        // against further down.
        OrderListActivity list = open(OrderListActivity.class, new Intent().putExtra("leaveOutOrderCount", 1));
        ViewPager pager = list.findViewById(R.id.vp_orderList);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(list.getString(R.string.orderListUnfinished), pager.getAdapter().getPageTitle(1));
        View all = ((OrderListFragmentViewAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView rows = all.findViewById(R.id.recyclerView);
        // The first page holds 20 rows even though 21 orders exist.
        Await.until("first page", () -> rows.getAdapter().getItemCount() == 20);
        // Scrolling far past the end makes the list fetch its next page, which shows up as the row
        // count going from 20 to 23.
        rows.scrollBy(0, 100000);
        Await.until("second page", () -> rows.getAdapter().getItemCount() == 23);
        // a pull to refresh reloads page 1 over the rows shown
        ((SmartRefreshLayout) all.findViewById(R.id.refreshLayout)).autoRefresh();
        Await.until("reloaded", () -> rows.getAdapter().getItemCount() == 20);
        // After the reload the list is scrolled a little so that the jump back to position 0 below
        // has something to undo.
        rows.scrollBy(0, 1000);

        rows.scrollToPosition(0);
        // Row views are bound only after a layout pass, so the test waits until the holder for
        // position 0 exists.
        Await.until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View newest = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, newest.findViewById(R.id.ll_cancelOrder_time).getVisibility());
        TabLayout tabs = list.findViewById(R.id.tab_orderSort);
        assertEquals(View.VISIBLE, tabs.getTabAt(1).getCustomView().findViewById(R.id.iv_warning).getVisibility());
        // The newest order is unpaid, so tapping its row should open ObligationOrderActivity.
        newest.performClick();
        Intent detail = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ObligationOrderActivity.class.getName(), detail.getComponent().getClassName());
        // The status extra is read with a default of 0, so getting 1 shows the row really put a
        // status on the intent.
        assertEquals(1, detail.getIntExtra("status", 0));

        Tap.on(list.findViewById(R.id.tv_makeInvoice));
        // Only the launch of the invoice screen is checked, not the screen itself.
        started(list, OpenInvoiceActivity.class);
    }

    @Test
    public void unpaidOrderPaysOnlyWhenThePaymentGoesThrough() {
        String id = Orders.scan(2);
        installAlipay();
        ObligationOrderActivity order = open(ObligationOrderActivity.class, new Intent().putExtra("orderInfoId", id).putExtra("status", 1));
        // The detail loads asynchronously, so the wait on the payable amount, 6.00 for two scanned
        // items, also makes sure the page is filled before the pay button is tapped.
        Await.until("detail shown", () -> text(order, R.id.tv_needPay).contains("6.00"));

        // No PayTask result has been set yet, so this first attempt ends with the
        // cancelled-payment toast.
        Tap.on(order.findViewById(R.id.btn_gotoPay));
        Await.until("cancelled by the user", () -> order.getString(R.string.cancelledPayment).equals(ShadowToast.getTextOfLatestToast()));
        // A cancelled payment leaves payStatus at 3.
        assertEquals(3, backend.order(id).get("payStatus").getAsInt());

        // Sets the result the next PayTask call returns, code 9000; the PaySuccessActivity launch
        // that follows shows the screen treats it as success.
        PayTask.setNextResult("9000", "");
        Tap.on(order.findViewById(R.id.btn_gotoPay));
        Intent success = started(order, PaySuccessActivity.class);
        assertEquals("6.00", success.getStringExtra("payMoney"));
        // A success reported to the app does not change the order in the backend state by itself,
        // so payStatus is still 3.
        assertEquals(3, backend.order(id).get("payStatus").getAsInt());
    }

    /**
     * Returns the cancel-order dialog only once its Dialog exists, so waiting on a non-null result
     * waits for the dialog to be built, not just added as a fragment.
     */
    private static DialogFragment tip(ObligationOrderActivity order) {
        DialogFragment tip = (DialogFragment) order.getSupportFragmentManager().findFragmentByTag("obligationCancelOrderTip");
        return tip != null && tip.getDialog() != null ? tip : null;
    }

    @Test
    public void unpaidOrderCancels() {
        String id = Orders.scan(1);
        ObligationOrderActivity order = open(ObligationOrderActivity.class, new Intent().putExtra("orderInfoId", id).putExtra("status", 1));
        Await.until("detail shown", () -> text(order, R.id.tv_needPay).contains("3.00"));
        Tap.on(order.findViewById(R.id.btn_cancelOrder));
        Await.until("asked", () -> tip(order) != null);
        // Confirms the cancellation from inside the dialog's own view.
        tip(order).getDialog().findViewById(R.id.tv_cancel).performClick();
        Await.until("closed", order::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        // The cancelled order ends with payStatus 4, and the screen reports RESULT_OK to whoever
        // opened it.
        assertEquals(4, backend.order(id).get("payStatus").getAsInt());
    }

    @Test
    public void paidOrderShowsItsPaymentAndDiscounts() {
        // Order 500001 is not created in this test; it is read from the state the reset set up.
        OrderPaidActivity order = open(OrderPaidActivity.class, new Intent().putExtra("orderInfoId", "500001"));
        Await.until("detail shown", () -> text(order, R.id.tv_orderCode).contains("BB0001"));
        assertTrue(text(order, R.id.tv_payMethod).endsWith(order.getString(R.string.WeChatPay)));
        assertEquals(View.VISIBLE, order.findViewById(R.id.view_preferentialGoods).getVisibility());
        // The coupon line is hidden while the discounted-goods line is shown, which is what this
        // order's data should produce.
        assertEquals(View.GONE, order.findViewById(R.id.view_coupon).getVisibility());
        assertTrue(text(order, R.id.tv_payRealMoney).endsWith("¥6.00"));
    }

    @Test
    public void leaveOutOrderShowsItsPhotosAndPrepays() {
        Intent intent = new Intent().putExtra("recoverRecordId", "700001").putExtra("orderInfoId", "500002").putExtra("status", 1);
        LeaveOutOrderActivity order = open(LeaveOutOrderActivity.class, intent);
        // The leave-out order's payable amount, 6.50, doubles as the sign that the detail has
        // loaded.
        Await.until("detail shown", () -> text(order, R.id.tv_needPay).contains("6.50"));
        assertEquals("4008830680", text(order, R.id.tv_customerService_phoneNumber));

        Tap.on(order.findViewById(R.id.ll_leaveOut_descripte));
        // Each following screen is built from the intent its parent launched, so the extras go
        // through exactly as the app set them.
        LeaveOutOrderDescripteActivity describe = open(LeaveOutOrderDescripteActivity.class, started(order, LeaveOutOrderDescripteActivity.class));
        RecyclerView photos = describe.findViewById(R.id.rv_leaveOutOrder_image);
        Await.until(() -> photos.findViewHolderForAdapterPosition(0) != null);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        SeeLeaveOutPhotosActivity big = open(SeeLeaveOutPhotosActivity.class, started(describe, SeeLeaveOutPhotosActivity.class));
        // Tapping the first photo opens the viewer at the first of one photo.
        assertEquals("1 / 1", text(big, R.id.tv_pageNumber));

        installAlipay();
        PayTask.setNextResult("9000", "");
        Tap.on(order.findViewById(R.id.btn_gotoPay));
        assertEquals("6.50", started(order, PaySuccessActivity.class).getStringExtra("payMoney"));
        // The success screen alone does not change the order, so the test marks it paid in the
        // state before opening the screen again.
        backend.markOrderPaid("500002");

        // Paid now: opening it again only says so and closes.
        LeaveOutOrderActivity again = open(LeaveOutOrderActivity.class, intent);
        Await.until("said paid", () -> again.getString(R.string.orderHasBeenPaid).equals(ShadowToast.getTextOfLatestToast()));
        // The screen closes on a delay, so the main looper is run 500 ms ahead for that delayed
        // step to happen before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(again.isFinishing());
    }
}
