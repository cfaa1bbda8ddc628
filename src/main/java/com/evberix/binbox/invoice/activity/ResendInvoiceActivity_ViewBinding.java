/*
 * Binds the resend-invoice screen's title, commit button and mailbox view into the activity's
 * fields, sends taps on the button to onViewClicked, and undoes all of it in unbind. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set. The button view is kept in tvCommitView so unbind can detach its listener.
 */
package com.evberix.binbox.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.MailBoxAssociateView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;

public class ResendInvoiceActivity_ViewBinding implements Unbinder {
  private ResendInvoiceActivity target;

  private View tvCommitView;

  @UiThread
  public ResendInvoiceActivity_ViewBinding(ResendInvoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResendInvoiceActivity_ViewBinding(final ResendInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.resendTitle = Utils.findRequiredViewAsType(source, R.id.resend_title, "field 'resendTitle'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", MediumTextView.class);
    tvCommitView = view;
    // DebouncingOnClickListener ignores further clicks until the current click has been handled on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mailBoxAssociateView = Utils.findRequiredViewAsType(source, R.id.mailBoxAssociateView, "field 'mailBoxAssociateView'", MailBoxAssociateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResendInvoiceActivity target = this.target;
    // The first call sets target to null, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resendTitle = null;
    target.tvCommit = null;
    target.mailBoxAssociateView = null;

    // Clearing the listener drops the anonymous listener's hold on the activity.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
