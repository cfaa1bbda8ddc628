/*
 * Tests the invoice screens, with TestBackend state behind them and a user signed in through
 * Orders.signIn before each test. The cases are picking paid orders and summing them, checking and
 * submitting the application form, the records list, the detail with resend, its order list and
 * picture, and a PDF invoice. Orders.paid seeds paid orders. invoice() posts an application
 * straight to the API through Orders.post, and issuedInvoice() then marks it issued. Screens open
 * through Orders.open; a screen that a tap starts is taken with started() and opened from that
 * same intent, so extras pass between screens as they do in the app. Results are checked on screen
 * and, where they are saved, by querying the API afterwards.
 */
package com.evberix.binbox.invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.evberix.binbox.testsupport.Orders.open;
import static com.evberix.binbox.testsupport.Orders.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.evberix.binbox.R;
import com.evberix.binbox.backend.BackendState;
import com.evberix.binbox.data.entity.ItemRecordInvoiceEntity;
import com.evberix.binbox.invoice.activity.InvoiceDetailActivity;
import com.evberix.binbox.invoice.activity.InvoiceRecodeActivity;
import com.evberix.binbox.invoice.activity.LookTickPictureActivity;
import com.evberix.binbox.invoice.activity.OpenInvoiceActivity;
import com.evberix.binbox.invoice.activity.OpenInvoiceDetailActivity;
import com.evberix.binbox.invoice.activity.ResendInvoiceActivity;
import com.evberix.binbox.order.view.activity.InvoiceOrderListActivity;
import com.evberix.binbox.order.view.activity.OrderPaidActivity;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.Orders;
import com.evberix.binbox.testsupport.Tap;
import com.evberix.binbox.testsupport.TestBackend;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evberix.binbox.testsupport.TestBingoApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Invoices against the backend stand-in: pick orders, apply, records, detail, resend, its orders and its picture. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestBingoApplication.class)
public class InvoicesTest {
    /**
     * The state returned by reset, kept so tests can add paid orders to it and issue invoices on
     * it.
     */
    private BackendState backend;

    @Before
    public void setUp() {
        backend = TestBackend.reset();
        // Signing in after the reset puts the user into the fresh state.
        Orders.signIn(backend);
    }

    private static Intent started(Activity a, Class<?> type) {
        // Polls until the head of the started-activity queue is the wanted class, then consumes
        // it; an intent of any other class at the head keeps the wait going, and the message names
        // the screen that never started.
        Await.until(type.getSimpleName() + " not started", () -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && i.getComponent().getClassName().equals(type.getName());
        });
        return shadowOf(a).getNextStartedActivity();
    }

    private static void click(RecyclerView rows, int position) {
        // Scrolling first lets a row below the visible area be laid out; the holder is awaited
        // because layout follows the scroll.
        rows.scrollToPosition(position);
        Await.until(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** An invoice of one paid order (Bingo Ltd, company, a@qq.com), as an earlier application made it; returns its id. */
    private static String invoice(String orderId) {
        // Posts a company header for one order and returns the response's data field, the new
        // application id, which callers parse as an int.
        return Orders.post("api/v2_0/invoice/makeoutofinvoice", "{\"invoiceType\":1,\"headType\":0,\"invoiceHead\":\"Bingo Ltd\","
                + "\"taxpayerId\":\"91110000X\",\"email\":\"a@qq.com\",\"mobile\":\"13800138000\",\"orderIds\":[\"" + orderId + "\"]}")
                .get("data").getAsString();
    }

    /** The seeded paid order 500001 invoiced and issued with its picture. */
    private String issuedInvoice() {
        String id = invoice("500001");
        backend.issueInvoice(id);
        return id;
    }

    private static DialogFragment confirmation(OpenInvoiceDetailActivity form) {
        DialogFragment d = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("OpenInvoiceDialog");
        // Returns null also when the fragment exists but its dialog is missing or hidden, so the
        // same check serves both the wait for it to show and the wait for it to close.
        return d != null && d.getDialog() != null && d.getDialog().isShowing() ? d : null;
    }

    private InvoiceDetailActivity openDetail(String id) {
        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, new Intent()
                .putExtra("invoiceApplyId", Integer.parseInt(id)).putExtra("pageType", 1));
        Await.until("detail shown", () -> text(detail, R.id.tv_email).endsWith("a@qq.com"));
        return detail;
    }

    @Test
    public void pickingOrdersSumsTheirAmount() {
        // Ten paid orders are added. The first page holds ten rows, and scrolling far down loads a
        // second page, for 11 rows in all; with nothing picked, the next step is disabled.
        for (int i = 1; i <= 10; i++) Orders.paid(backend, i);
        OpenInvoiceActivity pick = open(OpenInvoiceActivity.class, new Intent());
        RecyclerView rows = pick.findViewById(R.id.OpenInvoiceJiLuRecyclerView);
        Await.until("first page", () -> rows.getAdapter().getItemCount() == 10);
        rows.scrollBy(0, 100000);
        Await.until("second page", () -> rows.getAdapter().getItemCount() == 11);
        assertTrue(!pick.findViewById(R.id.tv_nextstep).isEnabled());

        // Picking the first two rows makes the shown total 9.00, and the same string is passed on
        // as InvoiceMoney.
        click(rows, 0);
        click(rows, 1);
        assertTrue(text(pick, R.id.tv_order_money).contains(pick.getString(R.string.totalmoney, "9.00")));
        Tap.on(pick.findViewById(R.id.tv_nextstep));
        // The form is started for a result, so its intent is read from the for-result queue rather
        // than through started().
        Intent next = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(OpenInvoiceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9.00", next.getStringExtra("InvoiceMoney"));
        assertTrue(next.getStringExtra("orderIdsStr").contains("500001"));
    }

    @Test
    public void applyingChecksTheFormAndInvoicesTheOrders() {
        invoice(Orders.paid(backend, 1));
        String other = Orders.paid(backend, 2);
        Intent intent = new Intent().putExtra("InvoiceMoney", "12.00")
                .putExtra("orderIdsStr", "[\"500001\",\"" + other + "\"]").putExtra("boxIdsStr", "[\"1001\",\"1001\"]");
        OpenInvoiceDetailActivity form = open(OpenInvoiceDetailActivity.class, intent);
        EditText title = form.findViewById(R.id.et_invoice_head), tax = form.findViewById(R.id.et_taxpayer_code);
        EditText email = form.findViewById(R.id.mailBoxAssociateView), phone = form.findViewById(R.id.et_phone);
        // The header fills in asynchronously, so the test waits on the email before checking the
        // title and phone.
        Await.until("last header filled in", () -> email.getText().toString().equals("a@qq.com"));
        assertEquals("Bingo Ltd", title.getText().toString());
        assertEquals(Orders.MOBILE, phone.getText().toString());
        View commit = form.findViewById(R.id.tv_commit);

        // Each tap meets one bad field in turn: an empty title, an empty tax number, "bingo@" and
        // "0123". Because the earlier fields are fixed before each tap, every tap must show the
        // toast for the next field in order, and no confirmation.
        title.setText("");
        Tap.on(commit);
        assertEquals(form.getString(R.string.invoice_head_tishi), ShadowToast.getTextOfLatestToast());
        title.setText("Bingo Ltd");
        tax.setText("");
        Tap.on(commit);
        assertEquals(form.getString(R.string.Taxpayer_code_tishi), ShadowToast.getTextOfLatestToast());
        tax.setText("91110000X");
        email.setText("bingo@");
        Tap.on(commit);
        assertEquals(form.getString(R.string.invoice_email_tishi2), ShadowToast.getTextOfLatestToast());
        email.setText("bingo@qq.com");
        phone.setText("0123");
        Tap.on(commit);
        assertEquals(form.getString(R.string.invoice_phone_tishi2), ShadowToast.getTextOfLatestToast());
        phone.setText("13912345678");
        Tap.on(commit);
        Await.until("confirmation", () -> confirmation(form) != null);
        // A company header shows the tax number row in the confirmation; cancelling closes it
        // without submitting.
        assertEquals(View.VISIBLE, confirmation(form).getDialog().findViewById(R.id.ll_Taxpayer_code).getVisibility());
        confirmation(form).getDialog().findViewById(R.id.tv_cancle).performClick();
        Await.until("cancelled", () -> confirmation(form) == null);

        // Personal after company: no tax number is shown or sent.
        Tap.on(form.findViewById(R.id.tv_self_head));
        // After the switch to personal, the tax row is hidden. Confirming submits and starts the
        // records screen flagged as coming from the form.
        Tap.on(commit);
        Await.until("confirmation", () -> confirmation(form) != null);
        assertEquals(View.GONE, confirmation(form).getDialog().findViewById(R.id.ll_Taxpayer_code).getVisibility());
        confirmation(form).getDialog().findViewById(R.id.tv_commit).performClick();

        assertTrue(started(form, InvoiceRecodeActivity.class).getBooleanExtra("isFromInvoiceDetail", false));
        // Afterwards no order is left uninvoiced, and the saved header has headType "1", an empty
        // tax number and the new email; the tax number typed for the company header was not saved.
        JsonObject uninvoiced = Orders.post("api/v2_0/invoice/uninvoicedorder", "{\"pageNum\":1,\"pageSize\":10}");
        assertEquals(0, uninvoiced.getAsJsonObject("data").get("totalCount").getAsInt());
        JsonObject header = Orders.post("api/v2_0/invoice/getCustomerInvoiceDetail", "{}").getAsJsonObject("data");
        assertEquals("1", header.get("headType").getAsString());
        assertEquals("", header.get("taxpayerId").getAsString());
        assertEquals("bingo@qq.com", header.get("email").getAsString());
    }

    @Test
    public void recordsOpenTheInvoiceDetail() {
        String id = issuedInvoice();
        // Opened with isFromInvoiceDetail false, as when the list is reached other than from the
        // form.
        InvoiceRecodeActivity records = open(InvoiceRecodeActivity.class, new Intent().putExtra("isFromInvoiceDetail", false));
        RecyclerView rows = records.findViewById(R.id.invoiceRecode_recyclerview);
        Await.until("listed", () -> rows.getAdapter().getItemCount() == 1);
        click(rows, 0);
        Intent intent = started(records, InvoiceDetailActivity.class);
        assertEquals(Integer.parseInt(id), intent.getIntExtra("invoiceApplyId", 0));
        assertEquals(1, intent.getIntExtra("pageType", 0));

        InvoiceDetailActivity detail = open(InvoiceDetailActivity.class, intent);
        Await.until("detail shown", () -> text(detail, R.id.tv_invoice_head).endsWith("Bingo Ltd"));
        // The status is entry 1 of the invoice_status array, and the count line reads one order.
        assertEquals(detail.getResources().getStringArray(R.array.invoice_status)[1], text(detail, R.id.tv_invoice_status));
        assertEquals(detail.getString(R.string.contain_orders, 1), text(detail, R.id.tv_order_num));
    }

    @Test
    public void resendChecksTheEmail() {
        String id = issuedInvoice();
        InvoiceDetailActivity detail = openDetail(id);
        Tap.on(detail.findViewById(R.id.ll_resend));
        ResendInvoiceActivity resend = open(ResendInvoiceActivity.class, started(detail, ResendInvoiceActivity.class));
        EditText email = resend.findViewById(R.id.mailBoxAssociateView);
        assertEquals("a@qq.com", email.getText().toString());
        email.setText("b@qq");
        Tap.on(resend.findViewById(R.id.tv_commit));
        assertEquals(resend.getString(R.string.invoice_email_tishi2), ShadowToast.getTextOfLatestToast());
        email.setText("b@qq.com");
        Tap.on(resend.findViewById(R.id.tv_commit));
        Await.until("sent", resend::isFinishing);
        assertEquals(resend.getString(R.string.sendemail_success), ShadowToast.getTextOfLatestToast());
        assertEquals("b@qq.com", Orders.post("api/v2_0/invoice/invoicedetail", "{\"invoiceApplyId\":" + id + "}")
                .getAsJsonObject("data").get("email").getAsString());
    }

    @Test
    public void detailShowsItsOrdersAndPicture() {
        InvoiceDetailActivity detail = openDetail(issuedInvoice());
        Tap.on(detail.findViewById(R.id.ll_lookorder));
        InvoiceOrderListActivity orders = open(InvoiceOrderListActivity.class, started(detail, InvoiceOrderListActivity.class));
        RecyclerView rows = orders.findViewById(R.id.recyclerView);
        Await.until("orders listed", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals(orders.getString(R.string.orderNumber, 1), text(orders, R.id.tv_orderNumber));
        // a row tapped while a pull to refresh waits for its page still opens its order
        orders.onRefresh((SmartRefreshLayout) orders.findViewById(R.id.refreshLayout));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("500001", started(orders, OrderPaidActivity.class).getStringExtra("orderInfoId"));

        // Back on the detail, this tap opens the picture screen, which must show one page with its
        // image visible.
        Tap.on(detail.findViewById(R.id.ll_toptime));
        LookTickPictureActivity picture = open(LookTickPictureActivity.class, started(detail, LookTickPictureActivity.class));
        ViewPager pages = picture.findViewById(R.id.invoice_viewpager);
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals(View.VISIBLE, pages.getChildAt(0).findViewById(R.id.iv_invoiceImg).getVisibility());
    }

    @Test
    public void pdfInvoiceShowsInTheWebView() {
        // The record is built from JSON with one PDF URL and passed in the intent; its page must
        // hide the image view and load that URL in its web view.
        ItemRecordInvoiceEntity.InvoiceApplyListBean pdf = new Gson().fromJson(
                "{\"invoiceApplyId\":1,\"imgUrlList\":[\"http://127.0.0.1:18080/img/invoice.pdf\"]}", ItemRecordInvoiceEntity.InvoiceApplyListBean.class);
        LookTickPictureActivity picture = open(LookTickPictureActivity.class, new Intent().putExtra("invoiceApplyId", "1").putExtra("detaildata", pdf));
        View page = ((ViewPager) picture.findViewById(R.id.invoice_viewpager)).getChildAt(0);
        assertEquals(View.GONE, page.findViewById(R.id.iv_invoiceImg).getVisibility());
        assertEquals("http://127.0.0.1:18080/img/invoice.pdf", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
