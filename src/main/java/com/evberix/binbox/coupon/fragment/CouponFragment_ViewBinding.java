/*
 * Binds the fragment's three annotated view fields by id from the inflated layout and clears them
 * again on unbind. findRequiredViewAsType is given the field name so a missing or wrongly typed
 * view can be reported against it.
 */
package com.evberix.binbox.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberix.binbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  @UiThread
  public CouponFragment_ViewBinding(CouponFragment target, View source) {
    this.target = target;

    target.couponlistRecyclerview = Utils.findRequiredViewAsType(source, R.id.couponlist_recyclerview, "field 'couponlistRecyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.rlCouponlistbg = Utils.findRequiredViewAsType(source, R.id.rl_couponlistbg, "field 'rlCouponlistbg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of silently nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponlistRecyclerview = null;
    target.refreshlayout = null;
    target.rlCouponlistbg = null;
  }
}
