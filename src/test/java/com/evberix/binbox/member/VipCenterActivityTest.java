/*
 * Exercises VipCenterActivity for joining, renewing, a failed Alipay payment, the member display,
 * the task list and its links. open logs in MOBILE, builds the centre and waits until the user
 * name and task list have loaded. dialog waits for a DialogFragment with the given tag to have a
 * view and returns it, and weChatPays plays WeChat's side of a payment. Tests that change member
 * fields on the backend's user record do so before open, so the centre's first load already sees
 * them. The w360dp-h760dp qualifiers fix the screen the centre is laid out on.
 */
package com.evberix.binbox.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evberix.binbox.R;
import com.evberix.binbox.backend.BackendState;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.member.acitivity.VipCenterActivity;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.testsupport.WeChatApp;
import com.evberix.binbox.web.WebPageActivity;
import com.evberix.binbox.wxapi.WXPayEntryActivity;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The paid VIP centre (as the user centre opens it) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class VipCenterActivityTest {
    private static final String MOBILE = "13800138000";
    private BackendState backend;

    @Before
    public void setUp() {
        backend = TestBackend.reset();
    }

    private VipCenterActivity open() {
        // The token is stored before the activity is built, since its first requests already need
        // it.
        SPUtils.saveString(Constants.SP_KEY_TOKEN, backend.login(MOBILE));
        VipCenterActivity a = Robolectric.buildActivity(VipCenterActivity.class, new Intent()).setup().get();
        RecyclerView tasks = a.findViewById(R.id.recycle_vip_task);
        // Waiting on both the user name and a non-empty task list means every later read sees a
        // loaded page.
        Await.until("centre did not load", () -> text(a, R.id.tv_user_name).length() > 0 && tasks.getAdapter().getItemCount() > 0);
        return a;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static View dialog(VipCenterActivity a, String tag) {
        // findFragmentByTag is null until the dialog is added, and getView is null until its view
        // exists, so both are checked before the view is returned.
        Await.until(tag + " not shown", () -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    /** WeChat gets the prepay request of a new, unpaid member order; the provider reports it paid; WeChat answers OK. */
    private void weChatPays(VipCenterActivity a) {
        Intent[] toWeChat = new Intent[1];
        // getNextStartedActivity hands an intent out only once, so the assignment inside the
        // condition keeps the one it caught.
        Await.until("WeChat was not asked to pay", () -> (toWeChat[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The prepay id carries two characters before the member order id, and substring(2) drops
        // them, so a prepay id of xx42 gives order 42.
        String orderId = toWeChat[0].getStringExtra("_wxapi_payreq_prepayid").substring(2);
        // When WeChat is asked to pay, the order must still have payStatus 3; only the next line
        // marks it paid.
        assertEquals(3, backend.memberOrder(orderId).get("payStatus").getAsInt());
        // The backend marks the order paid before WeChat's OK answer is delivered through
        // WXPayEntryActivity, so whatever the centre asks for after that answer finds a paid
        // order.
        backend.markMemberOrderPaid(orderId);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChatApp.answer(WXPayEntryActivity.class, resp)).setup();
        // The success toast is read right after the entry activity is set up, with no wait, so it
        // must already be shown by then.
        assertEquals(a.getString(R.string.vip_pay_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joiningStaysUnpaidUntilWeChatPaysThenTheUserIsAMember() {
        WeChatApp.install();
        VipCenterActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_open_vip).getVisibility());
        // Before joining, the open panel is visible and the due-time label is INVISIBLE.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_due_time).getVisibility());
        assertEquals(a.getString(R.string.vip_will_save_money_from_data, "12.00"), text(a, R.id.tv_vip_open_tip2));
        RecyclerView products = a.findViewById(R.id.recycle_pay_type);
        assertEquals(3, products.getAdapter().getItemCount());
        // The first product is selected from the start, so the amount due already shows its ¥9.90;
        // choosing position 1 below changes it to ¥25.00 and a 3-month term.
        assertEquals("¥9.90", text(a, R.id.tv_need_pay_expense));

        products.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("¥25.00", text(a, R.id.tv_need_pay_expense));
        a.findViewById(R.id.tv_open_vip).performClick();
        View pay = dialog(a, "VipOpenDialog");
        assertEquals(a.getString(R.string.vip_will_open_month, 3), text(pay, R.id.tv_type_sel_tip));
        pay.findViewById(R.id.tv_pay_weixin).performClick();

        weChatPays(a);
        Await.until("centre did not show the membership", () -> a.findViewById(R.id.tv_due_time).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.layout_open_vip).getVisibility());
        // Formatting vip_due_time with an empty date and trimming it leaves the label's fixed
        // text, so this check holds whatever end date the backend set.
        assertTrue(text(a, R.id.tv_due_time).startsWith(a.getString(R.string.vip_due_time, "").trim()));
        assertTrue(backend.user(MOBILE).get("isPaidMember").getAsBoolean());
    }

    @Test
    public void memberSeesTheEndDateAndTheSavingsDialog() {
        // All member fields are set before open, so the centre's first load already treats the
        // user as a member.
        backend.user(MOBILE).addProperty("paidMemberStatus", 0);
        backend.user(MOBILE).addProperty("isPaidMember", true);
        backend.user(MOBILE).addProperty("memberStartTime", "2025-01-31");
        backend.user(MOBILE).addProperty("memberEndTime", "2030-01-31");
        VipCenterActivity a = open();
        assertEquals(a.getString(R.string.vip_due_time, "2030.01.31"), text(a, R.id.tv_due_time));
        // part-way through the term: the bar shows the share left, neither empty nor full
        int bar = a.findViewById(R.id.view_vip_progress).getLayoutParams().width;
        // The bar's width must lie strictly between 0 and the x655 dimension, neither empty nor
        // full.
        assertTrue(bar > 0 && bar < a.getResources().getDimensionPixelSize(R.dimen.x655));
        assertEquals(View.GONE, a.findViewById(R.id.layout_open_vip).getVisibility());
        // The saved total of 1.00 must match the dialog, which splits it into goods ¥1.00 with
        // coupon and bingo parts at ¥0.00.
        assertEquals(a.getString(R.string.vip_have_saved_expense_unit, "1.00"), text(a, R.id.tv_vip_saving_expense));

        a.findViewById(R.id.tv_vip_saving_expense).performClick();
        View savings = dialog(a, "VipExpenseInfoDialog");
        assertEquals("1.00", text(savings, R.id.tv_money));
        assertEquals("¥1.00", text(savings, R.id.tv_money_goods));
        assertEquals("¥0.00", text(savings, R.id.tv_money_coupon));
        assertEquals("¥0.00", text(savings, R.id.tv_money_bingo));
        savings.findViewById(R.id.tv_confirm).performClick();
        // Confirming must remove the dialog fragment itself, not just hide it.
        Await.until("dialog stayed", () -> a.getSupportFragmentManager().findFragmentByTag("VipExpenseInfoDialog") == null);
    }

    @Test
    public void tasksTabListsTheVipTasks() {
        VipCenterActivity a = open();
        RecyclerView list = a.findViewById(R.id.recycle_vip_task);
        Await.until("task row not laid out", () -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Monthly shopper", text(row, R.id.tv_task_tag));
        assertEquals("Pay 3 orders this month", text(row, R.id.tv_task_content));
        // The first task has one paid order out of a target of 3, so it counts 1/3 and shows
        // vip_task_no_complete.
        assertEquals("1/3", text(row, R.id.tv_task_count));
        assertEquals(a.getString(R.string.vip_task_no_complete), text(row, R.id.tv_task_status));
        assertEquals(View.GONE, a.findViewById(R.id.layout_no_data).getVisibility());
        // the seeded paid order finishes the one-order task: counted up to its target, shown done
        assertEquals(2, list.getAdapter().getItemCount());
        Await.until("second task row not laid out", () -> list.findViewHolderForAdapterPosition(1) != null);
        // The row at position 1 is the one-order task, which the seeded paid order completes: 1/1
        // with vip_task_complete.
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("1/1", text(first, R.id.tv_task_count));
        assertEquals(a.getString(R.string.vip_task_complete), text(first, R.id.tv_task_status));
    }

    @Test
    public void rightsTabAndFaqOpenTheirPages() {
        VipCenterActivity a = open();
        a.findViewById(R.id.layout_tab_rights).performClick();
        // isShown is true only when the view and all its ancestors are visible, so it proves the
        // rights tab's content is really on screen.
        Await.until("rights tab not shown", () -> a.findViewById(R.id.layout_service) != null && a.findViewById(R.id.layout_service).isShown());
        a.findViewById(R.id.layout_service).performClick();
        Intent rules = shadowOf(a).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(a.getString(R.string.vip_rights), rules.getStringExtra("Title"));
        assertEquals(WebAppUrlConstants.getInstance().getYOUHUIQUANGUIZE(), rules.getStringExtra("Url"));

        // the title's right-hand FAQ entry
        ViewGroup bar = (ViewGroup) ((ViewGroup) a.findViewById(R.id.common_title)).getChildAt(0);
        // The title bar is common_title's first child, and its last child is the FAQ entry.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(WebAppUrlConstants.getInstance().getVipCommonIssues(), page.getStringExtra("Url"));
        assertEquals(a.getString(R.string.faq), page.getStringExtra("Title"));
    }

    @Test
    public void alipayNotPaidLeavesTheUserWithoutMembership() {
        VipCenterActivity a = open();
        a.findViewById(R.id.tv_open_vip).performClick();
        dialog(a, "VipOpenDialog").findViewById(R.id.tv_pay_ali).performClick();
        // No PayTask result is set here, and the payment must end in the vip_pay_fail toast.
        Await.until("Alipay did not answer", () -> a.getString(R.string.vip_pay_fail).equals(ShadowToast.getTextOfLatestToast()));
        // getLastOrderInfo returns the order string sent to Alipay; 9.90 shows the first product
        // was ordered.
        assertTrue(PayTask.getLastOrderInfo().contains("total_amount=9.90"));
        // A failed payment must leave the backend record unpaid and keep the open panel visible.
        assertFalse(backend.user(MOBILE).get("isPaidMember").getAsBoolean());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_open_vip).getVisibility());
    }

    @Test
    public void memberRenewsTheChosenMonthsByWeChat() {
        WeChatApp.install();
        backend.user(MOBILE).addProperty("paidMemberStatus", 0);
        backend.user(MOBILE).addProperty("isPaidMember", true);
        backend.user(MOBILE).addProperty("memberEndTime", "2030-01-31");
        VipCenterActivity a = open();
        a.findViewById(R.id.tv_vip_expense_manager).performClick();
        View renew = dialog(a, "VipContinueDialog");
        RecyclerView products = renew.findViewById(R.id.recycle_pay_type);
        Await.until("products not laid out", () -> products.findViewHolderForAdapterPosition(2) != null);
        // Position 2 is the six-month product at ¥45.00.
        products.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(a.getString(R.string.vip_will_open_month, 6), text(renew, R.id.tv_type_sel_tip));
        assertEquals("¥45.00", text(renew, R.id.tv_need_money));

        renew.findViewById(R.id.tv_pay_weixin).performClick();
        weChatPays(a);
        // After payment the due-time label must show the old end date pushed six months later.
        Await.until("renewal not shown", () -> text(a, R.id.tv_due_time).equals(a.getString(R.string.vip_due_time, "2030.07.31")));
    }
}
