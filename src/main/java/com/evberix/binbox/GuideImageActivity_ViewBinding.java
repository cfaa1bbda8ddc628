/*
 * Binder that assigns the activity's im_back view to imBack and clears it again on unbind.
 */
package com.evberix.binbox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuideImageActivity_ViewBinding implements Unbinder {
  private GuideImageActivity target;

  @UiThread
  public GuideImageActivity_ViewBinding(GuideImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideImageActivity_ViewBinding(GuideImageActivity target, View source) {
    this.target = target;

    // Throws if the layout has no im_back view or that view is not an ImageView.
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideImageActivity target = this.target;
    // A second unbind call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imBack = null;
  }
}
