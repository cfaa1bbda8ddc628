/*
 * Binds each GoodsEntity to a compact order row showing only the product image, loaded through
 * Glide with a default image for loading and failure, and the count prefixed with a lowercase "x".
 */
package com.evberix.binbox.pay.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.GoodsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayProductImgAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

  public PayProductImgAdapter(@Nullable List<GoodsEntity> data) {
    super(R.layout.item_confirmorder_productimg, data);
  }

  @Override protected void convert(BaseViewHolder helper, GoodsEntity item) {
    // Null entries are skipped, so a recycled row keeps whatever it showed before.
    if (null != item) {
      ImageView productImg = helper.getView(R.id.iv_productImg);
      GlideApp.with(mContext)
        .load(item.getProductImageUrl())
        .placeholder(R.mipmap.ic_goods_def)
        .error(R.mipmap.ic_goods_def)
        .into(productImg);
      helper.setText(R.id.tv_productNumber, "x"+item.getProductCount());
    }
  }

}
