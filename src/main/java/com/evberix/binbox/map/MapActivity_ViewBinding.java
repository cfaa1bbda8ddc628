/*
 * Binds the map screen's views to fields of a MapActivity, wires six of them to its onViewClicked
 * handler, and later undoes that binding. The constructor looks each view up by id under a root
 * view and assigns it to the activity's field. For each clickable view it also keeps the view in a
 * private field and attaches a debouncing listener. unbind may run at most once, after
 * construction. It clears the activity's view fields, then detaches the listeners through the kept
 * views.
 */
package com.evberix.binbox.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.CustomViewpagerView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MapActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets this to null, and that is also how a second
     * unbind call is detected.
     */
    private MapActivity target;

    /**
     * Clickable views, kept only so unbind can remove their listeners. The activity's own fields
     * are already nulled by then, so these references are the only remaining way back to the
     * views.
     */
    private View llBoxdetailView;
    private View btnReloacationView;
    private View ivGoodslistView;
    private View tvCloseView;
    private View ivScaleOutView;
    private View ivScaleInView;
    @UiThread
    public MapActivity_ViewBinding(MapActivity target) {
        // Uses the window's decor view as the search root, so every id must exist in the
        // activity's content. Call this only after the content view is set; a required lookup
        // throws an IllegalStateException naming the field when its id is missing.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public MapActivity_ViewBinding(final MapActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent under source or if the view is not of
        // the given class. The quoted string is used only in that error message.
        target.map_title = Utils.findRequiredViewAsType(source,R.id.map_title,"field 'map_title'",CommonTitleView.class);
        target.mvMapView = Utils.findRequiredViewAsType(source,R.id.mv_mapView,"field 'mvMapView'",TextureMapView.class);
        // Clickable views are found untyped first, so the same View can be remembered and given
        // the listener, and then cast for the field.
        View view = Utils.findRequiredView(source,R.id.ll_boxdetail,"field 'llBoxdetail' and method 'onViewClicked'");
        target.llBoxdetail = Utils.castView(view,R.id.ll_boxdetail,"field 'llBoxdetail'", LinearLayout.class);
        llBoxdetailView=view;
        // DebouncingOnClickListener drops any click that arrives before a re-enable, posted to the
        // main thread, has run. That state is shared by all such listeners, so a quick second tap
        // on any of these views is ignored. Every clickable view forwards to the same method,
        // which receives the clicked view so it can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) { target.onViewClicked(clickedView);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.btn_reloacation, "field 'btnReloacation' and method 'onViewClicked'");
        target.btnReloacation = Utils.castView(view1, R.id.btn_reloacation, "field 'btnReloacation'", ImageView.class);
        btnReloacationView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvBoxname = Utils.findRequiredViewAsType(source, R.id.tv_boxname, "field 'tvBoxname'", MediumTextView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_goodslist, "field 'ivGoodslist' and method 'onViewClicked'");
        target.ivGoodslist = Utils.castView(view2, R.id.iv_goodslist, "field 'ivGoodslist'", ImageView.class);
        ivGoodslistView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.goodsRecyclerview = Utils.findRequiredViewAsType(source, R.id.goods_recyclerview, "field 'goodsRecyclerview'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.tv_close, "field 'tvclose' and method 'onViewClicked'");
        target.tvclose = Utils.castView(view3, R.id.tv_close, "field 'tvclose'", MediumTextView.class);
        tvCloseView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.iv_scale_out, "field 'ivScaleOut' and method 'onViewClicked'");
        target.ivScaleOut = Utils.castView(view4, R.id.iv_scale_out, "field 'ivScaleOut'", ImageView.class);
        ivScaleOutView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.iv_scale_in, "field 'ivScaleIn' and method 'onViewClicked'");
        target.ivScaleIn = Utils.castView(view5, R.id.iv_scale_in, "field 'ivScaleIn'", ImageView.class);
        ivScaleInView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mapBoxViewpager = Utils.findRequiredViewAsType(source, R.id.map_box_viewpager, "field 'mapBoxViewpager'", CustomViewpagerView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", RelativeLayout.class);
        target.ll_nodatabg = Utils.findRequiredViewAsType(source, R.id.ll_nodatabg, "field 'll_nodatabg'", LinearLayout.class);
        target.tvPromotionContent = Utils.findRequiredViewAsType(source, R.id.tv_promotion_content, "field 'tvPromotionContent'", TextView.class);
        // Bound with no type check or cast, so the field receives the plain View.
        target.cuxiaolayout = Utils.findRequiredView(source, R.id.cuxiaolayout, "field 'cuxiaolayout'");
        target.RlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'RlMenu'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying to a local and nulling this.target first makes a second unbind throw rather than
        // touch the activity again.
        MapActivity target = this.target;
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping these references means the activity object no longer holds its views once the
        // binding is cleared.
        target.map_title =null;
        target.mvMapView=null;
        target.llBoxdetail=null;
        target.btnReloacation=null;
        target.tvBoxname=null;
        target.ivGoodslist=null;
        target.goodsRecyclerview=null;
        target.refreshlayout=null;
        target.tvclose=null;
        target.ivScaleOut=null;
        target.ivScaleIn=null;
        target.mapBoxViewpager=null;
        target.llTitle=null;
        target.nestedScrollView=null;
        target.rlMap=null;
        target.ll_nodatabg=null;
        target.tvPromotionContent=null;
        target.cuxiaolayout=null;
        target.RlMenu=null;

        // Each anonymous listener captures target, so clearing the listeners removes that path
        // from the views back to the activity.
        llBoxdetailView.setOnClickListener(null);
        llBoxdetailView=null;
        btnReloacationView.setOnClickListener(null);
        btnReloacationView=null;
        ivGoodslistView.setOnClickListener(null);
        ivGoodslistView=null;
        tvCloseView.setOnClickListener(null);
        tvCloseView=null;
        ivScaleOutView.setOnClickListener(null);
        ivScaleOutView=null;
        ivScaleInView.setOnClickListener(null);
        ivScaleInView=null;
    }
}
