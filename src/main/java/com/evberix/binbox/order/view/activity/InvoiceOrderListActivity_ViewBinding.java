/*
 * Binds InvoiceOrderListActivity's six view fields by id from a root view and sends taps on the
 * back icon to gotoFinish through ButterKnife's debouncing listener. unbind nulls those fields,
 * removes that listener, and may run only once.
 */
package com.evberix.binbox.order.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberix.binbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null here means the bindings are already gone.
   */
  private InvoiceOrderListActivity target;

  /**
   * The back icon view, kept only so unbind can detach its click listener.
   */
  private View view2131296485;

  @UiThread
  public InvoiceOrderListActivity_ViewBinding(InvoiceOrderListActivity target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceOrderListActivity_ViewBinding(final InvoiceOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the ivBack field and the gotoFinish click binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'gotoFinish'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFinish();
      }
    });
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tvOrderNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceOrderListActivity target = this.target;
    // A second unbind throws here instead of failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.pbLoading = null;
    target.rlContainer = null;
    target.refreshLayout = null;
    target.ivBack = null;
    target.tvOrderNumber = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
