/*
 * Connects InvoiceDetailActivity's annotated fields to the views in its layout and later
 * disconnects them. The constructor looks up each id in the source view and assigns it to the
 * matching activity field. The time, look-order and resend layouts also get debounced click
 * listeners that forward to onViewClicked. unbind clears those fields and listeners and can run
 * only once per binding.
 */
package com.evberix.binbox.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private InvoiceDetailActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View llToptimeView;
  private View llLookorderView;
  private View llResendView;

  @UiThread
  public InvoiceDetailActivity_ViewBinding(InvoiceDetailActivity target) {
    // With only the activity given, lookups search its window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
    this.target = target;

    View view;
    // The lookups are required, so a missing id or a wrong view type fails here, and the text
    // names the field for that failure.
    target.invoiceDetailTitle = Utils.findRequiredViewAsType(source, R.id.invoiceDetailTitle, "field 'invoiceDetailTitle'", CommonTitleView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvInvoiceStatus = Utils.findRequiredViewAsType(source, R.id.tv_invoice_status, "field 'tvInvoiceStatus'", TextView.class);
    // Clickable rows are found as plain views first, so the listener can be attached, and only
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.ll_toptime, "field 'llToptime' and method 'onViewClicked'");
    target.llToptime = Utils.castView(view, R.id.ll_toptime, "field 'llToptime'", LinearLayout.class);
    llToptimeView = view;
    // The debouncing listener drops clicks that come too soon after the previous one, then calls
    // onViewClicked with the clicked view so the switch there can match its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWaitopen = Utils.findRequiredViewAsType(source, R.id.tv_waitopen, "field 'tvWaitopen'", MediumTextView.class);
    // This field is a plain View, so no cast is needed.
    target.waitopneLine = Utils.findRequiredView(source, R.id.waitopne_line, "field 'waitopneLine'");
    target.tvInvoiceCatogry = Utils.findRequiredViewAsType(source, R.id.tv_invoice_catogry, "field 'tvInvoiceCatogry'", TextView.class);
    target.tvInvoiceHead = Utils.findRequiredViewAsType(source, R.id.tv_invoice_head, "field 'tvInvoiceHead'", TextView.class);
    target.tvInvoiceTaxpayercode = Utils.findRequiredViewAsType(source, R.id.tv_invoice_taxpayercode, "field 'tvInvoiceTaxpayercode'", TextView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
    target.tvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'tvInvoiceAmount'", TextView.class);
    target.tvInvoiceRequiretime = Utils.findRequiredViewAsType(source, R.id.tv_invoice_requiretime, "field 'tvInvoiceRequiretime'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_lookorder, "field 'llLookorder' and method 'onViewClicked'");
    target.llLookorder = Utils.castView(view, R.id.ll_lookorder, "field 'llLookorder'", LinearLayout.class);
    llLookorderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", MediumTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_resend, "field 'llResend' and method 'onViewClicked'");
    target.llResend = Utils.castView(view, R.id.ll_resend, "field 'llResend'", LinearLayout.class);
    llResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailActivity target = this.target;
    // A second unbind throws instead of acting on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoiceDetailTitle = null;
    target.tvTime = null;
    target.tvInvoiceStatus = null;
    target.llToptime = null;
    target.tvWaitopen = null;
    target.waitopneLine = null;
    target.tvInvoiceCatogry = null;
    target.tvInvoiceHead = null;
    target.tvInvoiceTaxpayercode = null;
    target.tvInvoiceContent = null;
    target.tvInvoiceAmount = null;
    target.tvInvoiceRequiretime = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.tvOrderNum = null;
    target.llLookorder = null;
    target.tvCommit = null;
    target.llResend = null;
    target.llNodata = null;

    // Removing the listeners keeps the views from calling back into the activity after it has been
    // released.
    llToptimeView.setOnClickListener(null);
    llToptimeView = null;
    llLookorderView.setOnClickListener(null);
    llLookorderView = null;
    llResendView.setOnClickListener(null);
    llResendView = null;
  }
}
