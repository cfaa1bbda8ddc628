/*
 * Shows a full-screen product detail popup for one GoodsEntity, filled with its name, promotion
 * tag, image, prices and stock state. A static flag is raised in onCreate and lowered in
 * onDestroy, and newInstance returns null while it is raised, so callers must check the result
 * before showing it. The entity travels in the argument bundle and is read back in onCreate, and
 * onCreateDialog builds the whole window from it. Tapping the close icon or the backdrop dismisses
 * the popup, while taps on the content panel do not.
 */
package com.evberix.binbox.diaog;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.quaviro.mvvmbase.base.BaseApplication;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.widget.DINMediumTextView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.GoodsEntity;

/**
 * @title 商品详情dialog
 */

public class GoodsDetailDialog extends DialogFragment {

    /**
     * Filled from the "GoodsEntity" argument in onCreate; when it is null, every view keeps its
     * layout default and only the close handlers are wired.
     */
    private GoodsEntity goodEntity;
    /**
     * Static, so it is shared by all instances: set true by an instance's onCreate and back to
     * false by any instance's onDestroy.
     */
    private static boolean isShowing = false;

    /**
     * When arguments are present, onCreate replaces this value with the bundled entity, so calling
     * this on a newInstance result before onCreate has no lasting effect.
     */
    public void setGoodEntity(GoodsEntity goodEntity) {
        this.goodEntity = goodEntity;
    }

    /**
     * Returns null while isShowing is true. Otherwise it packs the entity as a Serializable under
     * "GoodsEntity", so it survives recreation of the fragment.
     */
    public static GoodsDetailDialog newInstance(GoodsEntity goodEntity) {
        GoodsDetailDialog dialog = null;
        LogUtils.e("GoodsDetailDialog","GoodsDetailDialog"
                  + "---isShowing:");
        if(!isShowing){
            dialog = new GoodsDetailDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("GoodsEntity", goodEntity);
            dialog.setArguments(bundle);
        }

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowing = true;
        LogUtils.e("GoodsDetailDialog","onCreate"
                + "---isShowing:"
                + isShowing);
        // Arguments are null only for an instance built without newInstance, which then keeps
        // whatever setGoodEntity stored.
        if (getArguments() != null) {
            goodEntity = (GoodsEntity) getArguments().getSerializable("GoodsEntity");
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LogUtils.e("GoodsDetailDialog","onCreateDialog"
                + "---isShowing:"
                + isShowing);

        // Inflated with a null parent because the view is handed to the Dialog as its content
        // below.
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.good_detail_layout, null);
        View rlbg = rootView.findViewById(R.id.rl_bg);
        View rlcontent = rootView.findViewById(R.id.rl_container);
        ImageView iv_close = rootView.findViewById(R.id.iv_close);
        DINMediumTextView tv_money = rootView.findViewById(R.id.tv_money);


        MediumTextView tv_money_flag2 = rootView.findViewById(R.id.tv_money_flag2);

        MediumTextView tv_goods_name = rootView.findViewById(R.id.tv_good_name);
        TextView tv_goods_tag = rootView.findViewById(R.id.tv_goods_tag);
        ImageView iv_good_icon = rootView.findViewById(R.id.iv_good_icon);
        TextView tv_sale_done = rootView.findViewById(R.id.tv_sale_done);
        TextView tv_havegoogds = rootView.findViewById(R.id.tv_havegoogds);

        if(goodEntity!=null){
            tv_goods_name.setText(goodEntity.getProductName());

            // INVISIBLE rather than GONE keeps the tag's space, so the layout does not shift when
            // there is no label.
            if (TextUtils.isEmpty(goodEntity.getPromtionLabel())) {
                tv_goods_tag.setVisibility(View.INVISIBLE);
            } else {
                tv_goods_tag.setVisibility(View.VISIBLE);
                tv_goods_tag.setText(goodEntity.getPromtionLabel());
            }

            // Loads with the application context, so the request is bound to the app rather than
            // to this fragment's lifecycle; a failed load shows the default goods icon.
            GlideApp.with(BaseApplication.getContext())
                    .load(goodEntity.getProductImageUrl())
                    .error(R.mipmap.ic_goodsdialog_default)
                    .into(iv_good_icon);

            // The returned array is read at indexes 0 and 1: index 0 feeds the main price and
            // index 1 the second, struck-through price.
            String []showPrice = CommonWidgetUtils.showPriceView(goodEntity.getDiscountType(),goodEntity.getProductSellingPrice(),
                     goodEntity.getProductPrimePrice(),goodEntity.getNationId());
            LogUtils.e("price0=" + showPrice[0]);
            LogUtils.e("price1=" + showPrice[1]);

            // The price is set as a span combining the nation's currency flag from getPriceFlag
            // with two size styles, 34 and 60.
            tv_money.setText(CommonWidgetUtils.getTextSpan(getActivity(),showPrice[0],CommonWidgetUtils.getPriceFlag(goodEntity.getNationId()),
                    R.style.common_str_size34,
                    R.style.common_str_size60), TextView.BufferType.SPANNABLE);

            // An empty second price leaves tv_money_flag2 with its layout text and no
            // strike-through.
            if(showPrice[1].length()>0){
                tv_money_flag2.setText(CommonWidgetUtils.getTextSpan(getActivity(),showPrice[1],CommonWidgetUtils.getPriceFlag(goodEntity.getNationId()),
                        R.style.common_str_size34,
                        R.style.common_str_size34), TextView.BufferType.SPANNABLE);
                //添加划线
                tv_money_flag2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }


            // An item on sale hides the sold-out marker and shows the in-stock text. Otherwise the
            // marker is shown together with the out-of-stock text.
            if (goodEntity.isIsOnSale()) {
                tv_sale_done.setVisibility(View.GONE);
                tv_havegoogds.setText(getResources().getString(R.string.goods_have));
            } else {
                tv_sale_done.setVisibility(View.VISIBLE);
                tv_havegoogds.setText(BaseApplication.getContext().getResources().getString(R.string.goods_nothave));
            }
        }


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rlbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Setting even a null listener makes the panel clickable, so taps on it are consumed and
        // never reach rl_bg's dismiss handler.
        rlcontent.setOnClickListener(null);

        Dialog dialog = new Dialog(getActivity(), R.style.goodsdetail_dialog);
        dialog.setContentView(rootView);
        dialog.show();

        // Zero decor padding plus MATCH_PARENT width and height let the layout fill the screen
        // edge to edge.
        final Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();



    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e("GoodsDetailDialog","onActivityCreated"
                + "---isShowing:"
                + isShowing);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lowering the shared flag lets the next newInstance call build a dialog again.
        isShowing = false;
        LogUtils.e("GoodsDetailDialog","onDestroy"
                + "---isShowing:"
                + isShowing);
    }
}
