/*
 * Connects LoginDialogActivity's fields to views in its layout and routes clicks on eight of those
 * views to the activity's onClick. The constructor looks up each required view by resource ID in
 * the source view, casts it to the field's type and stores it on the activity. For clickable views
 * it also keeps its own reference and attaches a listener that calls target.onClick with the
 * clicked view. unbind reverses all of this once: it nulls the activity's fields, detaches the
 * listeners and drops its own references, and a second call throws.
 */
package com.evberix.binbox.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.BingoLoginItemView;
import com.quaviro.widget.CharIndexView;
import com.evberix.binbox.R;

public class LoginDialogActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, which is how a repeated unbind is
   * detected.
   */
  private LoginDialogActivity target;

  /**
   * Kept only for the clickable views, so unbind can remove their listeners after the activity's
   * own fields have already been nulled.
   */
  private View ivLoginCloseView;
  private View btnLoginView;
  private View ivLoginWxView;
  private View ivLoginAlipayView;
  private View ivLoginCountryCloseView;
  private View tvLoginTipView;
  private View percentRlContentView;
  private View rlMainContenView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public LoginDialogActivity_ViewBinding(LoginDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginDialogActivity_ViewBinding(final LoginDialogActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between its lookup and its listener setup.
    View view;
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
    // Found as a plain View first, so the same object can be cast into the field and also given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_login_close, "field 'ivLoginClose' and method 'onClick'");
    target.ivLoginClose = Utils.castView(view, R.id.iv_login_close, "field 'ivLoginClose'", ImageView.class);
    ivLoginCloseView = view;
    // All eight listeners forward to the same target.onClick, so that method must tell views apart
    // by the clicked view, for example by its ID; debouncing drops rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", BingoLoginItemView.class);
    target.loginVersionCode = Utils.findRequiredViewAsType(source, R.id.login_versionCode, "field 'loginVersionCode'", BingoLoginItemView.class);
    // btnLogin is typed as a TextView and is made clickable the same way as the image views.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llLoginThirdBottom = Utils.findRequiredViewAsType(source, R.id.ll_login_third_bottom, "field 'llLoginThirdBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_loginWx, "field 'ivLoginWx' and method 'onClick'");
    target.ivLoginWx = Utils.castView(view, R.id.iv_loginWx, "field 'ivLoginWx'", ImageView.class);
    ivLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_loginAlipay, "field 'ivLoginAlipay' and method 'onClick'");
    target.ivLoginAlipay = Utils.castView(view, R.id.iv_loginAlipay, "field 'ivLoginAlipay'", ImageView.class);
    ivLoginAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvLoginCountryTitle = Utils.findRequiredViewAsType(source, R.id.tv_loginCountry_title, "field 'tvLoginCountryTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_loginCountry_close, "field 'ivLoginCountryClose' and method 'onClick'");
    target.ivLoginCountryClose = Utils.castView(view, R.id.iv_loginCountry_close, "field 'ivLoginCountryClose'", ImageView.class);
    ivLoginCountryCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The views from here through tvError are bound without any click handling.
    target.rvSelCountry = Utils.findRequiredViewAsType(source, R.id.rv_selCountry, "field 'rvSelCountry'", RecyclerView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.rlShow = Utils.findRequiredViewAsType(source, R.id.rl_show, "field 'rlShow'", RelativeLayout.class);
    target.rlSelectedCountryCode = Utils.findRequiredViewAsType(source, R.id.rl_selected_countryCode, "field 'rlSelectedCountryCode'", RelativeLayout.class);
    target.sideView = Utils.findRequiredViewAsType(source, R.id.side_view, "field 'sideView'", CharIndexView.class);
    target.llThirdParty = Utils.findRequiredViewAsType(source, R.id.ll_thirdParty, "field 'llThirdParty'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_tip, "field 'tvLoginTip' and method 'onClick'");
    target.tvLoginTip = Utils.castView(view, R.id.tv_login_tip, "field 'tvLoginTip'", TextView.class);
    tvLoginTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Both container layouts forward clicks to onClick as well, so taps that no clickable child
    // consumes also reach the activity.
    view = Utils.findRequiredView(source, R.id.percentRl_content, "field 'percentRlContent' and method 'onClick'");
    target.percentRlContent = Utils.castView(view, R.id.percentRl_content, "field 'percentRlContent'", PercentRelativeLayout.class);
    percentRlContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mainConten, "field 'rlMainConten' and method 'onClick'");
    target.rlMainConten = Utils.castView(view, R.id.rl_mainConten, "field 'rlMainConten'", RelativeLayout.class);
    rlMainContenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginDialogActivity target = this.target;
    // Guards against a second unbind; target is cleared before anything else, so the check holds
    // for any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity holds no views after unbinding and code reading
    // those fields afterwards gets null.
    target.tvLoginTitle = null;
    target.ivLoginClose = null;
    target.loginPhone = null;
    target.loginVersionCode = null;
    target.btnLogin = null;
    target.llLoginThirdBottom = null;
    target.ivLoginWx = null;
    target.ivLoginAlipay = null;
    target.tvLoginCountryTitle = null;
    target.ivLoginCountryClose = null;
    target.rvSelCountry = null;
    target.tvIndex = null;
    target.rlShow = null;
    target.rlSelectedCountryCode = null;
    target.sideView = null;
    target.llThirdParty = null;
    target.tvError = null;
    target.tvLoginTip = null;
    target.percentRlContent = null;
    target.rlMainConten = null;

    // Removing each listener releases the anonymous listener that captured target, so the views no
    // longer reference the activity.
    ivLoginCloseView.setOnClickListener(null);
    ivLoginCloseView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivLoginWxView.setOnClickListener(null);
    ivLoginWxView = null;
    ivLoginAlipayView.setOnClickListener(null);
    ivLoginAlipayView = null;
    ivLoginCountryCloseView.setOnClickListener(null);
    ivLoginCountryCloseView = null;
    tvLoginTipView.setOnClickListener(null);
    tvLoginTipView = null;
    percentRlContentView.setOnClickListener(null);
    percentRlContentView = null;
    rlMainContenView.setOnClickListener(null);
    rlMainContenView = null;
  }
}
