/*
 * Connects AboutActivity's annotated fields and its onViewClicked handler to the views of its
 * layout. The one-argument constructor searches the activity's decor view. The two-argument one
 * looks up each id in the given root, casts the view to the field's type and stores it on the
 * activity. It also gives the phone, email and web rows a debouncing click listener that passes
 * the tapped view to onViewClicked. unbind reverses all of this and can run only once.
 */
package com.evberix.binbox.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.CommonTitleView;
import com.evberix.binbox.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Holds each clickable row so unbind can still remove its listener after the activity's fields
   * are cleared.
   */
  private View view2131296772;

  private View view2131296760;

  private View view2131296780;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent from the layout or the view has a
    // different type. A layout that drops one of these ids therefore fails at bind time rather
    // than later.
    target.aboutTitle = Utils.findRequiredViewAsType(source, R.id.about_title, "field 'aboutTitle'", CommonTitleView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    view2131296772 = view;
    // The debouncing listener ignores further clicks until the main thread has handled this one,
    // so a quick double tap does not dial or copy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'onViewClicked'");
    target.rlEmail = Utils.castView(view, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_web, "field 'rlWeb' and method 'onViewClicked'");
    target.rlWeb = Utils.castView(view, R.id.rl_web, "field 'rlWeb'", RelativeLayout.class);
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tvWeb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call finds target already null and throws, so the binder must be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutTitle = null;
    target.tvVersion = null;
    target.rlPhone = null;
    target.rlEmail = null;
    target.rlWeb = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvWeb = null;

    // Clearing the listeners leaves the rows with no reference to the activity through the
    // anonymous listener classes.
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
  }
}
