/*
 * Connects EditUserInfoActivity's annotated fields to its layout and routes clicks to clickView,
 * then undoes both in unbind. The constructor looks up each view by id under the given root, which
 * is the window's decor view for the one-argument form. It assigns ten fields and attaches a
 * debouncing listener to the six clickable ones, keeping those six views here so unbind can detach
 * their listeners. unbind nulls the activity's fields and this class's references; a second call
 * throws.
 */
package com.evberix.binbox.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.CircleImageView;
import com.quaviro.widget.BingoTitleView;
import com.quaviro.widget.ItemEditUserInfoView;
import com.evberix.binbox.R;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View ivUserIconView;
  private View viewEditUserNameView;
  private View viewEditUserSexView;
  private View viewEditUserBirthdayView;
  private View viewBindWxView;
  private View viewBindAlipayView;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // The decor view holds the whole window content, so every id in the activity layout is found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a layout change shows up at bind time rather than as a null field later.
    target.bingoTitle = Utils.findRequiredViewAsType(source, R.id.bingoTitle, "field 'bingoTitle'", BingoTitleView.class);
    target.tvEditIcon = Utils.findRequiredViewAsType(source, R.id.tv_editIcon, "field 'tvEditIcon'", TextView.class);
    target.ivEditIconNext = Utils.findRequiredViewAsType(source, R.id.iv_editIconNext, "field 'ivEditIconNext'", ImageView.class);
    // Clickable views are found and cast in two steps so the same view can also receive the
    // listener; the description names both the field and clickView for the error message.
    view = Utils.findRequiredView(source, R.id.iv_userIcon, "field 'ivUserIcon' and method 'clickView'");
    target.ivUserIcon = Utils.castView(view, R.id.iv_userIcon, "field 'ivUserIcon'", CircleImageView.class);
    ivUserIconView = view;
    // DebouncingOnClickListener ignores taps that follow one another too closely, so a double tap
    // opens one dialog or picker, not two; it passes the tapped view to clickView, which switches
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_editUserName, "field 'viewEditUserName' and method 'clickView'");
    target.viewEditUserName = Utils.castView(view, R.id.view_editUserName, "field 'viewEditUserName'", ItemEditUserInfoView.class);
    viewEditUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_editUserSex, "field 'viewEditUserSex' and method 'clickView'");
    target.viewEditUserSex = Utils.castView(view, R.id.view_editUserSex, "field 'viewEditUserSex'", ItemEditUserInfoView.class);
    viewEditUserSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_editUserBirthday, "field 'viewEditUserBirthday' and method 'clickView'");
    target.viewEditUserBirthday = Utils.castView(view, R.id.view_editUserBirthday, "field 'viewEditUserBirthday'", ItemEditUserInfoView.class);
    viewEditUserBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The phone row gets no listener, matching its absence from clickView.
    target.viewEditUserPhone = Utils.findRequiredViewAsType(source, R.id.view_editUserPhone, "field 'viewEditUserPhone'", ItemEditUserInfoView.class);
    view = Utils.findRequiredView(source, R.id.view_bindWx, "field 'viewBindWx' and method 'clickView'");
    target.viewBindWx = Utils.castView(view, R.id.view_bindWx, "field 'viewBindWx'", ItemEditUserInfoView.class);
    viewBindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bindAlipay, "field 'viewBindAlipay' and method 'clickView'");
    target.viewBindAlipay = Utils.castView(view, R.id.view_bindAlipay, "field 'viewBindAlipay'", ItemEditUserInfoView.class);
    viewBindAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    // Clearing target first makes a repeat call fail here, before it touches fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bingoTitle = null;
    target.tvEditIcon = null;
    target.ivEditIconNext = null;
    target.ivUserIcon = null;
    target.viewEditUserName = null;
    target.viewEditUserSex = null;
    target.viewEditUserBirthday = null;
    target.viewEditUserPhone = null;
    target.viewBindWx = null;
    target.viewBindAlipay = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // classes that capture it.
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    viewEditUserNameView.setOnClickListener(null);
    viewEditUserNameView = null;
    viewEditUserSexView.setOnClickListener(null);
    viewEditUserSexView = null;
    viewEditUserBirthdayView.setOnClickListener(null);
    viewEditUserBirthdayView = null;
    viewBindWxView.setOnClickListener(null);
    viewBindWxView = null;
    viewBindAlipayView.setOnClickListener(null);
    viewBindAlipayView = null;
  }
}
