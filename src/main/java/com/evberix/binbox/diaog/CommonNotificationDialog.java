/*
 * Shows a full-screen notification dialog with an image, a title, an optional description and one
 * of two button layouts, all configured through the nested Builder. The Builder's setters store
 * values, build picks the theme, and the constructor copies every builder field into the dialog
 * through initArgument, so builder changes made after build have no effect. onCreate then inflates
 * the layout, fills the views from those copies and wires the clicks. Tapping the outer area or
 * either button dismisses the dialog; only the regular button reports to
 * DialogCommonNotifactionListener, and the phone callback is reached only through the large
 * description text.
 */
package com.evberix.binbox.diaog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;

/**
 * Description：自定义的Dialog 提示信息
 */
public class CommonNotificationDialog extends Dialog {

    private int imageId;
    private String msg;
    private String des;
    private String btnTitle;
    private String desBig;
    private String btnBigTitle;
    /**
     * Layout switch: 1 selects the large button and large description, and any other value,
     * including the default 0, selects the regular button.
     */
    private int big;
    /**
     * When true, taps on the large description invoke the phone callback; this has no visible
     * effect unless big is 1, because that text is hidden otherwise.
     */
    private boolean phone = false;
    private int color;
    private DialogCommonNotifactionListener dialogCommonNotifactionListener;
    private ICommonDialogCallPhone iCommonDialogCallPhone;

    /**
     * 默认的style 构造函数
     *
     * @param builder
     */
    public CommonNotificationDialog(@NonNull Builder builder) {
        // Uses the platform's default dialog theme; Builder.build does not call this constructor,
        // because it always passes a theme.
        super(builder.context);
        initArgument(builder);
    }

    /**
     * 自定义的style 构造函数
     *
     * @param builder
     * @param themeResId
     */
    public CommonNotificationDialog(@NonNull Builder builder, int themeResId) {
        super(builder.context, themeResId);
        initArgument(builder);
    }

    protected CommonNotificationDialog(@NonNull Builder builder, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(builder.context, cancelable, cancelListener);
        initArgument(builder);
    }

    /**
     * 初始化传入的参数
     *
     * @param builder
     */
    private void initArgument(Builder builder) {
        // Values are copied once at construction, so onCreate reads these fields rather than the
        // builder.
        this.msg = builder.msg;
        this.des = builder.des;
        this.btnTitle = builder.btnTitle;
        this.imageId = builder.notifactionImgId;
        this.dialogCommonNotifactionListener = builder.dialogCommonNotifactionListener;
        this.color = builder.desColor;
        this.desBig = builder.desBig;
        this.big = builder.big;
        this.btnBigTitle = builder.btnBigTitle;
        this.phone = builder.phone;
        this.iCommonDialogCallPhone = builder.iCommonDialogCallPhone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Allows back-key cancellation in addition to the outside-tap dismissal wired below.
        this.setCancelable(true);
        setContentView(R.layout.dialog_commonnotifaction);
        ImageView ivImg = findViewById(R.id.iv_img);
        RelativeLayout rl = findViewById(R.id.rl);
        LinearLayout ll_contains = findViewById(R.id.ll_contains);
        TextView tv_msg = findViewById(R.id.tv_msg);
        TextView tvDes = findViewById(R.id.tv_des);
        MediumTextView btnOk = findViewById(R.id.btn_ok);
        MediumTextView btnOkBig = findViewById(R.id.btn_okBig);
        TextView tvDesBig = findViewById(R.id.tv_desBig);
        ivImg.setImageResource(imageId);
        // The root layout fills the whole window, so this handler closes the dialog when the user
        // taps anywhere outside the content block.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonNotificationDialog.this.dismiss();
            }
        });
        // 拦截内容区域的点击，避免关闭弹框
        ll_contains.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // A null or empty description hides its text view entirely, so it takes no space in the
        // layout.
        if (TextUtils.isEmpty(des)) {
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setVisibility(View.VISIBLE);
            tvDes.setText(des);
        }
        // Example: setBig(1) with setBtnBigTitle("OK") hides btnOk and shows btnOkBig reading OK
        // plus the large description; setBig(2), or no call at all, shows btnOk only.
        if (big == 1) {
            btnOk.setVisibility(View.GONE);
            btnOkBig.setVisibility(View.VISIBLE);
            btnOkBig.setText(btnBigTitle);
            tvDesBig.setText(desBig);
            tvDesBig.setVisibility(View.VISIBLE);
        } else {
            tvDesBig.setVisibility(View.GONE);
            btnOk.setVisibility(View.VISIBLE);
            btnOkBig.setVisibility(View.GONE);
        }
        // Registered only when phone is set; otherwise the large description ignores taps.
        if (phone) {
            tvDesBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iCommonDialogCallPhone != null) {
                        iCommonDialogCallPhone.commonNOtifactionPhone();
                    }
                }
            });
        }
        tv_msg.setText(msg);
        // The regular button's text and listener are set in both layouts, even when big is 1 and
        // the button is hidden.
        btnOk.setText(btnTitle);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then notifies the listener, so the callback runs after
                // dismissal has been requested.
                CommonNotificationDialog.this.dismiss();
                if (dialogCommonNotifactionListener != null) {
                    dialogCommonNotifactionListener.commonNotifactionKnow();
                }
            }
        });

        btnOkBig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The large button only closes the dialog and reports to no listener.
                CommonNotificationDialog.this.dismiss();
            }
        });


        //获取Window
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialogScale);
        //获取Window的LayoutParams
        WindowManager.LayoutParams attrs = window.getAttributes();
        //设置布局的宽和高
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full-screen width and height let the outer layout cover the whole screen, which the
        // outside-tap dismissal relies on.
        attrs.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.gravity = Gravity.CENTER;
        //设置window的内边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        //将属性设置给窗体
        window.setAttributes(attrs);
    }


    /**
     * Collects settings through chained setters that each return this; build then creates the
     * dialog, so every setter must be called before build.
     */
    public static final class Builder {

        private Context context;
        private View view;
        private int resStyle;
        private String msg;
        private String des;
        private int notifactionImgId;
        private int desColor;
        private String desBig;
        private int big;
        private String btnTitle;
        private String btnBigTitle;
        public boolean phone;
        private DialogCommonNotifactionListener dialogCommonNotifactionListener;
        private ICommonDialogCallPhone iCommonDialogCallPhone;

        public Builder(Context context) {
            // -1 marks that no custom theme was chosen; build checks for it to fall back to the
            // default dialog style.
            this.resStyle = -1;
            this.context = context;
        }

        public Builder view(int resourceId) {
            view = LayoutInflater.from(context).inflate(resourceId, null);
            return this;
        }

        /**
         * 设置标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.msg = title;
            return this;
        }

        public Builder setDes(String des) {
            this.des = des;
            return this;
        }

        /**
         * 设置自定义的style
         *
         * @param resStyle
         * @return
         */
        public Builder setStyle(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        /**
         * 设置图片资源id
         *
         * @param resId
         * @return
         */
        public Builder setNotifactionImageId(int resId) {
            this.notifactionImgId = resId;
            return this;
        }

        public Builder setBtnTitle(String btnTitle) {
            this.btnTitle = btnTitle;
            return this;
        }


        public Builder setDesColor(int desColor) {
            this.desColor = desColor;
            return this;
        }

        public Builder setBigDes(String desBig) {
            this.desBig = desBig;
            return this;
        }

        /**
         * Pass 1 for the large layout; any other value keeps the regular button.
         */
        public Builder setBig(int big) {
            this.big = big;
            return this;
        }

        public Builder setBtnBigTitle(String btnBigTitle) {
            this.btnBigTitle = btnBigTitle;
            return this;
        }

        public Builder setPhone(boolean phone) {
            this.phone = phone;
            return this;
        }


        public Builder setNotifactionListener(DialogCommonNotifactionListener dialogCommonNotifactionListener) {
            this.dialogCommonNotifactionListener = dialogCommonNotifactionListener;
            return this;
        }

        public Builder setCallPhone(ICommonDialogCallPhone iCommonDialogCallPhone) {
            this.iCommonDialogCallPhone = iCommonDialogCallPhone;
            return this;
        }

        public CommonNotificationDialog build() {
            // A style of -1 means setStyle was never called, or was called with -1, so
            // goodsdetail_dialog is used instead.
            if (resStyle != -1) {
                return new CommonNotificationDialog(this, resStyle);
            } else {
                return new CommonNotificationDialog(this, R.style.goodsdetail_dialog);
            }
        }
    }
}
