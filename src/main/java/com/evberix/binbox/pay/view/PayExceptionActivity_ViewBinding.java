/*
 * Finds the payment exception screen's eight views by id and stores them in PayExceptionActivity's
 * fields, then nulls them again on unbind. No click listeners are attached here; the activity sets
 * up its own back action. unbind may run once, because it clears the target reference before
 * anything else.
 */
package com.evberix.binbox.pay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviro.widget.BingoTitleView;
import com.evberix.binbox.R;

public class PayExceptionActivity_ViewBinding implements Unbinder {
  private PayExceptionActivity target;

  @UiThread
  public PayExceptionActivity_ViewBinding(PayExceptionActivity target) {
    // The decor view is the search root, so all ids are found anywhere in the activity's window.
    // Content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayExceptionActivity_ViewBinding(PayExceptionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class. The quoted
    // text names the field in the error.
    target.bingoTitle = Utils.findRequiredViewAsType(source, R.id.bingoTitle, "field 'bingoTitle'", BingoTitleView.class);
    target.tvPayErrorTitle = Utils.findRequiredViewAsType(source, R.id.tv_payError_title, "field 'tvPayErrorTitle'", TextView.class);
    target.tvPayErrorTime = Utils.findRequiredViewAsType(source, R.id.tv_payError_time, "field 'tvPayErrorTime'", TextView.class);
    target.ivPayErrorBg = Utils.findRequiredViewAsType(source, R.id.iv_payError_bg, "field 'ivPayErrorBg'", ImageView.class);
    target.tvPayErrorDes = Utils.findRequiredViewAsType(source, R.id.tv_payError_des, "field 'tvPayErrorDes'", TextView.class);
    target.tvPayError1 = Utils.findRequiredViewAsType(source, R.id.tv_payError_1, "field 'tvPayError1'", TextView.class);
    target.tvPayError2 = Utils.findRequiredViewAsType(source, R.id.tv_payError_2, "field 'tvPayError2'", TextView.class);
    target.tvPayError3 = Utils.findRequiredViewAsType(source, R.id.tv_payError_3, "field 'tvPayError3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayExceptionActivity target = this.target;
    // The check comes before the target is cleared, so a second call fails with
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null and must not be used.
    target.bingoTitle = null;
    target.tvPayErrorTitle = null;
    target.tvPayErrorTime = null;
    target.ivPayErrorBg = null;
    target.tvPayErrorDes = null;
    target.tvPayError1 = null;
    target.tvPayError2 = null;
    target.tvPayError3 = null;
  }
}
