/*
 * Horizontal product row that fills in a name, a quantity, the selling price and, when a discount
 * applies, a struck-through original price from a GoodsEntity, then loads the product image with
 * Glide. setDefault makes one test to decide whether a discount is shown, and both the label and
 * the second price follow that decision.
 */
package com.quaviro.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.GoodsEntity;

public class CommonPayOneProductView extends LinearLayout {
    private TextView tvName,tvLabel,tvNumber;
    private DINMediumTextView tvPrice1,tvPrice2;
    private ImageView ivProductImg;
    public CommonPayOneProductView(Context context) {
        super(context);
        initView(context);
    }
    public CommonPayOneProductView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public CommonPayOneProductView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_confirmpay_oneproduct, this, true);
        setOrientation(LinearLayout.HORIZONTAL);
        ivProductImg = findViewById(R.id.iv_productImg);
        tvName = findViewById(R.id.tv_productName);
        tvPrice1 = findViewById(R.id.tv_productPrice1);
        tvPrice2 = findViewById(R.id.tv_productPrice2);
        tvLabel = findViewById(R.id.tv_productLable);
        tvNumber = findViewById(R.id.tv_productNumber);
    }
    public void setDefault (GoodsEntity goodsEntity, String symbol) {
        tvName.setText(goodsEntity.getProductName());
        // The quantity is shown with an X prefix, for example X2 for a count of 2.
        tvNumber.setText("X"+goodsEntity.getProductCount());
        tvPrice1.setText(symbol + goodsEntity.getProductSellingPrice());
        tvLabel.setText(goodsEntity.getDiscountTypeLabel());
       // The original price shows only when both prices are non-empty, the discount type is not 1
       // and the two strings differ. They are compared as text, so 10 and 10.00 count as
       // different. Example: selling 8.00, original 10.00, type 0 and symbol ¥ give ¥8.00 plus a
       // struck ¥10.00.
       if (!TextUtils.isEmpty(goodsEntity.getProductSellingPrice()) && !TextUtils.isEmpty(goodsEntity.getProductPrimePrice())
                        && goodsEntity.getDiscountType() != 1 && !goodsEntity.getProductPrimePrice().equals(goodsEntity.getProductSellingPrice())) {
            // Here an empty label turns INVISIBLE and keeps its space beside the struck price,
            // whereas the no-discount branch below uses GONE.
            if (TextUtils.isEmpty(goodsEntity.getDiscountTypeLabel())){
                tvLabel.setVisibility(View.INVISIBLE);
            }else{
                tvLabel.setVisibility(View.VISIBLE);
            }
            tvPrice2.setText(symbol + goodsEntity.getProductPrimePrice());
            tvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvLabel.setVisibility(View.GONE);
            // Only the text is emptied; the strike-through flag stays on the paint but has nothing
            // to draw.
            tvPrice2.setText("");
        }
       // ic_goods_def shows while the image loads and stays in its place if the load fails.
       GlideApp.with(getContext())
                .load(goodsEntity.getProductImageUrl())
                .placeholder(R.mipmap.ic_goods_def)
                .error(R.mipmap.ic_goods_def)
                .into(ivProductImg);
    }
}
