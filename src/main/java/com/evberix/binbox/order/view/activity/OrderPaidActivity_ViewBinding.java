/*
 * Binds the views of an order detail screen into fields of OrderPaidActivity and wires three of
 * them to its click method, then undoes all of it in unbind. The two-argument constructor looks
 * each view up by id under a root view and fails at once if any view is missing or of the wrong
 * type. It also keeps the three clickable views in private fields so their listeners can be
 * removed later. unbind may run once, after binding; it nulls every field it set and clears the
 * three listeners.
 */
package com.evberix.binbox.order.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.MediumTextView;
import com.quaviro.widget.OrderDetailOnePartView;
import com.quaviro.widget.OrderDetailThreePartView;
import com.quaviro.widget.OrderDetailTwoPartView;
import com.quaviro.widget.PayStyleView;
import com.evberix.binbox.R;

public class OrderPaidActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between construction and unbind; a null value marks the binding as
     * already released.
     */
    private OrderPaidActivity target;

    /**
     * These three keep the views that got click listeners, so unbind can remove those listeners
     * without looking the views up again.
     */
    private View view2131297176;
    private View view2131296485;
    private View view2131296646;

    @UiThread
    public OrderPaidActivity_ViewBinding(OrderPaidActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderPaidActivity_ViewBinding(final OrderPaidActivity target, View source) {
        this.target = target;

        // Scratch variable for the three views that need both a field and a listener; each is
        // fetched untyped first so the same instance can be cast into the field and kept for
        // unbind.
        View view;
        // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
        // not found under source or the view is not of the given class, so a layout missing any of
        // these ids fails the whole bind.
        target.orderDetailStatus = Utils.findRequiredViewAsType(source, R.id.orderDetail_status, "field 'orderDetailStatus'", OrderDetailOnePartView.class);
        target.payMethodSelView = Utils.findRequiredViewAsType(source, R.id.payMethodSelView, "field 'payMethodSelView'", PayStyleView.class);
        target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
        target.tvLeaveOutDescribe = Utils.findRequiredViewAsType(source, R.id.tv_leaveOut_describe, "field 'tvLeaveOutDescribe'", TextView.class);
        target.orderDetailProductInfo = Utils.findRequiredViewAsType(source, R.id.orderDetail_productInfo, "field 'orderDetailProductInfo'", OrderDetailTwoPartView.class);
        view = Utils.findRequiredView(source, R.id.view_preferentialGoods, "field 'viewPreferentialGoods' and method 'click'");
        target.viewPreferentialGoods = Utils.castView(view, R.id.view_preferentialGoods, "field 'viewPreferentialGoods'", OrderDetailThreePartView.class);
        // Stored before the listener is attached; unbind dereferences this field, so it must be
        // set whenever the listener is.
        view2131297176 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does
        // not reach click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same click method and pass the tapped view,
                // so the view argument is what tells them apart.
                target.click(p0);
            }
        });
        target.viewCoupon = Utils.findRequiredViewAsType(source, R.id.view_coupon, "field 'viewCoupon'", OrderDetailThreePartView.class);
        target.viewBingoCoin = Utils.findRequiredViewAsType(source, R.id.view_bingoCoin, "field 'viewBingoCoin'", OrderDetailThreePartView.class);
        target.llOrderPreferentialnformation = Utils.findRequiredViewAsType(source, R.id.ll_orderPreferentialnformation, "field 'llOrderPreferentialnformation'", LinearLayout.class);
        target.tvOrderInfo = Utils.findRequiredViewAsType(source, R.id.tv_orderInfo, "field 'tvOrderInfo'", MediumTextView.class);
        target.tvBoxCode = Utils.findRequiredViewAsType(source, R.id.tv_boxCode, "field 'tvBoxCode'", TextView.class);
        target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tvOrderCode'", TextView.class);
        target.tvOrderSource = Utils.findRequiredViewAsType(source, R.id.tv_orderSource, "field 'tvOrderSource'", TextView.class);
        target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_payMethod, "field 'tvPayMethod'", TextView.class);
        target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_orderCreateTime, "field 'tvOrderCreateTime'", TextView.class);
        target.tvOrderFinishedTime = Utils.findRequiredViewAsType(source, R.id.tv_orderFinishedTime, "field 'tvOrderFinishedTime'", TextView.class);
        target.llOrderInfoDetail = Utils.findRequiredViewAsType(source, R.id.ll_orderInfoDetail, "field 'llOrderInfoDetail'", LinearLayout.class);
        target.tvCustomerServicePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_customerService_phoneNumber, "field 'tvCustomerServicePhoneNumber'", TextView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_needPay, "field 'tvNeedPay'", TextView.class);
        target.llOrderDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail_bottom, "field 'llOrderDetailBottom'", LinearLayout.class);
        // The back icon is the second view wired to click, handled the same way as
        // view_preferentialGoods above.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296485 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llLeaveOutDescripte = Utils.findRequiredViewAsType(source, R.id.ll_leaveOut_descripte, "field 'llLeaveOutDescripte'", LinearLayout.class);
        target.llPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_payMethod, "field 'llPayMethod'", LinearLayout.class);
        target.llProductDetail = Utils.findRequiredViewAsType(source, R.id.ll_productDetail, "field 'llProductDetail'", LinearLayout.class);
        target.llLeaveOutService = Utils.findRequiredViewAsType(source, R.id.ll_leaveOut_service, "field 'llLeaveOutService'", LinearLayout.class);
        target.viewOrderMoney = Utils.findRequiredViewAsType(source, R.id.view_orderMoney, "field 'viewOrderMoney'", OrderDetailThreePartView.class);
        target.tvOrderCodeCopy = Utils.findRequiredViewAsType(source, R.id.tv_orderCodeCopy, "field 'tvOrderCodeCopy'", TextView.class);
        // bottomShadow is bound as a plain View, so no type check is made for it.
        target.bottomShadow = Utils.findRequiredView(source, R.id.bottom_shadow, "field 'bottomShadow'");
        target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancelOrder, "field 'btnCancelOrder'", MediumTextView.class);
        target.btnGotoPay = Utils.findRequiredViewAsType(source, R.id.btn_gotoPay, "field 'btnGotoPay'", MediumTextView.class);
        target.tvLines = Utils.findRequiredViewAsType(source, R.id.tv_lines, "field 'tvLines'", TextView.class);
        target.tvPayBenefit = Utils.findRequiredViewAsType(source, R.id.tv_payBenefit, "field 'tvPayBenefit'", TextView.class);
        target.tvPayRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_payRealMoney, "field 'tvPayRealMoney'", TextView.class);
        // ll_payment is the third and last view wired to click; its instance goes into
        // view2131296646 for unbind.
        view = Utils.findRequiredView(source, R.id.ll_payment, "field 'llPayment' and method 'click'");
        target.llPayment = Utils.castView(view, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
        view2131296646 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.viewFullSubAmount = Utils.findRequiredViewAsType(source, R.id.view_fullSubAmount, "field 'viewFullSubAmount'", OrderDetailThreePartView.class);
    }

    /**
     * Releases the activity's view references; a second call finds target null and throws instead
     * of quietly doing nothing.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderPaidActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later call hits the check above.
        this.target = null;

        target.orderDetailStatus = null;
        target.payMethodSelView = null;
        target.rlHeader = null;
        target.tvLeaveOutDescribe = null;
        target.orderDetailProductInfo = null;
        target.viewPreferentialGoods = null;
        target.viewCoupon = null;
        target.viewBingoCoin = null;
        target.llOrderPreferentialnformation = null;
        target.tvOrderInfo = null;
        target.tvBoxCode = null;
        target.tvOrderCode = null;
        target.tvOrderSource = null;
        target.tvPayMethod = null;
        target.tvOrderCreateTime = null;
        target.tvOrderFinishedTime = null;
        target.llOrderInfoDetail = null;
        target.tvCustomerServicePhoneNumber = null;
        target.nestedScrollView = null;
        target.tvNeedPay = null;
        target.llOrderDetailBottom = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.llLeaveOutDescripte = null;
        target.llPayMethod = null;
        target.llProductDetail = null;
        target.llLeaveOutService = null;
        target.viewOrderMoney = null;
        target.tvOrderCodeCopy = null;
        target.bottomShadow = null;
        target.btnCancelOrder = null;
        target.btnGotoPay = null;
        target.tvLines = null;
        target.tvPayBenefit = null;
        target.tvPayRealMoney = null;
        target.llPayment = null;
        target.viewFullSubAmount = null;

        // The listeners are anonymous classes holding the final target, so removing them stops
        // these views from keeping the activity reachable after unbind.
        view2131297176.setOnClickListener(null);
        view2131297176 = null;
        view2131296485.setOnClickListener(null);
        view2131296485 = null;
        view2131296646.setOnClickListener(null);
        view2131296646 = null;
    }
}
