/*
 * Binds the confirm-order screen's views to fields of ConfirmOrderActivity and sends taps on seven
 * of them to the activity's single click(View) method. The constructor finds each view by resource
 * id under a source view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps its own reference, so unbind can remove the listener even after the
 * activity fields are nulled. unbind may run once: it clears the target reference first, then
 * nulls every bound field and detaches every listener.
 */
package com.evberix.binbox.pay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.BingoTitleView;
import com.quaviro.widget.CommonPay1View;
import com.quaviro.widget.CommonPay2View;
import com.quaviro.widget.CommonPay3View;
import com.quaviro.widget.CommonPay4View;
import com.quaviro.widget.CommonPayOneProductView;
import com.quaviro.widget.DINMediumTextView;
import com.quaviro.widget.MediumTextView;
import com.quaviro.widget.PayStyleView;
import com.evberix.binbox.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that is how a second
   * unbind call is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * These seven views carry the click listeners installed in the constructor. They are held apart
   * from the activity's fields so unbind can still reach them after those fields are cleared.
   */
  private View llProductUClickView;
  private View commonPayMemberClickView;
  private View commonPayProductDiscountClickView;
  private View commonPayCouponClickView;
  private View rlBingoCointTipClickView;
  private View btnGotoPayClickView;
  private View llProductListClickView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity hierarchy. The activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.titleConfirmOrder = Utils.findRequiredViewAsType(source, R.id.title_confirmOrder, "field 'titleConfirmOrder'", BingoTitleView.class);
    target.tvConfirmOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_confirmOrder_title, "field 'tvConfirmOrderTitle'", MediumTextView.class);
    target.rvProductImg = Utils.findRequiredViewAsType(source, R.id.rv_productImg, "field 'rvProductImg'", RecyclerView.class);
    // For clickable views the lookup and the cast are separate steps. This keeps the uncast view
    // for later listener removal and lets a lookup error name both the field and the click method.
    view = Utils.findRequiredView(source, R.id.ll_productU, "field 'llProductU' and method 'click'");
    target.llProductU = Utils.castView(view, R.id.ll_productU, "field 'llProductU'", LinearLayout.class);
    llProductUClickView = view;
    // A DebouncingOnClickListener handles a rapid double tap once. Every clickable view feeds the
    // same target.click, so that method must tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so the view keeps the
        // activity reachable until unbind removes the listener.
        target.click(p0);
      }
    });
    target.rlParty1 = Utils.findRequiredViewAsType(source, R.id.rl_party1, "field 'rlParty1'", RelativeLayout.class);
    target.commonPayTotalMoney = Utils.findRequiredViewAsType(source, R.id.commonPay_totalMoney, "field 'commonPayTotalMoney'", CommonPay1View.class);
    view = Utils.findRequiredView(source, R.id.commonPay_member, "field 'commonPayMember' and method 'click'");
    target.commonPayMember = Utils.castView(view, R.id.commonPay_member, "field 'commonPayMember'", CommonPay2View.class);
    commonPayMemberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonPay_productDiscount, "field 'commonPayProductDiscount' and method 'click'");
    target.commonPayProductDiscount = Utils.castView(view, R.id.commonPay_productDiscount, "field 'commonPayProductDiscount'", CommonPay3View.class);
    commonPayProductDiscountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This field has the same view type as the discount and coupon rows but gets no listener, so
    // taps on it never reach click.
    target.commonPayProductFullCut = Utils.findRequiredViewAsType(source, R.id.commonPay_productFullCut, "field 'commonPayProductFullCut'", CommonPay3View.class);
    view = Utils.findRequiredView(source, R.id.commonPay_coupon, "field 'commonPayCoupon' and method 'click'");
    target.commonPayCoupon = Utils.castView(view, R.id.commonPay_coupon, "field 'commonPayCoupon'", CommonPay3View.class);
    commonPayCouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.commonpayBingoCoin = Utils.findRequiredViewAsType(source, R.id.commonpay_bingoCoin, "field 'commonpayBingoCoin'", CommonPay4View.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_bingoCointTip, "field 'rlBingoCointTip' and method 'click'");
    target.rlBingoCointTip = Utils.castView(view, R.id.rl_bingoCointTip, "field 'rlBingoCointTip'", RelativeLayout.class);
    rlBingoCointTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llParty2 = Utils.findRequiredViewAsType(source, R.id.ll_party2, "field 'llParty2'", LinearLayout.class);
    target.payStyleSel = Utils.findRequiredViewAsType(source, R.id.payStyle_sel, "field 'payStyleSel'", PayStyleView.class);
    // The view under this id must be a NestedScrollView or a subclass, or the cast throws during
    // binding.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", NestedScrollView.class);
    target.tvPayTip = Utils.findRequiredViewAsType(source, R.id.tv_payTip, "field 'tvPayTip'", MediumTextView.class);
    target.tvShouldPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_shouldPayMoney, "field 'tvShouldPayMoney'", MediumTextView.class);
    target.tvAlreadyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_alreadyCoupon, "field 'tvAlreadyCoupon'", MediumTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gotoPay, "field 'btnGotoPay' and method 'click'");
    target.btnGotoPay = Utils.castView(view, R.id.btn_gotoPay, "field 'btnGotoPay'", MediumTextView.class);
    btnGotoPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The field tvProductNumber is paired with the id tv_mainProductNumber, and their names
    // differ. A rename on either side must keep this pairing, and unbind clears the same field.
    target.tvProductNumber = Utils.findRequiredViewAsType(source, R.id.tv_mainProductNumber, "field 'tvProductNumber'", TextView.class);
    target.commonPayOneProductView = Utils.findRequiredViewAsType(source, R.id.commonPayOneProductView, "field 'commonPayOneProductView'", CommonPayOneProductView.class);
    target.tvGetPoints = Utils.findRequiredViewAsType(source, R.id.tv_getPoints, "field 'tvGetPoints'", TextView.class);
    target.tvAllOrderAmountTitle = Utils.findRequiredViewAsType(source, R.id.tv_allOrderAmountTitle, "field 'tvAllOrderAmountTitle'", TextView.class);
    target.tvAllOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_allOrderAmount, "field 'tvAllOrderAmount'", DINMediumTextView.class);
    // This is the seventh and last clickable view. Its listener is detached at the end of unbind
    // like the others.
    view = Utils.findRequiredView(source, R.id.ll_productList, "field 'llProductList' and method 'click'");
    target.llProductList = Utils.castView(view, R.id.ll_productList, "field 'llProductList'", LinearLayout.class);
    llProductListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any view is cleared. A
    // repeated call therefore throws IllegalStateException instead of working on an already
    // cleared activity.
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the activity drop its view references once it is unbound. Code
    // in the activity must not touch these fields afterwards.
    target.titleConfirmOrder = null;
    target.tvConfirmOrderTitle = null;
    target.rvProductImg = null;
    target.llProductU = null;
    target.rlParty1 = null;
    target.commonPayTotalMoney = null;
    target.commonPayMember = null;
    target.commonPayProductDiscount = null;
    target.commonPayProductFullCut = null;
    target.commonPayCoupon = null;
    target.commonpayBingoCoin = null;
    target.ivTip = null;
    target.rlBingoCointTip = null;
    target.llParty2 = null;
    target.payStyleSel = null;
    target.smartRefresh = null;
    target.tvPayTip = null;
    target.tvShouldPayMoney = null;
    target.tvAlreadyCoupon = null;
    target.btnGotoPay = null;
    target.llBottom = null;
    target.tvProductNumber = null;
    target.commonPayOneProductView = null;
    target.tvGetPoints = null;
    target.tvAllOrderAmountTitle = null;
    target.tvAllOrderAmount = null;
    target.llProductList = null;

    // Removing each listener drops the reference it captured to the activity. The click-view
    // fields are then nulled, so none of them may be used after unbind.
    llProductUClickView.setOnClickListener(null);
    llProductUClickView = null;
    commonPayMemberClickView.setOnClickListener(null);
    commonPayMemberClickView = null;
    commonPayProductDiscountClickView.setOnClickListener(null);
    commonPayProductDiscountClickView = null;
    commonPayCouponClickView.setOnClickListener(null);
    commonPayCouponClickView = null;
    rlBingoCointTipClickView.setOnClickListener(null);
    rlBingoCointTipClickView = null;
    btnGotoPayClickView.setOnClickListener(null);
    btnGotoPayClickView = null;
    llProductListClickView.setOnClickListener(null);
    llProductListClickView = null;
  }
}
