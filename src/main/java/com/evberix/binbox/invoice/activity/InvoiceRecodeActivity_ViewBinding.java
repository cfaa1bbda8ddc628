/*
 * Connects four view fields of InvoiceRecodeActivity to the views with matching ids in its layout,
 * and clears them again on unbind. Each lookup checks the view's type and fails, naming the field
 * in the message, when the id is missing or the type differs.
 */
package com.evberix.binbox.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviro.widget.CommonTitleView;
import com.evberix.binbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InvoiceRecodeActivity_ViewBinding implements Unbinder {
  private InvoiceRecodeActivity target;

  @UiThread
  public InvoiceRecodeActivity_ViewBinding(InvoiceRecodeActivity target) {
    // Starting from the decor view makes the search cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceRecodeActivity_ViewBinding(InvoiceRecodeActivity target, View source) {
    this.target = target;

    target.invoiceRecodeTitle = Utils.findRequiredViewAsType(source, R.id.invoiceRecode_title, "field 'invoiceRecodeTitle'", CommonTitleView.class);
    target.invoiceRecodeRecyclerview = Utils.findRequiredViewAsType(source, R.id.invoiceRecode_recyclerview, "field 'invoiceRecodeRecyclerview'", RecyclerView.class);
    target.invoiceRecodeRefresh = Utils.findRequiredViewAsType(source, R.id.invoiceRecode_refresh, "field 'invoiceRecodeRefresh'", SmartRefreshLayout.class);
    target.llInvoicerecodelistBg = Utils.findRequiredViewAsType(source, R.id.ll_invoicerecodelist_bg, "field 'llInvoicerecodelistBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceRecodeActivity target = this.target;
    // A second unbind is rejected, so each binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping references to these views after unbind.
    target.invoiceRecodeTitle = null;
    target.invoiceRecodeRecyclerview = null;
    target.invoiceRecodeRefresh = null;
    target.llInvoicerecodelistBg = null;
  }
}
