/*
 * Connects CommonGoodsFragment's four view fields to views in an inflated layout and clears them
 * again later. The constructor looks up each id in source and assigns the view to the field of the
 * same name; the lookup fails if a view is missing or has the wrong type. unbind sets the fields
 * back to null and may run only once per binding.
 */
package com.evberix.binbox.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evberix.binbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null by unbind, which marks the binding as used up.
   */
  private CommonGoodsFragment target;

  @UiThread
  public CommonGoodsFragment_ViewBinding(CommonGoodsFragment target, View source) {
    this.target = target;

    target.goodsRecyclerview = Utils.findRequiredViewAsType(source, R.id.goods_recyclerview, "field 'goodsRecyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.llNodatabg = Utils.findRequiredViewAsType(source, R.id.ll_nodatabg, "field 'llNodatabg'", RelativeLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonGoodsFragment target = this.target;
    // A second call to unbind throws here, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the views.
    target.goodsRecyclerview = null;
    target.refreshlayout = null;
    target.llNodatabg = null;
    target.pbLoading = null;
  }
}
