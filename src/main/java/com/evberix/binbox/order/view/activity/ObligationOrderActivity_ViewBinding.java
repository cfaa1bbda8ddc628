/*
 * Binds ObligationOrderActivity's view fields by looking up each ID under a root view. These cover
 * the header, order status, pay method picker, product and discount rows, order info texts, and
 * the bottom bar with its cancel and pay buttons. Four views share one handler: the back image,
 * the preferential goods row, the cancel button and the pay button. Each of their debounced
 * listeners calls target.onClick with the clicked view, so the activity tells them apart by that
 * argument. unbind nulls every bound field and detaches those four listeners, and it works only
 * once.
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

public class ObligationOrderActivity_ViewBinding implements Unbinder {
  private ObligationOrderActivity target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners after the
   * activity's own fields have been nulled.
   */
  private View ivBackView;

  private View viewPreferentialGoodsView;

  private View btnCancelOrderView;

  private View btnGotoPayView;

  @UiThread
  public ObligationOrderActivity_ViewBinding(ObligationOrderActivity target) {
    // Searches from the window's decor view, covering the activity's whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObligationOrderActivity_ViewBinding(final ObligationOrderActivity target, View source) {
    // Lookups run in this order, and the first missing or wrongly typed ID throws. Fields bound
    // before that point stay set and later ones stay unset, so the layout must contain every ID
    // below.
    this.target = target;

    View view;
    // The message names both the field and onClick, so an error for a missing ID points to both
    // users of this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself rather than a fixed code, since onClick is shared by four
        // views and can tell them apart only through this argument.
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    // findRequiredViewAsType also checks the class. A layout that puts a different widget at this
    // ID fails here rather than at first use.
    target.orderDetailStatus = Utils.findRequiredViewAsType(source, R.id.orderDetail_status, "field 'orderDetailStatus'", OrderDetailOnePartView.class);
    target.tvLeaveOutDescribe = Utils.findRequiredViewAsType(source, R.id.tv_leaveOut_describe, "field 'tvLeaveOutDescribe'", TextView.class);
    target.llLeaveOutDescripte = Utils.findRequiredViewAsType(source, R.id.ll_leaveOut_descripte, "field 'llLeaveOutDescripte'", LinearLayout.class);
    target.payMethodSelView = Utils.findRequiredViewAsType(source, R.id.payMethodSelView, "field 'payMethodSelView'", PayStyleView.class);
    target.llPayMethod = Utils.findRequiredViewAsType(source, R.id.ll_payMethod, "field 'llPayMethod'", LinearLayout.class);
    target.orderDetailProductInfo = Utils.findRequiredViewAsType(source, R.id.orderDetail_productInfo, "field 'orderDetailProductInfo'", OrderDetailTwoPartView.class);
    // Of the OrderDetailThreePartView rows, only this one gets a listener; viewCoupon,
    // viewBingoCoin, viewOrderMoney and viewFullSubAmount are bound without clicks.
    view = Utils.findRequiredView(source, R.id.view_preferentialGoods, "field 'viewPreferentialGoods' and method 'onClick'");
    target.viewPreferentialGoods = Utils.castView(view, R.id.view_preferentialGoods, "field 'viewPreferentialGoods'", OrderDetailThreePartView.class);
    viewPreferentialGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewCoupon = Utils.findRequiredViewAsType(source, R.id.view_coupon, "field 'viewCoupon'", OrderDetailThreePartView.class);
    target.viewBingoCoin = Utils.findRequiredViewAsType(source, R.id.view_bingoCoin, "field 'viewBingoCoin'", OrderDetailThreePartView.class);
    target.llOrderPreferentialnformation = Utils.findRequiredViewAsType(source, R.id.ll_orderPreferentialnformation, "field 'llOrderPreferentialnformation'", LinearLayout.class);
    target.tvBoxCode = Utils.findRequiredViewAsType(source, R.id.tv_boxCode, "field 'tvBoxCode'", TextView.class);
    target.tvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tvOrderCode'", TextView.class);
    target.tvOrderSource = Utils.findRequiredViewAsType(source, R.id.tv_orderSource, "field 'tvOrderSource'", TextView.class);
    target.tvPayMethod = Utils.findRequiredViewAsType(source, R.id.tv_payMethod, "field 'tvPayMethod'", TextView.class);
    target.tvOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_orderCreateTime, "field 'tvOrderCreateTime'", TextView.class);
    target.tvOrderFinishedTime = Utils.findRequiredViewAsType(source, R.id.tv_orderFinishedTime, "field 'tvOrderFinishedTime'", TextView.class);
    target.llOrderInfoDetail = Utils.findRequiredViewAsType(source, R.id.ll_orderInfoDetail, "field 'llOrderInfoDetail'", LinearLayout.class);
    target.llProductDetail = Utils.findRequiredViewAsType(source, R.id.ll_productDetail, "field 'llProductDetail'", LinearLayout.class);
    target.tvCustomerServicePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_customerService_phoneNumber, "field 'tvCustomerServicePhoneNumber'", TextView.class);
    target.llLeaveOutService = Utils.findRequiredViewAsType(source, R.id.ll_leaveOut_service, "field 'llLeaveOutService'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.tv_needPay, "field 'tvNeedPay'", MediumTextView.class);
    target.tvHaveDiscount = Utils.findRequiredViewAsType(source, R.id.tv_haveDiscount, "field 'tvHaveDiscount'", TextView.class);
    target.llOrderDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_orderDetail_bottom, "field 'llOrderDetailBottom'", LinearLayout.class);
    // Bound as a plain View with no type check, so any widget class at this ID is accepted.
    target.bottomShadow = Utils.findRequiredView(source, R.id.bottom_shadow, "field 'bottomShadow'");
    // Bound only as a TextView here, with no click listener attached by this class.
    target.tvOrderCodeCopy = Utils.findRequiredViewAsType(source, R.id.tv_orderCodeCopy, "field 'tvOrderCodeCopy'", TextView.class);
    // The cast checks that the cancel button is a MediumTextView; like the back image, it routes
    // to the shared onClick.
    view = Utils.findRequiredView(source, R.id.btn_cancelOrder, "field 'btnCancelOrder' and method 'onClick'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancelOrder, "field 'btnCancelOrder'", MediumTextView.class);
    btnCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gotoPay, "field 'btnGotoPay' and method 'onClick'");
    target.btnGotoPay = Utils.castView(view, R.id.btn_gotoPay, "field 'btnGotoPay'", MediumTextView.class);
    btnGotoPayView = view;
    // Debouncing means a quick double tap on pay calls onClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewOrderMoney = Utils.findRequiredViewAsType(source, R.id.view_orderMoney, "field 'viewOrderMoney'", OrderDetailThreePartView.class);
    target.tvLines = Utils.findRequiredViewAsType(source, R.id.tv_lines, "field 'tvLines'", TextView.class);
    target.viewFullSubAmount = Utils.findRequiredViewAsType(source, R.id.view_fullSubAmount, "field 'viewFullSubAmount'", OrderDetailThreePartView.class);
    target.tvPayBenefit = Utils.findRequiredViewAsType(source, R.id.tv_payBenefit, "field 'tvPayBenefit'", TextView.class);
    target.tvPayRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_payRealMoney, "field 'tvPayRealMoney'", TextView.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObligationOrderActivity target = this.target;
    // The first call nulls target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 37 bound view fields so the activity no longer references its views; any activity
    // code that reads them after unbinding gets null.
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
    target.tvNeedPay = null;
    target.tvHaveDiscount = null;
    target.llOrderDetailBottom = null;
    target.bottomShadow = null;
    target.tvOrderCodeCopy = null;
    target.btnCancelOrder = null;
    target.btnGotoPay = null;
    target.viewOrderMoney = null;
    target.tvLines = null;
    target.viewFullSubAmount = null;
    target.tvPayBenefit = null;
    target.tvPayRealMoney = null;
    target.llPayment = null;

    // Listeners are removed through the kept references because the activity fields are already
    // null. Each listener holds the final target, so leaving it on a view would keep the activity
    // reachable from that view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    viewPreferentialGoodsView.setOnClickListener(null);
    viewPreferentialGoodsView = null;
    btnCancelOrderView.setOnClickListener(null);
    btnCancelOrderView = null;
    btnGotoPayView.setOnClickListener(null);
    btnGotoPayView = null;
  }
}
