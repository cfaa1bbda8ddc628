/*
 * Shows a bottom-anchored dialog listing GoodsEntity products in a RecyclerView, with a title
 * line, a description line and a close icon. The nested Builder gathers the title, description,
 * flag and products, and the constructor copies them into the dialog. onCreate then builds the
 * adapter from the copied list and the flag. Once the dialog has been created,
 * setConfirmPayProductDet swaps in a new title, count text and product list on the same adapter,
 * so one dialog instance can be reused for different orders.
 */
package com.evberix.binbox.diaog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.evberix.binbox.data.entity.GoodsEntity;
import com.evberix.binbox.pay.adapter.DialogConfirmPayProductAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击信息产品单 和 信息说明  显示的Dialog
 */
public class ConfirmOrderProductDetDialog extends Dialog {

    private MediumTextView tvTitle;
    private TextView tvNumber;
    private ImageView ivClose;
    private RecyclerView rvProduct;
    /**
     * List owned by the dialog: filled from the builder at construction and refilled in place by
     * setConfirmPayProductDet.
     */
    private List<GoodsEntity> productList;
    private DialogConfirmPayProductAdapter adapter;
    private String title;
    private String des;
    /**
     * Passed unchanged to DialogConfirmPayProductAdapter when the adapter is created.
     */
    private String flag;

    private Context context;

    public ConfirmOrderProductDetDialog(@NonNull Builder builder) {
        super(builder.context);
        initArguments(builder);
    }

    public ConfirmOrderProductDetDialog(@NonNull Builder builder, int themeResId) {
        super(builder.context, themeResId);
        initArguments(builder);
    }

    protected ConfirmOrderProductDetDialog(@NonNull Builder builder, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(builder.context, cancelable, cancelListener);
        initArguments(builder);
    }


    private void initArguments(Builder builder) {
        // A fresh list holds the builder's items, so later additions to the builder's list do not
        // reach this dialog.
        this.productList = new ArrayList<>();
        this.productList.addAll(builder.productList);
        this.context = builder.context;
        this.title = builder.title;
        this.des = builder.des;
        this.flag = builder.flag;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirmorder_product);
        RelativeLayout rl = findViewById(R.id.rl);
        LinearLayout llContents = findViewById(R.id.ll_contents);
        tvTitle = findViewById(R.id.tv_title);
        tvNumber = findViewById(R.id.tv_productNumber);
        ivClose = findViewById(R.id.iv_close);
        rvProduct = findViewById(R.id.rv_dialogProduct);
        // The context taken from the builder is used here only to build this layout manager.
        rvProduct.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DialogConfirmPayProductAdapter(productList,flag);
        rvProduct.setAdapter(adapter);
        // tv_productNumber shows the des text at first and the number argument after
        // setConfirmPayProductDet.
        tvNumber.setText(des);
        tvTitle.setText(title);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The root area outside the content dismisses the dialog, just as the close icon does.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 拦截内容区域的点击，避免关闭弹框
        llContents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialog_confirmorder_productdet_style);
        // A transparent window background leaves only the layout's own drawing visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 获取Window的LayoutParams
        WindowManager.LayoutParams attrs = window.getAttributes();
        // 设置布局的宽和高
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width, content height and bottom gravity place the dialog along the bottom edge at
        // the height of its content.
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attrs.gravity = Gravity.BOTTOM;
        // 将属性设置给窗体
        window.setAttributes(attrs);
    }

    /**
     * Chained setters each return this; build uses the custom style when one was set and
     * goodsdetail_dialog otherwise.
     */
    public static final class Builder {

        private Context context;
        private View view;
        private int resStyle;
        private String title;
        private String des;
        private List<GoodsEntity> productList;
        private String flag;

        public Builder(Context context) {
            // -1 means no custom style was chosen.
            this.resStyle = -1;
            this.productList = new ArrayList<>();
            this.context = context;
        }

        public Builder view(int resourceId) {
            view = LayoutInflater.from(context).inflate(resourceId, null);
            return this;
        }

        public Builder setProductList(List<GoodsEntity> productList) {
            // Appends rather than replaces: calling this twice with lists of 2 and 3 items gives 5
            // items, and ArrayList.addAll throws NullPointerException on a null list.
            this.productList.addAll(productList);
            return this;
        }


        /**
         * 设置标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置des
         */
        public Builder setDes(String des) {
            this.des = des;
            return this;
        }

        /**
         * 设置自定义的style
         */
        public Builder setStyle(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder setFlag(String flag) {
            this.flag = flag;
            return this;
        }

        public ConfirmOrderProductDetDialog build() {
            if (resStyle != -1) {
                return new ConfirmOrderProductDetDialog(this, resStyle);
            } else {
                return new ConfirmOrderProductDetDialog(this, R.style.goodsdetail_dialog);
            }
        }
    }


    /**
     * 修改dialog中的数据
     *
     * @param title
     * @param number
     * @param productList
     */
    public void setConfirmPayProductDet(String title, String number, List<GoodsEntity> productList) {
        // Precondition: onCreate must have run, because tvTitle, tvNumber and adapter are assigned
        // there. The dialog's list is cleared and refilled in place before it is handed to the
        // adapter.
        this.productList.clear();
        this.productList.addAll(productList);
        tvTitle.setText(title);
        tvNumber.setText(number);
        adapter.replaceData(this.productList);
    }
}
