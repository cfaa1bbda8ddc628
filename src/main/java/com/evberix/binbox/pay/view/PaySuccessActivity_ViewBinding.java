/*
 * Binds a PaySuccessActivity's title, paid amount, coin text and two buttons from a view tree, and
 * sends both buttons' clicks to the activity's viewClick. The constructor does every lookup at
 * once and keeps the two clickable views so that unbind can detach their listeners later. unbind
 * may run only once, and afterwards the activity's bound fields are null again.
 */
package com.evberix.binbox.pay.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.BingoTitleView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View view2131296341;

  private View view2131296326;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // field name appears in the message.
    target.commontTitle = Utils.findRequiredViewAsType(source, R.id.commontTitle, "field 'commontTitle'", BingoTitleView.class);
    target.tvPaySuccessMoney = Utils.findRequiredViewAsType(source, R.id.tv_paySuccess_money, "field 'tvPaySuccessMoney'", MediumTextView.class);
    target.tvGetBingoCoins = Utils.findRequiredViewAsType(source, R.id.tv_getBingoCoins, "field 'tvGetBingoCoins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_orderDetail, "field 'btnOrderDetail' and method 'viewClick'");
    target.btnOrderDetail = Utils.castView(view, R.id.btn_orderDetail, "field 'btnOrderDetail'", Button.class);
    // Keeping this button in a field is what lets unbind remove its listener after construction.
    view2131296341 = view;
    // Both buttons call the same viewClick, which must tell them apart by the view it is given.
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'viewClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commontTitle = null;
    target.tvPaySuccessMoney = null;
    target.tvGetBingoCoins = null;
    target.btnOrderDetail = null;
    target.btnBack = null;

    // The anonymous listeners capture the activity, so clearing them stops the buttons from
    // keeping it reachable.
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
  }
}
