/*
 * Connects RecommendGoodsFragment's view fields to an inflated layout and sends clicks on three of
 * them to the fragment's click handler. The constructor looks up each required view by id and
 * assigns it to the field of the same name. For tvRecommendTab, tvHotTab and llChange it also sets
 * a debouncing listener that calls target.onViewClicked(v), and it keeps each of these views in a
 * field. unbind sets every field to null and then removes those three listeners, so the fragment
 * stops receiving clicks and the binding holds no views. Each binding can be unbound only once.
 */
package com.evberix.binbox.goods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is set to null by unbind, which marks the binding as used up.
   */
  private RecommendGoodsFragment target;

  /**
   * These three fields keep the clickable views, in the order tvRecommendTab, tvHotTab, llChange,
   * only so that unbind can detach their listeners.
   */
  private View view2131297085;
  private View view2131296967;
  private View view2131296611;

  @UiThread
  public RecommendGoodsFragment_ViewBinding(final RecommendGoodsFragment target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup and its cast.
    View view;
    // Plain fields are found and cast in one step; a missing view or a view of the wrong type
    // makes the lookup fail.
    target.viewpagerBanner = Utils.findRequiredViewAsType(source, R.id.viewpager_banner, "field 'viewpagerBanner'", ViewPager.class);
    target.llPointContainer = Utils.findRequiredViewAsType(source, R.id.ll_point_container, "field 'llPointContainer'", LinearLayout.class);
    target.tvPromotionContent = Utils.findRequiredViewAsType(source, R.id.tv_promotion_content, "field 'tvPromotionContent'", TextView.class);
    target.layoutPromotion = Utils.findRequiredViewAsType(source, R.id.layout_promotion, "field 'layoutPromotion'", LinearLayout.class);
    target.recylcerViewRecommendgoods = Utils.findRequiredViewAsType(source, R.id.recylcerView_recommendgoods, "field 'recylcerViewRecommendgoods'", RecyclerView.class);
    target.recyclerviewLickgoods = Utils.findRequiredViewAsType(source, R.id.recyclerview_lickgoods, "field 'recyclerviewLickgoods'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.NestedScrollView = Utils.findRequiredViewAsType(source, R.id.NestedScrollView, "field 'NestedScrollView'", NestedScrollView.class);
    // A clickable view is first looked up without a type so it can be kept and given a listener,
    // and then cast; the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_recommend_tab, "field 'tvRecommendTab' and method 'onViewClicked'");
    target.tvRecommendTab = Utils.castView(view, R.id.tv_recommend_tab, "field 'tvRecommendTab'", TextView.class);
    view2131297085 = view;
    // The debouncing listener filters out rapid repeated clicks. All three clickable views call
    // the same onViewClicked, which gets the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_tab, "field 'tvHotTab' and method 'onViewClicked'");
    target.tvHotTab = Utils.castView(view, R.id.tv_hot_tab, "field 'tvHotTab'", TextView.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivRefresh is bound without a click listener of its own.
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'llChange' and method 'onViewClicked'");
    target.llChange = Utils.castView(view, R.id.ll_change, "field 'llChange'", LinearLayout.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCuxiao = Utils.findRequiredViewAsType(source, R.id.rl_cuxiao, "field 'rlCuxiao'", RelativeLayout.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", MediumTextView.class);
    target.llNoAllData = Utils.findRequiredViewAsType(source, R.id.ll_noallData, "field 'llNoAllData'", LinearLayout.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.llGoodsLayout = Utils.findRequiredViewAsType(source, R.id.ll_goodslayout, "field 'llGoodsLayout'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendGoodsFragment target = this.target;
    // A second call to unbind throws here, because target was already set to null by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment holds no views after unbind.
    target.viewpagerBanner = null;
    target.llPointContainer = null;
    target.tvPromotionContent = null;
    target.layoutPromotion = null;
    target.recylcerViewRecommendgoods = null;
    target.recyclerviewLickgoods = null;
    target.refreshlayout = null;
    target.NestedScrollView = null;
    target.tvRecommendTab = null;
    target.tvHotTab = null;
    target.ivRefresh = null;
    target.llChange = null;
    target.rlCuxiao = null;
    target.tvLike = null;
    target.llNoAllData = null;
    target.rlBanner = null;
    target.llGoodsLayout = null;
    target.pbLoading = null;

    // Removing each listener drops the reference from the view back to the fragment; the kept
    // field is then cleared as well.
    view2131297085.setOnClickListener(null);
    view2131297085 = null;
    view2131296967.setOnClickListener(null);
    view2131296967 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
  }
}
