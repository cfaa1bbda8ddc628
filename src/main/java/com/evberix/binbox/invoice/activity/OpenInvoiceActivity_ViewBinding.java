/*
 * Connects the activity's fields to views in its layout and sends clicks from three views to
 * onViewClicked, then undoes all of it on unbind. The constructor looks up each view by id under a
 * root view, casts it to the field's type and assigns it to the activity. The three clickable
 * views are also kept in fields here so unbind can detach their listeners after clearing the
 * activity's references.
 */
package com.evberix.binbox.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OpenInvoiceActivity_ViewBinding implements Unbinder {
  private OpenInvoiceActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvOpeninvoiceJiluView;

  private View tvNextstepView;

  private View llSelectallView;

  @UiThread
  public OpenInvoiceActivity_ViewBinding(OpenInvoiceActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenInvoiceActivity_ViewBinding(final OpenInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.OpenInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.OpenInvoiceTitle, "field 'OpenInvoiceTitle'", CommonTitleView.class);
    // A required lookup fails with an error that includes the description string if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_openinvoice_jilu, "field 'tvOpeninvoiceJilu' and method 'onViewClicked'");
    target.tvOpeninvoiceJilu = Utils.castView(view, R.id.tv_openinvoice_jilu, "field 'tvOpeninvoiceJilu'", TextView.class);
    tvOpeninvoiceJiluView = view;
    // The debouncing listener drops a click that comes too soon after the one before it, so one
    // tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.OpenInvoiceJiLuRecyclerView = Utils.findRequiredViewAsType(source, R.id.OpenInvoiceJiLuRecyclerView, "field 'OpenInvoiceJiLuRecyclerView'", RecyclerView.class);
    target.OpenInvoiceJiLuRefreshLayout = Utils.findRequiredViewAsType(source, R.id.OpenInvoiceJiLuRefreshLayout, "field 'OpenInvoiceJiLuRefreshLayout'", SmartRefreshLayout.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_nextstep, "field 'tvNextstep' and method 'onViewClicked'");
    target.tvNextstep = Utils.castView(view, R.id.tv_nextstep, "field 'tvNextstep'", MediumTextView.class);
    tvNextstepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivSelectall = Utils.findRequiredViewAsType(source, R.id.iv_selectall, "field 'ivSelectall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectall, "field 'llSelectall' and method 'onViewClicked'");
    target.llSelectall = Utils.castView(view, R.id.ll_selectall, "field 'llSelectall'", LinearLayout.class);
    llSelectallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llListbg = Utils.findRequiredViewAsType(source, R.id.ll_listbg, "field 'llListbg'", LinearLayout.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", MediumTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenInvoiceActivity target = this.target;
    // A second call to unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.OpenInvoiceTitle = null;
    target.tvOpeninvoiceJilu = null;
    target.OpenInvoiceJiLuRecyclerView = null;
    target.OpenInvoiceJiLuRefreshLayout = null;
    target.tvOrderMoney = null;
    target.tvNextstep = null;
    target.llBottom = null;
    target.ivSelectall = null;
    target.llSelectall = null;
    target.llListbg = null;
    target.tvTishi = null;

    // Detaching listeners drops the anonymous handlers, which hold a reference to the activity.
    tvOpeninvoiceJiluView.setOnClickListener(null);
    tvOpeninvoiceJiluView = null;
    tvNextstepView.setOnClickListener(null);
    tvNextstepView = null;
    llSelectallView.setOnClickListener(null);
    llSelectallView = null;
  }
}
