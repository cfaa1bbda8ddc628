/*
 * Links the three view fields of LookTickPictureActivity to their layout views by id and checked
 * type, and nulls them on unbind.
 */
package com.evberix.binbox.invoice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaviro.widget.CommonTitleView;
import com.evberix.binbox.R;

public class LookTickPictureActivity_ViewBinding implements Unbinder {
  private LookTickPictureActivity target;

  @UiThread
  public LookTickPictureActivity_ViewBinding(LookTickPictureActivity target) {
    // Uses the decor view as the root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookTickPictureActivity_ViewBinding(LookTickPictureActivity target, View source) {
    this.target = target;

    target.tickPictureTitle = Utils.findRequiredViewAsType(source, R.id.tick_picture_title, "field 'tickPictureTitle'", CommonTitleView.class);
    target.invoiceViewpager = Utils.findRequiredViewAsType(source, R.id.invoice_viewpager, "field 'invoiceViewpager'", ViewPager.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookTickPictureActivity target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its pager, title and container
    // views.
    target.tickPictureTitle = null;
    target.invoiceViewpager = null;
    target.llList = null;
  }
}
