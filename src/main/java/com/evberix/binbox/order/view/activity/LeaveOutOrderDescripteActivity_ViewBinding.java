/*
 * Binds LeaveOutOrderDescripteActivity's annotated view fields to the views with matching IDs
 * under a root view. It also wires the back image's click to gotoBack through a debouncing
 * listener. Every lookup is required, so the constructor must run after the activity's layout is
 * set, or the first missing ID throws. unbind reverses all of this by nulling each field and
 * detaching the click listener, and it may be called only once.
 */
package com.evberix.binbox.order.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evberix.binbox.R;

public class LeaveOutOrderDescripteActivity_ViewBinding implements Unbinder {
  private LeaveOutOrderDescripteActivity target;

  private View ivBackView;

  @UiThread
  public LeaveOutOrderDescripteActivity_ViewBinding(LeaveOutOrderDescripteActivity target) {
    // Uses the window's decor view as the search root, so IDs anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveOutOrderDescripteActivity_ViewBinding(final LeaveOutOrderDescripteActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the ID is absent; it names the
    // field and the method that depend on this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'gotoBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept separately so unbind can still detach the listener after target.ivBack has been nulled.
    ivBackView = view;
    // Drops clicks that come in quick succession, so a fast double tap calls gotoBack, and so
    // finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvLeaveOutOrderDes = Utils.findRequiredViewAsType(source, R.id.tv_leaveOutOrder_des, "field 'tvLeaveOutOrderDes'", TextView.class);
    target.rvLeaveOutOrderImage = Utils.findRequiredViewAsType(source, R.id.rv_leaveOutOrder_image, "field 'rvLeaveOutOrderImage'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveOutOrderDescripteActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlHeader = null;
    target.tvLeaveOutOrderDes = null;
    target.rvLeaveOutOrderImage = null;
    target.nestedScrollView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
