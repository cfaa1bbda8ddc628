/*
 * Connects CouponListActivity's bound fields to views found under a root view. Clicks on the
 * user-guide text are routed to onViewClicked through a debouncing listener, so rapid repeat taps
 * are dropped. unbind clears the fields and that listener, and it may run only once per binding.
 */
package com.evberix.binbox.coupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.MViewPager;
import com.evberix.binbox.R;

public class CouponListActivity_ViewBinding implements Unbinder {
  private CouponListActivity target;

  private View tvUserguizeView;

  @UiThread
  public CouponListActivity_ViewBinding(CouponListActivity target) {
    // With no root given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponListActivity_ViewBinding(final CouponListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has a different type; the quoted text
    // names the field in that error.
    target.couponlistTitle = Utils.findRequiredViewAsType(source, R.id.couponlist_title, "field 'couponlistTitle'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_userguize, "field 'tvUserguize' and method 'onViewClicked'");
    target.tvUserguize = Utils.castView(view, R.id.tv_userguize, "field 'tvUserguize'", TextView.class);
    // Kept so unbind can detach the click listener after the field itself is cleared.
    tvUserguizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponlistViewpager = Utils.findRequiredViewAsType(source, R.id.couponlist_viewpager, "field 'couponlistViewpager'", MViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponlistTitle = null;
    target.tvUserguize = null;
    target.couponlistViewpager = null;
    target.tabLayout = null;

    tvUserguizeView.setOnClickListener(null);
    tvUserguizeView = null;
  }
}
