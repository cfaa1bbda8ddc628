/*
 * Checks the notice list reached from the message centre: paging, clear-all and where each notice
 * leads. openList builds the centre, clicks its message row and builds MessageListActivity from
 * the intent the centre started for a result, keeping both the centre and that request. After
 * clearing, the test presses back and feeds the list's result code to the centre itself, so the
 * centre's unread dot can be checked. The reset backend already holds two notices, so counts are
 * always two above what a test adds.
 */
package com.evberix.binbox.user.view;

import static com.evberix.binbox.user.UserTests.MOBILE;
import static com.evberix.binbox.user.UserTests.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberix.binbox.R;
import com.evberix.binbox.backend.BackendState;
import com.evberix.binbox.coupon.activity.CouponListActivity;
import com.evberix.binbox.order.view.activity.LeaveOutOrderActivity;
import com.evberix.binbox.order.view.activity.OrderPaidActivity;
import com.evberix.binbox.pay.view.PayExceptionActivity;
import com.evberix.binbox.testsupport.Await;
import com.evberix.binbox.testsupport.TestBackend;
import com.evberix.binbox.user.UserTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The notice list opened from the message centre: pages, clearing (all read) and each notice's target. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
    private BackendState backend;
    /**
     * Held so the list's result can be handed back to this centre.
     */
    private MessageCenterActivity centre;
    /**
     * The request the centre made, needed later to match the result to it.
     */
    private ShadowActivity.IntentForResult opened;

    @Before
    public void setUp() {
        backend = TestBackend.reset();
        UserTests.login(backend);
    }

    private MessageListActivity openList() {
        centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        centre.findViewById(R.id.layout_message).performClick();
        opened = shadowOf(centre).getNextStartedActivityForResult();
        return Robolectric.buildActivity(MessageListActivity.class, opened.intent).setup().get();
    }

    private static RecyclerView list(MessageListActivity a) {
        return a.findViewById(R.id.recycle_message);
    }

    private static View row(MessageListActivity a, int i) {
        // Rows are read after layout, since getChildAt only returns laid-out children.
        return UserTests.laidOut(list(a)).getChildAt(i);
    }

    @Test
    public void noticesArePagedAndClearingMarksThemRead() {
        // Ten notices of type 6 are added on top of the two seeded ones, twelve in all.
        for (int i = 1; i <= 10; i++) backend.addNotice(MOBILE, 6, "Notice " + i);
        MessageListActivity a = openList();
        // The first page holds 10 rows, newest first, so row 0 is "Notice 10".
        Await.until("first page", () -> list(a).getAdapter().getItemCount() == 10);
        assertEquals("Notice 10", UserTests.text(row(a, 0), R.id.tv_message_title));
        // Row 9 is still unread, so its status dot is showing.
        assertEquals(View.VISIBLE, row(a, 9).findViewById(R.id.view_msg_status).getVisibility());

        // Pulling up loads the second page: the 2 remaining notices bring the count to 12.
        UserTests.pullUp((ViewGroup) a.findViewById(R.id.smart_refresh));
        Await.until("second page", () -> list(a).getAdapter().getItemCount() == 12);

        // The clear button in the title bar has no id, so it is found by its text.
        clickText(a.findViewById(R.id.common_title), a.getString(R.string.message_clear));
        UserTests.confirm(a, "ClearTipDialog");
        // Clear-all asks for confirmation; once it is done the list is hidden.
        Await.until("not cleared", () -> list(a).getVisibility() == View.GONE);

        // back in the centre the unread count is 0
        a.onBackPressed();
        // Robolectric does not hand the result back on its own, so the list's result code is fed
        // to the centre's stored request by hand.
        shadowOf(centre).receiveResult(opened.intent, shadowOf(a).getResultCode(), null);
        Await.until("dot still shown", () -> centre.findViewById(R.id.view_message).getVisibility() == View.GONE);
    }

    @Test
    public void aNoticeOpensWhatItPointsTo() {
        // Each type leads somewhere different: 9 opens the paid order named in "remark", 5 the
        // record in "recoverRecordId", 8 a payment problem by notice id, and 2 the coupons.
        backend.addNotice(MOBILE, 9, "Paid").addProperty("remark", "500001");
        backend.addNotice(MOBILE, 5, "Left without paying").addProperty("recoverRecordId", "700001");
        String exceptionId = backend.addNotice(MOBILE, 8, "Payment problem").get("noticeId").getAsString();
        backend.addNotice(MOBILE, 2, "New coupon");
        MessageListActivity a = openList();
        // Four added plus two seeded make 6; newest first, so row 0 is the coupon and row 3 the
        // paid notice.
        Await.until(() -> list(a).getAdapter().getItemCount() == 6);

        row(a, 0).performClick();
        // next is called for the check it makes that CouponListActivity was the activity started.
        next(CouponListActivity.class);
        row(a, 1).performClick();
        assertEquals(exceptionId, next(PayExceptionActivity.class).getStringExtra("noticeId"));
        row(a, 2).performClick();
        // The record id is passed on under the same extra name, "recoverRecordId".
        assertEquals("700001", next(LeaveOutOrderActivity.class).getStringExtra("recoverRecordId"));
        row(a, 3).performClick();
        // The paid notice's remark becomes the "orderInfoId" extra.
        assertEquals("500001", next(OrderPaidActivity.class).getStringExtra("orderInfoId"));
    }

    /** Clicks the view under root that shows this text (the title bar's right button has no id). */
    private static void clickText(View root, String text) {
        // On a match it clicks the TextView's parent, which handles the click.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            ((View) root.getParent()).performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            // Walks every child depth-first, so a matching text anywhere under root is found.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
