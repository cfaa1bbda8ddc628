/*
 * Binds FaceActivity's annotated fields to views in its layout and wires the camera button to
 * takePickture. The button is kept so that unbind can detach the listener again.
 */
package com.evberix.binbox.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaviro.CircleImageView;
import com.quaviro.widget.BingoTitleView;
import com.evberix.binbox.R;

public class FaceActivity_ViewBinding implements Unbinder {
    private FaceActivity target;

    private View btnCameraView;

    @UiThread
    public FaceActivity_ViewBinding(FaceActivity target) {
        // Without an explicit root the window's decor view is searched, so the layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FaceActivity_ViewBinding(final FaceActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing or the view has the wrong type, so
        // layout ids and fields must stay in step.
        target.commonHeader = Utils.findRequiredViewAsType(source, R.id.commonHeader, "field 'commonHeader'", BingoTitleView.class);
        view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btnCamera' and method 'takePickture'");
        target.btnCamera = Utils.castView(view, R.id.btn_camera, "field 'btnCamera'", Button.class);
        btnCameraView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending, so a double tap starts one capture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePickture();
            }
        });
        target.ivFaceHeader = Utils.findRequiredViewAsType(source, R.id.iv_face_header, "field 'ivFaceHeader'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FaceActivity target = this.target;
        // A second unbind throws; clearing target first marks the binding as released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonHeader = null;
        target.btnCamera = null;
        target.ivFaceHeader = null;

        // Removing the listener stops the button from holding the activity through the anonymous
        // class.
        btnCameraView.setOnClickListener(null);
        btnCameraView = null;
    }
}
