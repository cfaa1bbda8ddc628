/*
 * Robolectric tests follow a code from the home screen's scan button, through the capture screen
 * decoding a generated QR frame, to whatever screen the scan opens, all against the BackendState
 * from TestBackend.reset(). Each test signs in by saving a login token in SPUtils, then uses scan
 * or confirm to reach a screen, and nextScreen to pick up each launch the app makes from the
 * application's queue of started intents. Payment paths are driven by clicking pay items and
 * buttons, by preset PayTask results for Alipay and by WeChatApp replies, and their outcomes are
 * checked through payStatus and payType read back from the backend state.
 */
package com.evberix.binbox.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evberix.binbox.R;
import com.evberix.binbox.alipay.AlipayUtils;
import com.evberix.binbox.backend.BackendState;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.coupon.activity.SelectCouponActivity;
import com.evberix.binbox.data.entity.ScanPayEntity;
import com.evberix.binbox.home_1.HomePageActivity;
import com.evberix.binbox.order.view.activity.ObligationOrderActivity;
import com.evberix.binbox.order.view.activity.OrderPaidActivity;
import com.evberix.binbox.pay.view.ConfirmOrderActivity;
import com.evberix.binbox.pay.view.PayExceptionActivity;
import com.evberix.binbox.pay.view.PaySuccessActivity;
import com.evberix.binbox.pay.view.PayTipActivity;
import com.evberix.binbox.web.WebPageActivity;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.testsupport.WeChatApp;
import com.evberix.binbox.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.activity.CaptureActivity;
import com.google.zxing.activity.ScanOtherPayExceptionActivity;
import com.google.zxing.activity.ScanPayExceptionActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scan and pay, from the home's scan button, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanAndPayTest {
    /**
     * Width and height in pixels of the generated QR frame; the same value is passed to
     * decodeFrame, so the byte buffer and the size it claims agree.
     */
    private static final int SIZE = 240;
    private BackendState state;

    @Before
    public void setUp() {
        state = TestBackend.reset();
        // Storing the login token under SP_KEY_TOKEN signs the app in; the Boost link test also
        // reads this token back to build its URI.
        SPUtils.saveString(Constants.SP_KEY_TOKEN, state.login("13800138000"));
    }

    /** The camera's preview frame of a QR code (luminance bytes), made with zxing core. */
    private static byte[] frame(String text) throws Exception {
        // The code is rendered to exactly 240 × 240 modules, so every pixel of the frame maps to
        // one matrix cell.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        // One luminance byte per pixel in row-major order, 57,600 bytes for a 240-pixel square.
        byte[] y = new byte[SIZE * SIZE];
        // Index i gives column i % SIZE and row i / SIZE, so index 241 is the cell at (1, 1); set
        // cells become black (0) and clear ones white (255).
        for (int i = 0; i < y.length; i++) y[i] = m.get(i % SIZE, i / SIZE) ? 0 : (byte) 255;
        return y;
    }

    /** Home → scan button → the camera sees the code; returns the screen the scan screen opens. */
    private static Intent scan(String text) throws Exception {
        // setup() takes the home screen through create, start and resume, so its scan button is
        // ready to click.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.findViewById(R.id.rotation_scan).performClick();
        // The capture screen is built from the intent the home screen launched, not from a fresh
        // one, so it sees any extras the button put on it.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, nextScreen()).setup().get();
        // The frame goes straight into the decoder, so no camera preview is needed.
        capture.decodeFrame(frame(text), SIZE, SIZE);
        return nextScreen();
    }

    /** The next screen the app starts (permission requests skipped). */
    private static Intent nextScreen() {
        // A one-element array lets the lambda hand its result back, since a lambda can only
        // capture variables that are effectively final.
        Intent[] next = new Intent[1];
        Await.until(() -> {
            // Started intents are drained one at a time; those without a component, such as
            // permission requests, are thrown away, and the first one naming a screen ends the
            // wait.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    private static ConfirmOrderActivity confirm(String payCode) throws Exception {
        Intent intent = scan(payCode);
        // A pay code has to lead to the confirm screen; any other screen fails here rather than
        // later.
        assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
    }

    private static String orderId(ConfirmOrderActivity a) {
        // The order id comes from the ScanPayEntity the scan put on the intent, so tests can look
        // the order up in the backend state.
        return ((ScanPayEntity) a.getIntent().getSerializableExtra("ScanPayEntity")).getOrderInfoId();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent awaitStarted(Class<?> screen) {
        // Takes the next launched screen and fails unless it is the expected class.
        Intent next = nextScreen();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void doorCodeOpensTheDoor() throws Exception {
        Intent panel = scan("box:BX1001");
        assertEquals(ScanPayExceptionActivity.class.getName(), panel.getComponent().getClassName());
        // A door code leads to the exception screen with PayStatus 100 and opens door 1001 in the
        // backend state.
        assertEquals(100, panel.getIntExtra("PayStatus", 0));
        assertTrue(state.doorsOpened().contains("1001"));
        Activity shown = Robolectric.buildActivity(ScanPayExceptionActivity.class, panel).setup().get();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.rl_openDoorSuccess).getVisibility());
    }

    @Test
    public void unknownBoxShowsTheCodesMessage() throws Exception {
        Intent shown = scan("box:NOPE");
        assertEquals(ScanOtherPayExceptionActivity.class.getName(), shown.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(ScanOtherPayExceptionActivity.class, shown).setup().get();
        // An unknown box code leads to the other-exception screen, which shows the a404 message.
        assertEquals(a.getString(R.string.a404), text(a, R.id.tv_exception_content));
    }

    @Test
    public void otherCodesOpenTheStorePage() throws Exception {
        Intent shown = scan("https://example.com/somewhere");
        assertEquals(WebPageActivity.class.getName(), shown.getComponent().getClassName());
        // A scanned URL that is not a box or pay code opens the web page at BINGO_URL rather than
        // the scanned address.
        assertEquals(WebAppUrlConstants.BINGO_URL, shown.getStringExtra("Url"));
    }

    @Test
    public void payCodeOpensTheOrderToConfirm() throws Exception {
        ConfirmOrderActivity a = confirm("pay:BX1001:P002*3");
        // The order is created by the scan itself, with payStatus 3 until it is paid.
        assertEquals(3, state.order(orderId(a)).get("payStatus").getAsInt());
        assertTrue(text(a, R.id.tv_confirmOrder_title).contains("BX1001"));
        // 12.00 fits the 2.00 coupon (over 10), which is chosen at once
        assertTrue(text(a, R.id.tv_shouldPayMoney).endsWith("10.00"));
        // The coupon row's right-hand text shows the 2.00 discount that was chosen.
        assertTrue(((TextView) a.findViewById(R.id.commonPay_coupon).findViewById(R.id.tv_right1)).getText().toString().endsWith("2.00"));
    }

    @Test
    public void paidOrderScannedAgainShowsPaid() throws Exception {
        ConfirmOrderActivity a = confirm("pay:BX1001:P002*3");
        // Marking the first order paid makes scanning the same code again report it as paid
        // instead of starting a new order.
        state.markOrderPaid(orderId(a));
        Intent shown = scan("pay:BX1001:P002*3");
        assertEquals(ScanPayExceptionActivity.class.getName(), shown.getComponent().getClassName());
        Activity paid = Robolectric.buildActivity(ScanPayExceptionActivity.class, shown).setup().get();
        assertEquals(paid.getString(R.string.scan_order_has_paid), text(paid, R.id.tv_exception_content));
    }

    @Test
    public void selectedCouponRecomputesThePayable() throws Exception {
        ConfirmOrderActivity a = confirm("pay:BX1001:P002*3");
        a.findViewById(R.id.commonPay_coupon).performClick();
        Intent pick = nextScreen();
        SelectCouponActivity select = Robolectric.buildActivity(SelectCouponActivity.class, pick).setup().get();
        android.support.v7.widget.RecyclerView list = select.findViewById(R.id.selectcoupon_recyclerview);
        Await.until(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();   // 5.00 off over 30: not usable
        // An unusable coupon is refused and the picker stays open.
        assertTrue(!select.isFinishing());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();   // 2.00 off over 10
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Activities built separately are not connected, so the test hands the picker's result
        // back to the confirm screen itself, using the original request intent.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertTrue(text(a, R.id.tv_shouldPayMoney).endsWith("10.00"));
    }

    @Test
    public void weChatPayIsPaidOnlyWhenThePayerPays() throws Exception {
        WeChatApp.install();
        ConfirmOrderActivity a = confirm("pay:BX1001:P002*3");
        String id = orderId(a);
        // Selecting the first pay item picks WeChat, which the payType of 1 in the backend state
        // confirms.
        a.findViewById(R.id.itemPayItem1).performClick();
        a.findViewById(R.id.btn_gotoPay).performClick();
        // The SDK's request goes to the WeChat package installed by WeChatApp.install, not to a
        // screen of the app.
        assertEquals(WeChatApp.PACKAGE, nextScreen().getComponent().getPackageName());   // the SDK hands the PayReq to WeChat
        assertEquals(1, state.order(id).get("payType").getAsInt());
        assertEquals(3, state.order(id).get("payStatus").getAsInt());
        // The order is marked paid in the backend state before the ERR_OK reply is delivered, so
        // the success screen that follows is shown for a paid order.
        state.markOrderPaid(id);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The WeChat reply arrives through WXPayEntryActivity, built with the intent
        // WeChatApp.answer makes from the PayResp.
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChatApp.answer(WXPayEntryActivity.class, resp)).setup();
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, awaitStarted(PaySuccessActivity.class)).setup().get();
        assertTrue(text(success, R.id.tv_paySuccess_money).endsWith("10.00"));
        success.findViewById(R.id.btn_orderDetail).performClick();
        // The success screen's order-detail button opens the paid order with the same id.
        assertEquals(id, awaitStarted(OrderPaidActivity.class).getStringExtra("orderInfoId"));
    }

    @Test
    public void boostsReturnLinkShowsThePointsEarned() {
        // The Boost return link carries the login token as host, then the order id, amount 10.50
        // and a last value of 2 as path segments.
        Uri link = Uri.parse("bingoboxapp://" + SPUtils.getString(Constants.SP_KEY_TOKEN, "") + "/500001/10.50/2");
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        assertEquals("Boost " + success.getString(R.string.pay) + "RM10.50", text(success, R.id.tv_paySuccess_money));
        // For this link the screen shows 20 coins earned, and the coin line is made visible.
        assertEquals(success.getString(R.string.getBingoCoins, 20), text(success, R.id.tv_getBingoCoins));
        assertEquals(View.VISIBLE, success.findViewById(R.id.tv_getBingoCoins).getVisibility());
    }

    @Test
    public void cancelledAlipayLeavesTheOrderUnpaid() throws Exception {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = AlipayUtils.ALIPAY_PACKAGE;
        // Registers the Alipay package so the pay button has an installed Alipay to call.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        ConfirmOrderActivity a = confirm("pay:BX1001:P002*3");
        a.findViewById(R.id.btn_gotoPay).performClick();
        // No PayTask result is preset, so the payment does not go through and the app opens the
        // unpaid-order screen for the same order.
        Intent unpaid = awaitStarted(ObligationOrderActivity.class);
        assertEquals(orderId(a), unpaid.getStringExtra("orderInfoId"));
        assertEquals(3, state.order(orderId(a)).get("payStatus").getAsInt());
        // The order string handed to PayTask carries the order id as out_trade_no.
        assertTrue(PayTask.getLastOrderInfo().contains("out_trade_no=" + orderId(a)));
    }

    @Test
    public void pointsCoveringTheOrderPayZero() throws Exception {
        // Points are stored as the string "500" on the user before the scan, so the confirm screen
        // sees them when it loads.
        state.user("13800138000").addProperty("usablePoints", "500");
        ConfirmOrderActivity a = confirm("pay:BX1001:P005*1");
        ((Switch) a.findViewById(R.id.switch_payBingoCoin)).setChecked(true);
        assertTrue(text(a, R.id.tv_shouldPayMoney).endsWith("0.00"));
        a.findViewById(R.id.btn_gotoPay).performClick();
        awaitStarted(PaySuccessActivity.class);
        // A zero payment goes straight to the success screen and leaves payStatus at 2, with no
        // outside payment app involved.
        assertEquals(2, state.order(orderId(a)).get("payStatus").getAsInt());
    }

    @Test
    public void payExceptionNoticeShowsTheOrder() {
        // A notice of type 8 is added for the user and then linked to order 500001, so the
        // exception screen can find the order from the notice id.
        JsonObject notice = state.addNotice("13800138000", 8, "Payment problem");
        notice.addProperty("orderInfoId", "500001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayExceptionActivity.class)
                .putExtra("noticeId", notice.get("noticeId").getAsString());
        PayExceptionActivity a = Robolectric.buildActivity(PayExceptionActivity.class, intent).setup().get();
        // The screen loads the notice and its order asynchronously, so the test waits until the
        // order code BB0001 appears.
        Await.until(() -> text(a, R.id.tv_payError_2).endsWith("BB0001"));
        // The pay time shown comes from the same order record in the backend state.
        assertTrue(text(a, R.id.tv_payError_3).endsWith(state.order("500001").get("payTime").getAsString()));
    }

    @Test
    public void payTipCancelsTheOrder() throws Exception {
        ConfirmOrderActivity confirm = confirm("pay:BX1001:P002*3");
        Intent intent = new Intent(confirm, PayTipActivity.class).putExtra("textContent", confirm.getString(R.string.posPay))
                .putExtra("orderInfoId", orderId(confirm));
        PayTipActivity a = Robolectric.buildActivity(PayTipActivity.class, intent).setup().get();
        a.findViewById(R.id.btn_cancelOrder).performClick();
        // Running the main looper commits the dialog fragment transaction, so the fragment can be
        // found by its tag on the next line.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((android.support.v4.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("obligationCancelOrderTip"))
                .getView().findViewById(R.id.tv_comfir).performClick();
        Await.until(a::isFinishing);
        // Confirming in the dialog cancels the order, and payStatus becomes 4.
        assertEquals(4, state.order(orderId(confirm)).get("payStatus").getAsInt());
    }
}
