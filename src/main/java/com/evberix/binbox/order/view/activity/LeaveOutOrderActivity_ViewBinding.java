/*
 * Binds LeaveOutOrderActivity's view fields by id from a root view. Taps on five of them (back
 * icon, leave-out description row, service row, pay button and order-code copy text) are routed to
 * the single target.onClick(View), which receives the tapped view. Each of those five views is
 * also held in its own field, so unbind can remove its listener after nulling every bound field.
 * unbind may run only once.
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

public class LeaveOutOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind nulls it, which makes a second unbind throw.
   */
  private LeaveOutOrderActivity target;

  /**
   * Back icon view, kept so unbind can detach its listener.
   */
  private View view2131296485;

  /**
   * Leave-out description row, kept for unbind.
   */
  private View view2131296622;

  /**
   * Leave-out service row, kept for unbind.
   */
  private View view2131296623;

  /**
   * Pay button, kept for unbind.
   */
  private View view2131296334;

  /**
   * Order-code copy text, kept for unbind.
   */
  private View view2131297037;

  @UiThread
  public LeaveOutOrderActivity_ViewBinding(LeaveOutOrderActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveOutOrderActivity_ViewBinding(final LeaveOutOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast for its field and stored for unbind before its
    // listener is set; the same steps repeat for all five.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so one handler serves all five sources and gets the
        // view that was tapped.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    // Custom widgets are checked against their own classes, so a layout entry of another type
    // fails the cast when binding.
    target.orderDetailStatus = Utils.findRequiredViewAsType(source, R.id.orderDetail_status, "field 'orderDetailStatus'", OrderDetailOnePartView.class);
    target.tvLeaveOutDescribe = Utils.findRequiredViewAsType(source, R.id.tv_leaveOut_describe, "field 'tvLeaveOutDescribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_leaveOut_descripte, "field 'llLeaveOutDescripte' and method 'onClick'");
    target.llLeaveOutDescripte = Utils.castView(view, R.id.ll_leaveOut_descripte, "field 'llLeaveOutDescripte'", LinearLayout.class);
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payMethodSelView = Utils.findRequiredViewAsType(source, R.id.payMethodSelView, "field 'payMethodSelView'", PayStyleView.class);
    target.llPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_payMethod, "field 'llPayMethod'", LinearLayout.class);
    target.orderDetailProductInfo = Utils.findRequiredViewAsType(source, R.id.orderDetail_productInfo, "field 'orderDetailProductInfo'", OrderDetailTwoPartView.class);
    target.viewPreferentialGoods = Utils.findRequiredViewAsType(source, R.id.view_preferentialGoods, "field 'viewPreferentialGoods'", OrderDetailThreePartView.class);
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
    target.llProductDetail = Utils.findRequiredViewAsType(source, R.id.ll_productDetail, "field 'llProductDetail'", LinearLayout.class);
    target.tvCustomerServicePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_customerService_phoneNumber, "field 'tvCustomerServicePhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_leaveOut_service, "field 'llLeaveOutService' and method 'onClick'");
    target.llLeaveOutService = Utils.castView(view, R.id.ll_leaveOut_service, "field 'llLeaveOutService'", LinearLayout.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // bottomShadow needs no cast, so it is bound as a plain View.
    target.bottomShadow = Utils.findRequiredView(source, R.id.bottom_shadow, "field 'bottomShadow'");
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_needPay, "field 'tvNeedPay'", TextView.class);
    target.tvHaveDiscount = Utils.findRequiredViewAsType(source, R.id.tv_haveDiscount, "field 'tvHaveDiscount'", TextView.class);
    target.llOrderDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail_bottom, "field 'llOrderDetailBottom'", LinearLayout.class);
    // The cancel button is only bound as a field; no click listener is attached to it here.
    target.btnCancelOrder = Utils.findRequiredViewAsType(source, R.id.btn_cancelOrder, "field 'btnCancelOrder'", MediumTextView.class);
    // Pay button taps go to the same onClick as the other four clickable views.
    view = Utils.findRequiredView(source, R.id.btn_gotoPay, "field 'btnGotoPay' and method 'onClick'");
    target.btnGotoPay = Utils.castView(view, R.id.btn_gotoPay, "field 'btnGotoPay'", MediumTextView.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order-code copy text is the last of the five views routed to onClick.
    view = Utils.findRequiredView(source, R.id.tv_orderCodeCopy, "field 'tvOrderCodeCopy' and method 'onClick'");
    target.tvOrderCodeCopy = Utils.castView(view, R.id.tv_orderCodeCopy, "field 'tvOrderCodeCopy'", TextView.class);
    view2131297037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLines = Utils.findRequiredViewAsType(source, R.id.tv_lines, "field 'tvLines'", TextView.class);
    target.viewOrderMoney = Utils.findRequiredViewAsType(source, R.id.view_orderMoney, "field 'viewOrderMoney'", OrderDetailThreePartView.class);
    target.viewFullSubAmount = Utils.findRequiredViewAsType(source, R.id.view_fullSubAmount, "field 'viewFullSubAmount'", OrderDetailThreePartView.class);
    target.tvPayBenefit = Utils.findRequiredViewAsType(source, R.id.tv_payBenefit, "field 'tvPayBenefit'", TextView.class);
    target.tvPayRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_payRealMoney, "field 'tvPayRealMoney'", TextView.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveOutOrderActivity target = this.target;
    // A second unbind throws here instead of failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding these views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.rlHeader = null;
    target.orderDetailStatus = null;
    target.tvLeaveOutDescribe = null;
    target.llLeaveOutDescripte = null;
    target.payMethodSelView = null;
    target.llPayMethod = null;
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
    target.llProductDetail = null;
    target.tvCustomerServicePhoneNumber = null;
    target.llLeaveOutService = null;
    target.nestedScrollView = null;
    target.bottomShadow = null;
    target.tvNeedPay = null;
    target.tvHaveDiscount = null;
    target.llOrderDetailBottom = null;
    target.btnCancelOrder = null;
    target.btnGotoPay = null;
    target.tvOrderCodeCopy = null;
    target.tvLines = null;
    target.viewOrderMoney = null;
    target.viewFullSubAmount = null;
    target.tvPayBenefit = null;
    target.tvPayRealMoney = null;
    target.llPayment = null;

    // Detaching each listener drops the anonymous listener's reference to the activity; each
    // stored view is then nulled.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131297037.setOnClickListener(null);
    view2131297037 = null;
  }
}
