/*
 * A dialog that shows only a spinning ProgressBar on a transparent window with no title. It can be
 * created only through Builder, because the constructor is private.
 */
package com.quaviro.mvvmbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 网络请求时的加载框：透明背景上的圆形进度条
 */
public class CommonProgressLoadingDialog extends Dialog {

    private CommonProgressLoadingDialog(Context context) {
        super(context);
        // Android requires requestWindowFeature to be called before setContentView and throws if
        // it comes after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            // With the window background transparent, only the spinner itself is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Touches outside the dialog are ignored, but the dialog is still cancelable, so back
        // still closes it.
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public CommonProgressLoadingDialog build() {
            return new CommonProgressLoadingDialog(context);
        }
    }
}
