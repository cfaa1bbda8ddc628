/*
 * Binds a SettingActivity's title bar and its language, share, about and quick views to the
 * activity's fields using ButterKnife's lookup helpers. Clicks on those four views all go to the
 * activity's single onViewClicked handler. The constructor finds each required view under the
 * source root, casts it into the activity field and keeps the clickable views in its own fields.
 * unbind uses those fields to detach the listeners and clears the activity fields; it may run only
 * once, and a second call throws.
 */
package com.evberix.binbox.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.widget.CommonTitleView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewLanguage;

  private View viewShare;

  private View viewAbout;

  private View viewQuick;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleSetting = Utils.findRequiredViewAsType(source, R.id.title_setting, "field 'titleSetting'", CommonTitleView.class);
    // Each clickable view is stored both in the activity field and here, so unbind can detach its
    // listener. DebouncingOnClickListener ignores further clicks until the main thread has handled
    // the current one.
    view = Utils.findRequiredView(source, R.id.rl_language, "field 'rlLanguage' and method 'onViewClicked'");
    target.rlLanguage = Utils.castView(view, R.id.rl_language, "field 'rlLanguage'", RelativeLayout.class);
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onViewClicked'");
    target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'rlAbout' and method 'onViewClicked'");
    target.rlAbout = Utils.castView(view, R.id.rl_about, "field 'rlAbout'", RelativeLayout.class);
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description strings only feed the error message thrown when a view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_quick, "field 'TvQuick' and method 'onViewClicked'");
    target.TvQuick = Utils.castView(view, R.id.tv_quick, "field 'TvQuick'", MediumTextView.class);
    viewQuick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleSetting = null;
    target.rlLanguage = null;
    target.rlShare = null;
    target.rlAbout = null;
    target.TvQuick = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewQuick.setOnClickListener(null);
    viewQuick = null;
  }
}
