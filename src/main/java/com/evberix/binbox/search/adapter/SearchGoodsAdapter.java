/*
 * Binds GoodsEntity items into RecyclerView search result rows, on top of a shared BaseAdapter
 * that supplies mContext, mData and onItemClickCallBack. Each row shows the product name, an
 * optional promotion tag, current and original price, an image loaded through GlideApp and a fixed
 * stock label. Prices come from CommonWidgetUtils.showPriceView using the nation id set through
 * setNationId, so that setter has to run before rows are bound for their prices to use it.
 */
package com.evberix.binbox.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.quaviro.widget.DINMediumTextView;
import com.quaviro.widget.recycle.BaseAdapter;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.GoodsEntity;

public class SearchGoodsAdapter extends BaseAdapter<SearchGoodsAdapter.MyHolder, GoodsEntity> {
    /**
     * Stays 0 until setNationId is called, and is passed to price formatting on every bind.
     */
    private int nationId;//国家

    public SearchGoodsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public SearchGoodsAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.holder_search_goods, parent, false);
        return new SearchGoodsAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchGoodsAdapter.MyHolder holder, final int position) {
        // A null entry returns early without touching the holder's views or its click listener.
        if (mData.get(position) == null) return;
        GoodsEntity itemGoods = mData.get(position);
        holder.mTvGoodstName.setText(itemGoods.getProductName() == null ? "" : itemGoods.getProductName());
        // The tag is hidden for a null or empty label and shown again explicitly otherwise,
        // because recycled holders keep the visibility from their previous bind.
        if (TextUtils.isEmpty(itemGoods.getPromtionLabel())) {
            holder.mTvGoodsTag.setVisibility(View.GONE);
        } else {
            holder.mTvGoodsTag.setVisibility(View.VISIBLE);
            holder.mTvGoodsTag.setText(itemGoods.getPromtionLabel());
        }
        String[] commodityPrice = CommonWidgetUtils.showPriceView(itemGoods.getDiscountType(), itemGoods.getProductSellingPrice(), itemGoods.getProductPrimePrice(), nationId);
        // The result is read as current price first and original price second; a null result or
        // one with fewer than two strings blanks both price views.
        if (commodityPrice != null && commodityPrice.length >= 2) {
            holder.mTvPrice.setText(commodityPrice[0] == null ? "" : commodityPrice[0]);
            holder.mTvPriceOld.setText(commodityPrice[1] == null ? "" : commodityPrice[1]);
        } else {
            holder.mTvPrice.setText("");
            holder.mTvPriceOld.setText("");
        }
        // The same default icon serves as placeholder and error image, so a recycled row shows it
        // instead of the previous product's picture while loading or after a failed load.
        GlideApp.with(mContext).load(itemGoods.getProductImageUrl())
                .placeholder(R.mipmap.ic_goods_def)
                .error(R.mipmap.ic_goods_def)
                .into(holder.mImGoods);
        // Every row gets the same stock text whatever the item holds.
        holder.mTvCount.setText(R.string.goods_have);//有货
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No view is passed, so receivers get only the row index.
                if (onItemClickCallBack != null) onItemClickCallBack.onItemClick(null, position);
            }
        });
    }

    public void setNationId(int nationId) {
        this.nationId = nationId;
    }

    /**
     * Looks up the row's child views once per inflated row so binds can reuse them.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mImGoods;//商品图片
        TextView mTvGoodstName;//商品名称
        TextView mTvGoodsTag;//商品标签
        DINMediumTextView mTvPrice;//现价
        DINMediumTextView mTvPriceOld;//原价
        TextView mTvCount;//数量

        public MyHolder(View itemView) {
            super(itemView);
            mImGoods = itemView.findViewById(R.id.im_goods);
            mTvGoodstName = itemView.findViewById(R.id.tv_goods_name);
            mTvGoodsTag = itemView.findViewById(R.id.tv_goods_tag);
            mTvPrice = itemView.findViewById(R.id.tv_goods_price);
            mTvPriceOld = itemView.findViewById(R.id.tv_goods_price_old);
            mTvCount = itemView.findViewById(R.id.tv_goods_count);
        }
    }
}
