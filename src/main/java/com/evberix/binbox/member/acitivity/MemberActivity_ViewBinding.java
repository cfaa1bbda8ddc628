/*
 * Fills MemberActivity's annotated view fields by looking up ids in a root view, and routes clicks
 * on the rules text to onViewClicked. The one-argument constructor uses the window's decor view as
 * that root. unbind reverses the work by nulling every bound field and detaching the click
 * listener. A second unbind call throws.
 */
package com.evberix.binbox.member.acitivity;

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
import com.quaviro.widget.VipView;
import com.evberix.binbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MemberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MemberActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View tvGuizeView;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type.
    target.memberTitle = Utils.findRequiredViewAsType(source, R.id.member_title, "field 'memberTitle'", CommonTitleView.class);
    target.ivTouxiang = Utils.findRequiredViewAsType(source, R.id.iv_touxiang, "field 'ivTouxiang'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", MediumTextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.GrowthView = Utils.findRequiredViewAsType(source, R.id.Growth_View, "field 'GrowthView'", VipView.class);
    target.tvZuiji = Utils.findRequiredViewAsType(source, R.id.tv_zuiji, "field 'tvZuiji'", MediumTextView.class);
    target.ZujiRecyclerview = Utils.findRequiredViewAsType(source, R.id.zuiji_recyclerview, "field 'ZujiRecyclerview'", RecyclerView.class);
    View view;
    // The view is looked up once and then cast, so the same instance serves as the field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.tv_guize, "field 'tvGuize' and method 'onViewClicked'");
    target.tvGuize = Utils.castView(view, R.id.tv_guize, "field 'tvGuize'", TextView.class);
    tvGuizeView = view;
    // The debouncing listener drops rapid repeated taps, so only one rules page opens per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.GradeListRefresh = Utils.findRequiredViewAsType(source, R.id.GradeListRefresh, "field 'GradeListRefresh'", SmartRefreshLayout.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.llNoGrowth = Utils.findRequiredViewAsType(source, R.id.ll_nogrowth, "field 'llNoGrowth'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberActivity target = this.target;
    // The check runs before target is cleared, so only the first unbind proceeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberTitle = null;
    target.ivTouxiang = null;
    target.tvName = null;
    target.ivLevel = null;
    target.GrowthView = null;
    target.tvZuiji = null;
    target.ZujiRecyclerview = null;
    target.tvGuize = null;
    target.GradeListRefresh = null;
    target.llNodata = null;
    target.llNoGrowth = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    tvGuizeView.setOnClickListener(null);
    tvGuizeView = null;
  }
}
