/*
 * Connects OpenInvoiceDetailActivity's annotated fields to views in its layout and routes taps on
 * the company title, personal title and submit views to onViewClicked. The constructor looks each
 * view up by id, assigns it to the matching field and keeps the three clickable views so unbind
 * can detach their listeners. unbind clears every field and listener and may run only once.
 */
package com.evberix.binbox.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.MailBoxAssociateView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;

public class OpenInvoiceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private OpenInvoiceDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewTvCompanyHead;

  private View viewTvSelfHead;

  private View viewTvCommit;

  @UiThread
  public OpenInvoiceDetailActivity_ViewBinding(OpenInvoiceDetailActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenInvoiceDetailActivity_ViewBinding(final OpenInvoiceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.OpenInvoiceDeatialTitle = Utils.findRequiredViewAsType(source, R.id.OpenInvoiceDeatialTitle, "field 'OpenInvoiceDeatialTitle'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_head, "field 'tvCompanyHead' and method 'onViewClicked'");
    target.tvCompanyHead = Utils.castView(view, R.id.tv_company_head, "field 'tvCompanyHead'", TextView.class);
    viewTvCompanyHead = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_head, "field 'tvSelfHead' and method 'onViewClicked'");
    target.tvSelfHead = Utils.castView(view, R.id.tv_self_head, "field 'tvSelfHead'", TextView.class);
    viewTvSelfHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInvoiceHead = Utils.findRequiredViewAsType(source, R.id.et_invoice_head, "field 'etInvoiceHead'", EditText.class);
    target.etTaxpayerCode = Utils.findRequiredViewAsType(source, R.id.et_taxpayer_code, "field 'etTaxpayerCode'", EditText.class);
    target.llTaxpayerCode = Utils.findRequiredViewAsType(source, R.id.ll_Taxpayer_code, "field 'llTaxpayerCode'", LinearLayout.class);
    // Bound as a plain View since only its visibility is changed.
    target.TaxpayerCodeLine = Utils.findRequiredView(source, R.id.Taxpayer_code_line, "field 'TaxpayerCodeLine'");
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoice_money, "field 'tvInvoiceMoney'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvBottomTishi = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tishi, "field 'tvBottomTishi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    // The submit view is cast to MediumTextView, and its listener is attached to the same
    // looked-up view.
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", MediumTextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInvoicetype = Utils.findRequiredViewAsType(source, R.id.tv_invoicetype, "field 'tvInvoicetype'", TextView.class);
    target.topShadow = Utils.findRequiredView(source, R.id.top_shadow, "field 'topShadow'");
    target.mailBoxAssociateView = Utils.findRequiredViewAsType(source, R.id.mailBoxAssociateView, "field 'mailBoxAssociateView'", MailBoxAssociateView.class);
    target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenInvoiceDetailActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.OpenInvoiceDeatialTitle = null;
    target.tvCompanyHead = null;
    target.tvSelfHead = null;
    target.etInvoiceHead = null;
    target.etTaxpayerCode = null;
    target.llTaxpayerCode = null;
    target.TaxpayerCodeLine = null;
    target.tvInvoiceMoney = null;
    target.etPhone = null;
    target.tvBottomTishi = null;
    target.tvCommit = null;
    target.tvInvoicetype = null;
    target.topShadow = null;
    target.mailBoxAssociateView = null;
    target.tvInvoiceContent = null;

    // Removing the listeners stops taps from reaching an activity whose fields are now null.
    viewTvCompanyHead.setOnClickListener(null);
    viewTvCompanyHead = null;
    viewTvSelfHead.setOnClickListener(null);
    viewTvSelfHead = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
