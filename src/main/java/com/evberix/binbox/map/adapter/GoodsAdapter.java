/*
 * Fills one product row from a GoodsEntity: image, current price, struck-through old price, name,
 * stock text, colours and an optional promotion label. BaseQuickAdapter inflates
 * item_common_product for each holder and calls convert for each item. Prices are formatted
 * through CommonWidgetUtils using nationId. setNationId should therefore run before rows are
 * bound, because rows already shown are not refreshed when the value changes.
 */
package com.evberix.binbox.map.adapter;

import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.quaviro.mvvmbase.base.BaseApplication;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.widget.DINMediumTextView;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.GoodsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    /**
     * Stays 0 until setNationId is called. It is passed to both showPriceView and getPriceFlag.
     */
    private int nationId;

    public GoodsAdapter() {
        super(R.layout.item_common_product);
    }

    /**
     * Requires API 23 because Context.getColor(int) is used for the text colours.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, GoodsEntity item) {

        // Loads with the application context, so the request is not tied to the lifecycle of the
        // list's host. ic_goods_def is shown when loading fails.
        GlideApp.with(BaseApplication.getContext())
                .load(item.getProductImageUrl())
                .error(R.mipmap.ic_goods_def)
                .into((ImageView) helper.getView(R.id.iv_productImg));

        DINMediumTextView goodsPricTextView = helper.getView(R.id.tv_productPrice1);
        DINMediumTextView goodsOldPricTextView = helper.getView(R.id.tv_productPrice2);
        android.widget.TextView productNameTextView = helper.getView(R.id.tv_productName);
        android.widget.TextView productNumberTextView = helper.getView(R.id.tv_productNumber);
        android.widget.TextView promtionLabelTextView = helper.getView(R.id.tv_productLable);

        // Index 0 is the price to show. Index 1 is the old price, or an empty string when there is
        // none. Both are drawn with two text styles around the flag from getPriceFlag.
        String[] priceStr = CommonWidgetUtils.showPriceView(item.getDiscountType(), item.getProductSellingPrice(), item.getProductPrimePrice(),nationId);
        LogUtils.e("price0=" + priceStr[0]);
        LogUtils.e("price1=" + priceStr[1]);
        goodsPricTextView.setText(CommonWidgetUtils.getTextSpan(mContext, priceStr[0], CommonWidgetUtils.getPriceFlag(nationId)
                , R.style.common_str_size22, R.style.common_str_size46), android.widget.TextView.BufferType.SPANNABLE);
        if (priceStr[1].length() > 0) {
            goodsOldPricTextView.setText(CommonWidgetUtils.getTextSpan(mContext, priceStr[1], CommonWidgetUtils.getPriceFlag(nationId)
                    , R.style.common_str_size22, R.style.common_str_size46), android.widget.TextView.BufferType.SPANNABLE);
            goodsOldPricTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Rows are recycled, so the old price must be cleared explicitly, or a previous item's
            // value would remain.
            goodsOldPricTextView.setText("");
        }
        productNameTextView.setText(item.getProductName());
        productNumberTextView.setText(item.isIsOnSale()?mContext.getResources().getString(R.string.goods_have):mContext.getResources().getString(R.string.sale_done));
        // Both branches set the same four attributes, so a recycled row never keeps the on-sale or
        // sold-out look of its previous item. The old price view's colour is not changed in either
        // branch.
        if (item.isIsOnSale()) {
            productNameTextView.setTextColor(BaseApplication.getContext().getColor(R.color.color2c3239));
            goodsPricTextView.setTextColor(BaseApplication.getContext().getColor(R.color.color_ff6600));
            productNumberTextView.setTextColor(BaseApplication.getContext().getColor(R.color.color2c3239));
            promtionLabelTextView.setBackgroundResource(R.drawable.conner_ff6600_6);
        } else {
            goodsPricTextView.setTextColor(BaseApplication.getContext().getColor(R.color.colorb3bdc2));
            productNameTextView.setTextColor(BaseApplication.getContext().getColor(R.color.colorb3bdc2));
            productNumberTextView.setTextColor(BaseApplication.getContext().getColor(R.color.colorb3bdc2));
            promtionLabelTextView.setBackgroundResource(R.drawable.conner_b3bdc2_6);
        }
        if(TextUtils.isEmpty(item.getPromtionLabel())){
            // INVISIBLE keeps the label's space in the layout, so rows line up whether or not a
            // label exists. The text is replaced only when the label is shown.
            promtionLabelTextView.setVisibility(View.INVISIBLE);
        }else{
            promtionLabelTextView.setVisibility(View.VISIBLE);
            promtionLabelTextView.setText(item.getPromtionLabel());
        }
    }

    /**
     * Only stores the value. Rows already bound keep their old formatting until they are bound
     * again.
     */
    public void setNationId(int nationId){
        this.nationId=nationId;
    }
}
