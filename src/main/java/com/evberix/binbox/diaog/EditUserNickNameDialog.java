/*
 * Shows a full-screen dialog for editing the user's nickname, prefilled from the nested Builder.
 * The Builder's nickname and save listener are copied at construction, and onCreate then fills the
 * text field and wires the clear, close and save actions. Saving passes the trimmed text to
 * EditUserNickNameListener without closing the dialog, so closing after a save is left to the
 * listener or to the user. setNickName can update the field while the dialog is showing.
 */
package com.evberix.binbox.diaog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evberix.binbox.R;
import com.evberix.binbox.user.listener.EditUserNickNameListener;

/**
 * 修改用户昵称 的Dialog
 */
public class EditUserNickNameDialog extends Dialog {
    /**
     * Kept as a field so setNickName can reach it after onCreate; it stays null until then.
     */
    private EditText etNickName;
    private String nickName;
    private EditUserNickNameListener editUserNickNameListener;


    public EditUserNickNameDialog(@NonNull Builder builder) {
        super(builder.context);
        initArguments(builder);
    }

    public EditUserNickNameDialog(@NonNull Builder builder, int themeResId) {
        super(builder.context, themeResId);
        initArguments(builder);
    }

    protected EditUserNickNameDialog(@NonNull Builder builder, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(builder.context, cancelable, cancelListener);
        initArguments(builder);
    }

    private void initArguments(Builder builder) {
        this.nickName = builder.nickName;
        this.editUserNickNameListener = builder.editUserNickNameListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edituser_nickname);
        // Enables back-key cancellation alongside the outside-tap and close-icon dismissal.
        this.setCancelable(true);
        etNickName = findViewById(R.id.et_nickName);
        ImageView ivClearEditNickName = findViewById(R.id.iv_clearEditNickName);
        ImageView ivEditNickNameClose = findViewById(R.id.iv_editNickName_close);
        Button btnSave = findViewById(R.id.btn_save);
        RelativeLayout rl = findViewById(R.id.rl);
        RelativeLayout rlChild = findViewById(R.id.rl_child);

        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 拦截内容区域的点击，避免关闭弹框
        rlChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Prefills the field with the builder's nickname; a null nickname leaves the field empty.
        etNickName.setText(nickName);
        ivClearEditNickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the text and restores the prompt hint that is shown while the field is
                // empty.
                etNickName.setText("");
                etNickName.setHint("请输入昵称");
            }
        });
        ivEditNickNameClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trims surrounding spaces, so input of "  abc " is saved as "abc", and input made
                // only of spaces arrives as an empty string.
                editUserNickNameListener.saveNickName(etNickName.getText().toString().trim());
            }
        });


        //获取Window
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialog_confirmorder_productdet_style);
        // 获取Window的LayoutParams
        WindowManager.LayoutParams attrs = window.getAttributes();
        // 设置布局的宽和高
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The full-screen window lets the outer layout catch taps anywhere around the content.
        attrs.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.gravity = Gravity.BOTTOM;
        // 将属性设置给窗体
        window.setAttributes(attrs);

    }

    /**
     * Collects the nickname, the listener and an optional theme through chained setters; call them
     * before build.
     */
    public static final class Builder {

        private Context context;
        private int resStyle;
        private String nickName;
        private EditUserNickNameListener editUserNickNameListener;

        public Builder(Context context) {
            // -1 marks that no theme was set.
            this.resStyle = -1;
            this.context = context;
        }

        public Builder setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }


        /**
         * 设置保存昵称的监听器
         *
         * @param editUserNickNameListener
         * @return
         */
        public Builder setEditUserNickNameListener(EditUserNickNameListener editUserNickNameListener) {
            this.editUserNickNameListener = editUserNickNameListener;
            return this;
        }

        /**
         * 设置自定义的style
         *
         * @param resStyle
         * @return
         */
        public Builder setResStyle(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public EditUserNickNameDialog build() {
            // Unlike the other dialogs here, having no custom theme means the plain Dialog theme,
            // through the one-argument constructor.
            if (resStyle != -1) {
                return new EditUserNickNameDialog(this, resStyle);
            } else {
                return new EditUserNickNameDialog(this);
            }
        }

    }

    public void setNickName(String nickName) {
        // The null check makes this a no-op before onCreate, while the field is not yet bound; the
        // Builder's setNickName supplies the initial value.
        if (etNickName != null) {
            etNickName.setText(nickName);
        }
    }
}
