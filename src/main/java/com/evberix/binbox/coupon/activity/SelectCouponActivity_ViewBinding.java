/*
 * Connects SelectCouponActivity's bound fields to views found under a root view. Clicks on the
 * not-select text are routed to onViewClicked through a debouncing listener, so rapid repeat taps
 * are dropped. unbind clears the fields and that listener, and it may be called only once.
 */
package com.evberix.binbox.coupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.CommonTitleView;
import com.evberix.binbox.R;

public class SelectCouponActivity_ViewBinding implements Unbinder {
  private SelectCouponActivity target;

  private View tvNotselectCouponView;

  @UiThread
  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    this.target = target;

    View view;
    target.selectCouponTitle = Utils.findRequiredViewAsType(source, R.id.select_coupon_title, "field 'selectCouponTitle'", CommonTitleView.class);
    target.selectcouponRecyclerview = Utils.findRequiredViewAsType(source, R.id.selectcoupon_recyclerview, "field 'selectcouponRecyclerview'", RecyclerView.class);
    // Each required lookup throws if the id is absent or the view has the wrong type, naming the
    // field in the message.
    view = Utils.findRequiredView(source, R.id.tv_notselect_coupon, "field 'tvNotselectCoupon' and method 'onViewClicked'");
    target.tvNotselectCoupon = Utils.castView(view, R.id.tv_notselect_coupon, "field 'tvNotselectCoupon'", TextView.class);
    tvNotselectCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectCouponTitle = null;
    target.selectcouponRecyclerview = null;
    target.tvNotselectCoupon = null;

    // The stored view is needed here because the field holding it was cleared just above.
    tvNotselectCouponView.setOnClickListener(null);
    tvNotselectCouponView = null;
  }
}
