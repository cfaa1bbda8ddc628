/*
 * Fills GoodsListActivity's view fields from its layout and wires the search icon's click to
 * onViewClicked; unbind reverses both. The one-argument constructor searches for the views under
 * the window's decor view. Each lookup is a required one, so an id missing from the layout fails
 * at bind time.
 */
package com.evberix.binbox.goods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.MViewPager;
import com.evberix.binbox.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View ivSearchView;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.titleviewRecommend = Utils.findRequiredViewAsType(source, R.id.titleview_recommend, "field 'titleviewRecommend'", CommonTitleView.class);
    target.viewpagerGoodsfrgament = Utils.findRequiredViewAsType(source, R.id.viewpager_goodsfrgament, "field 'viewpagerGoodsfrgament'", MViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener ignores a click that arrives straight after another one, so a
    // quick double tap opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.llViewPager = Utils.findRequiredViewAsType(source, R.id.ll_viewpager, "field 'llViewPager'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // A second call to unbind throws. The target is cleared first, so a binding can't be used
    // again after it is unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviewRecommend = null;
    target.viewpagerGoodsfrgament = null;
    target.ivSearch = null;
    target.tabLayout = null;
    target.llViewPager = null;

    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
