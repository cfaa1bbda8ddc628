/*
 * Binds each GoodsEntity to the common product row layout. Each row shows a selling price prefixed
 * with flag, an optional struck-through original price with a discount label, the name, an
 * "X"-prefixed count and an image loaded through Glide. The adapter library calls convert once per
 * bound row, and every row shares the flag given at construction.
 */
package com.evberix.binbox.pay.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.GoodsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DialogConfirmPayProductAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {
  private String flag;

  /**
   * flag must be non-null, since convert reads its length for every row.
   */
  public DialogConfirmPayProductAdapter(@Nullable List<GoodsEntity> data, String flag) {
    super(R.layout.item_common_product, data);
    this.flag = flag;
  }

  @Override protected void convert(BaseViewHolder helper, GoodsEntity item) {
    if (null != item) {
      TextView tvProductPrice1, tvProductPrice2;
      tvProductPrice1 = helper.getView(R.id.tv_productPrice1);
      tvProductPrice2 = helper.getView(R.id.tv_productPrice2);

      // The span range from 0 to flag.length() covers exactly the flag prefix; with flag "$" and
      // price "12.00" the text is "$12.00" and the range is 0 to 1.
      tvProductPrice1.setText(CommonWidgetUtils.getTextSpan(mContext, flag + item.getProductSellingPrice(), 0, flag.length(), R.style.common_str_size22, R.style.common_str_size46), TextView.BufferType.SPANNABLE);
      // The original price is hidden when it is empty, when it equals the selling price, or when
      // the discount type is 1. Both branches set visibility explicitly because recycled rows
      // would otherwise keep the previous item's state.
      if (TextUtils.isEmpty(item.getProductPrimePrice()) ||
        item.getProductPrimePrice().equals(item.getProductSellingPrice()) ||
        item.getDiscountType() == 1) {
        // INVISIBLE keeps the view's space in the layout, unlike GONE.
        tvProductPrice2.setVisibility(View.INVISIBLE);
        helper.setVisible(R.id.tv_productLable, false);
      } else {
        tvProductPrice2.setVisibility(View.VISIBLE);
        tvProductPrice2.setText(CommonWidgetUtils.getTextSpan(mContext, flag + item.getProductPrimePrice(), 0,
          flag.length(), R.style.common_str_size22, R.style.common_str_size46), TextView.BufferType.SPANNABLE);
        tvProductPrice2.getPaint()
          .setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // The label shows only when the entity supplies non-empty label text.
        helper.setText(R.id.tv_productLable, item.getDiscountTypeLabel())
          .setVisible(R.id.tv_productLable, !TextUtils.isEmpty(item.getDiscountTypeLabel()));
      }
      helper.setText(R.id.tv_productName, item.getProductName())
        .setText(R.id.tv_productNumber, "X" + item.getProductCount());

      ImageView productImg = helper.getView(R.id.iv_productImg);
      // The same default image shows while loading and when loading fails.
      GlideApp.with(mContext)
        .load(item.getProductImageUrl())
        .placeholder(R.mipmap.ic_goods_def)
        .error(R.mipmap.ic_goods_def)
        .into(productImg);
    }
  }
}
