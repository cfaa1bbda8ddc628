/*
 * Finds the title bar, pager and page counter of SeeLeaveOutPhotosActivity by id, assigns them to
 * its fields, and clears them again in unbind. No listeners are attached here.
 */
package com.evberix.binbox.order.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviro.widget.BingoTitleView;
import com.evberix.binbox.R;

public class SeeLeaveOutPhotosActivity_ViewBinding implements Unbinder {
    private SeeLeaveOutPhotosActivity target;

    @UiThread
    public SeeLeaveOutPhotosActivity_ViewBinding(SeeLeaveOutPhotosActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SeeLeaveOutPhotosActivity_ViewBinding(SeeLeaveOutPhotosActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class throws at once, naming the field.
        target.viewBingoTitle = Utils.findRequiredViewAsType(source, R.id.view_bingoTitle, "field 'viewBingoTitle'", BingoTitleView.class);
        target.vpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", ViewPager.class);
        target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tv_pageNumber, "field 'tvPageNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeeLeaveOutPhotosActivity target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBingoTitle = null;
        target.vpImage = null;
        target.tvPageNumber = null;
    }
}
