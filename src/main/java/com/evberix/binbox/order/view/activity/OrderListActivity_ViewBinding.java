/*
 * Connects OrderListActivity's annotated fields and click handler to views found by id. The
 * constructor looks up each required view and casts it to the field's type. For the back and
 * invoice views, it installs a listener that calls target.onClick. unbind reverses all of this and
 * may run only once.
 */
package com.evberix.binbox.order.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberix.binbox.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Kept so that unbind can remove the back view's click listener; the next field holds the
   * invoice view for the same reason.
   */
  private View view2131296485;

  private View view2131296999;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Without an explicit source, views are searched from the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type, naming the field
    // in the message.
    target.tabOrderSort = Utils.findRequiredViewAsType(source, R.id.tab_orderSort, "field 'tabOrderSort'", TabLayout.class);
    target.vpOrderList = Utils.findRequiredViewAsType(source, R.id.vp_orderList, "field 'vpOrderList'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296485 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap does
    // not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_makeInvoice, "field 'tvMakeInvoice' and method 'onClick'");
    target.tvMakeInvoice = Utils.castView(view, R.id.tv_makeInvoice, "field 'tvMakeInvoice'", TextView.class);
    view2131296999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabOrderSort = null;
    target.vpOrderList = null;
    target.ivBack = null;
    target.tvMakeInvoice = null;
    target.tvTitle = null;

    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296999.setOnClickListener(null);
    view2131296999 = null;
  }
}
