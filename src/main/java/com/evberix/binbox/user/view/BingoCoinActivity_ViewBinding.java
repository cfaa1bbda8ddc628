/*
 * Binds BingoCoinActivity's annotated view fields and its back and gotoWeb click handlers to the
 * views of its layout. The one-argument constructor uses the activity's decor view as the root.
 * The two-argument one finds each id, casts the view to the field's type, and gives the back icon
 * and the information text debouncing click listeners. unbind clears the fields and listeners and
 * can run only once.
 */
package com.evberix.binbox.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.DINMediumTextView;
import com.evberix.binbox.R;

public class BingoCoinActivity_ViewBinding implements Unbinder {
  private BingoCoinActivity target;

  /**
   * The two clickable views are held here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View view2131296485;

  private View view2131296882;

  @UiThread
  public BingoCoinActivity_ViewBinding(BingoCoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BingoCoinActivity_ViewBinding(final BingoCoinActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so every id this class binds must exist in
    // the activity's layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296485 = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so a quick double tap on back reaches back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tvBingoCoinNumber = Utils.findRequiredViewAsType(source, R.id.tv_bingoCoin_Number, "field 'tvBingoCoinNumber'", DINMediumTextView.class);
    target.ivIcBingoCoin = Utils.findRequiredViewAsType(source, R.id.iv_icBingoCoin, "field 'ivIcBingoCoin'", ImageView.class);
    target.llBingoCoinName = Utils.findRequiredViewAsType(source, R.id.ll_bingoCoin_Name, "field 'llBingoCoinName'", LinearLayout.class);
    target.tvBingoCoinWillPastDue = Utils.findRequiredViewAsType(source, R.id.tv_bingoCoin_willPastDue, "field 'tvBingoCoinWillPastDue'", TextView.class);
    target.tabBingoCoin = Utils.findRequiredViewAsType(source, R.id.tab_bingoCoin, "field 'tabBingoCoin'", TabLayout.class);
    target.viewPageBingoCoin = Utils.findRequiredViewAsType(source, R.id.viewPage_BingoCoin, "field 'viewPageBingoCoin'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_bingoCoin_information, "field 'tvBingoCoinInformation' and method 'gotoWeb'");
    target.tvBingoCoinInformation = Utils.castView(view, R.id.tv_bingoCoin_information, "field 'tvBingoCoinInformation'", TextView.class);
    view2131296882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoWeb();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BingoCoinActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvBingoCoinNumber = null;
    target.ivIcBingoCoin = null;
    target.llBingoCoinName = null;
    target.tvBingoCoinWillPastDue = null;
    target.tabBingoCoin = null;
    target.viewPageBingoCoin = null;
    target.tvBingoCoinInformation = null;

    // Clearing the listeners drops the anonymous classes' references back to the activity.
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296882.setOnClickListener(null);
    view2131296882 = null;
  }
}
