/*
 * Plain Dialog that shows a full-screen notice with one OK button, whose click is handed to the
 * supplied DialogLeftClickListener. Nothing in the dialog dismisses it, so closing it is left to
 * that listener.
 */
package com.evberix.binbox.diaog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;

public class LoginNotifiDialog extends Dialog {

    DialogLeftClickListener dialogLeftClickListener;

    /**
     * The listener must be non-null, because the OK click calls it without a check.
     */
    public LoginNotifiDialog(@NonNull Context context, int themeResId,DialogLeftClickListener dialogLeftClickListener) {
        super(context, themeResId);
        this.dialogLeftClickListener = dialogLeftClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setContentView(R.layout.dialog_login_notifi);
        RelativeLayout rl = findViewById(R.id.rl);
        LinearLayout ll = findViewById(R.id.ll_contains);
        TextView tvMsg = findViewById(R.id.tv_msg);
        MediumTextView tvOk = findViewById(R.id.btn_ok);
        TextView tvdesBig = findViewById(R.id.tv_desBig);
        Window window = this.getWindow();
        //设置窗口弹出动画
        window.setWindowAnimations(R.style.dialogScale);
        // MATCH_PARENT size plus zero decor padding make the layout fill the whole window.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
        // This later call overrides the setCancelable(true) above, so neither a back press nor an
        // outside touch closes the dialog.
        setCancelable(false);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only forwards the click; the dialog stays open unless the listener closes it.
                dialogLeftClickListener.cancelClick();
            }
        });
    }

}
