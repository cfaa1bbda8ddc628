/*
 * Shows one goods row of an order. Each constructor runs initView, which inflates the row layout
 * and caches its child views. setDefault then fills those views from a GoodsEntity, so it must
 * only run after construction.
 */
package com.quaviro.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.GoodsEntity;

public class OnOrderItemView extends LinearLayout {

    private TextView tvProductName;
    private ImageView ivProductImage;
    private TextView tvProductLable;
    private TextView tvPrice1;
    private TextView tvPrice2;
    private TextView tvProductNumber;
    private TextView tvLine;

    public OnOrderItemView(Context context) {
        super(context);
        initView(context);
    }

    public OnOrderItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OnOrderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Inflating with attachToRoot true makes the row's children children of this view, so the
     * findViewById calls below resolve inside it.
     */
    private void initView(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_common_product,this, true);
        tvProductName = findViewById(R.id.tv_productName);
        ivProductImage = findViewById(R.id.iv_productImg);
        tvProductLable = findViewById(R.id.tv_productLable);
        tvPrice1 = findViewById(R.id.tv_productPrice1);
        tvPrice2 = findViewById(R.id.tv_productPrice2);
        tvProductNumber = findViewById(R.id.tv_productNumber);
        tvLine = findViewById(R.id.tv_line);
    }



    /**
     * orderStatus only chooses the prefix from getPriceFlag. getTextSpan receives that prefix as
     * the part to style separately from the amount, using the two size styles.
     */
    public void setDefault(GoodsEntity item, int orderStatus){
        tvProductName.setText(item.getProductName());
        // Discount type 1 always hides the label. Any other type shows it only when the label text
        // is non-empty. INVISIBLE is used rather than GONE, so the row keeps its space.
        if(item.getDiscountType() != 1) {
            if (TextUtils.isEmpty(item.getDiscountTypeLabel())) {
                tvProductLable.setVisibility(INVISIBLE);
            } else {
                tvProductLable.setVisibility(VISIBLE);
            }
            tvProductLable.setText(item.getDiscountTypeLabel());
        }else{
            tvProductLable.setVisibility(INVISIBLE);
        }

        // The original price is drawn struck through only when both prices are present, the type
        // is not 1, and the strings differ. For example, selling "9.90" with prime "12.00" shows
        // prefix plus "12.00" struck. Otherwise tvPrice2 is not touched.
        if(!TextUtils.isEmpty(item.getProductSellingPrice()) && !TextUtils.isEmpty(item.getProductPrimePrice()) && item.getDiscountType() != 1 && !item.getProductPrimePrice().equals(item.getProductSellingPrice())) {
            tvPrice2.setText(CommonWidgetUtils.getTextSpan(getContext(), CommonWidgetUtils.getPriceFlag(orderStatus) + item.getProductPrimePrice(), CommonWidgetUtils.getPriceFlag(orderStatus), R.style.common_str_size22, R.style.common_str_size46), TextView.BufferType.SPANNABLE);
            tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        tvPrice1.setText(CommonWidgetUtils.getTextSpan(getContext(), CommonWidgetUtils.getPriceFlag(orderStatus) + item.getProductSellingPrice(), CommonWidgetUtils.getPriceFlag(orderStatus), R.style.common_str_size22, R.style.common_str_size46), TextView.BufferType.SPANNABLE);

        // The same drawable serves as placeholder and error image, so a missing or failed load
        // shows the default goods picture.
        GlideApp.with(getContext()).load(item.getProductImageUrl()).placeholder(R.mipmap.ic_goods_def).error(R.mipmap.ic_goods_def).into(ivProductImage);

        // For example, a count of 3 shows "X3".
        tvProductNumber.setText("X"+ item.getProductCount());
    }



    public void hideLine(boolean isHide){
        tvLine.setVisibility(isHide?INVISIBLE:VISIBLE);
    }

}
