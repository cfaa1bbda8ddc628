/*
 * Binds PayTipActivity's image, text, layout, progress bar, title and two buttons from a view
 * tree, and sends both buttons' clicks to the activity's click method. The constructor keeps the
 * two clickable views so that unbind can detach their listeners. unbind may run only once, and it
 * nulls every bound field.
 */
package com.evberix.binbox.pay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.BingoTitleView;
import com.evberix.binbox.R;

public class PayTipActivity_ViewBinding implements Unbinder {
  private PayTipActivity target;

  private View view2131296333;

  private View view2131296329;

  @UiThread
  public PayTipActivity_ViewBinding(PayTipActivity target) {
    // Uses the window's decor view, so setContentView must already have run or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayTipActivity_ViewBinding(final PayTipActivity target, View source) {
    this.target = target;

    View view;
    target.ivBlankImg = Utils.findRequiredViewAsType(source, R.id.iv_blankImg, "field 'ivBlankImg'", ImageView.class);
    target.tvBlankContent = Utils.findRequiredViewAsType(source, R.id.tv_blankContent, "field 'tvBlankContent'", TextView.class);
    target.rlBank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rlBank'", RelativeLayout.class);
    // The view is looked up once and then type-checked. If either step fails, the message names
    // both the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_gotoMain, "field 'btnGotoMain' and method 'click'");
    target.btnGotoMain = Utils.castView(view, R.id.btn_gotoMain, "field 'btnGotoMain'", Button.class);
    view2131296333 = view;
    // Both buttons route to click, which switches on the view's id. The debouncing listener drops
    // a repeat click that arrives before the first is dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancelOrder, "field 'btnCancelOrder' and method 'click'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancelOrder, "field 'btnCancelOrder'", Button.class);
    view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These lookups are independent of the buttons, so their position after the listener setup
    // changes nothing.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.shortHeader = Utils.findRequiredViewAsType(source, R.id.shortHeader, "field 'shortHeader'", BingoTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTipActivity target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlankImg = null;
    target.tvBlankContent = null;
    target.rlBank = null;
    target.btnGotoMain = null;
    target.btnCancelOrder = null;
    target.loading = null;
    target.shortHeader = null;

    // Removing the listeners releases the anonymous classes that capture the activity. The view
    // fields are then cleared as well.
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
  }
}
