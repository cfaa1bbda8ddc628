/*
 * Binds GoodsEntity rows for the home goods list: promotion tag, product image, current and
 * struck-through prices, name, and a not-on-sale marker. Prices are formatted by
 * CommonWidgetUtils.showPriceView using the discount type, the two prices and the nationId stored
 * through setNationId. setNationId does not refresh rows, so it should be called before data is
 * bound. Otherwise rows already shown keep prices formatted with the earlier value.
 */
package com.evberix.binbox.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaviro.OnOneClickCallBack;
import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.quaviro.widget.DINMediumTextView;
import com.quaviro.widget.recycle.BaseAdapter;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.GoodsEntity;

public class HomeGoodsAdapter extends BaseAdapter<HomeGoodsAdapter.MyHolder, GoodsEntity> {

    /**
     * Stays 0 until setNationId is called.
     */
    private int nationId;

    public HomeGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.holder_home_goods, parent, false);
        return new MyHolder(view);
    }


    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        GoodsEntity entity = mData.get(position);
        // A null or empty label hides the tag. Each branch sets visibility so a recycled holder
        // does not keep the previous row's tag.
        if (TextUtils.isEmpty(entity.getPromtionLabel())) {
            holder.mTvTag.setVisibility(View.GONE);
        } else {
            holder.mTvTag.setVisibility(View.VISIBLE);
            holder.mTvTag.setText(entity.getPromtionLabel());
        }
        GlideApp.with(this.mContext).load(entity.getProductImageUrl()).placeholder(R.mipmap.ic_goods_def).error(R.mipmap.ic_goods_def).into(holder.mImGoods);
        // The result is read as the current price at index 0 and the previous price at index 1.
        String[] priceString = CommonWidgetUtils.showPriceView(entity.getDiscountType(), entity.getProductSellingPrice(), entity.getProductPrimePrice(), nationId);
        // A null or short result blanks both price fields instead of failing on the index.
        if (priceString == null || priceString.length < 2) {
            holder.mTvPrice.setText("");
            holder.mTvPriceOld.setText("");
        } else {
            holder.mTvPrice.setText(priceString[0] == null ? "" : priceString[0]);
            holder.mTvPriceOld.setText(priceString[1] == null ? "" : priceString[1]);
            // setFlags replaces all paint flags with strike-through alone. The flag stays on the
            // recycled holder, but the price is blank whenever the other branch runs.
            holder.mTvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.mTvName.setText(entity.getProductName() == null ? "" : entity.getProductName());


        // A null view is reported with the position, so listeners can rely only on the position.
        holder.itemView.setOnClickListener(new OnOneClickCallBack() {
            @Override
            public void onOneClick(View v) {
                if (onItemClickCallBack != null)
                    onItemClickCallBack.onItemClick(null, position);
            }
        });
        // Both branches set visibility, so the marker shows only for items that are not on sale,
        // even after recycling.
        if (entity.isIsOnSale()) {
            holder.mTvIsSelling.setVisibility(View.GONE);
        } else {
            holder.mTvIsSelling.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public GoodsEntity getItem(int position) {
        // An index at or past the end returns null instead of throwing.
        if (mData != null && position < mData.size()) return mData.get(position);
        return null;
    }

    /**
     * Only stores the value; rows pick it up the next time they are bound.
     */
    public void setNationId(int nationId) {
        this.nationId = nationId;
    }


    static class MyHolder extends RecyclerView.ViewHolder {
        ImageView mImGoods;
        TextView mTvIsSelling;
        TextView mTvTag;
        TextView mTvName;
        DINMediumTextView mTvPrice;
        DINMediumTextView mTvPriceOld;

        public MyHolder(View view) {
            super(view);
            this.mTvIsSelling = view.findViewById(R.id.tv_is_selling);
            this.mImGoods = view.findViewById(R.id.im_goods);
            this.mTvTag = view.findViewById(R.id.tv_goods_tag);
            this.mTvName = view.findViewById(R.id.tv_goods_name);
            this.mTvPrice = view.findViewById(R.id.tv_goods_price);
            this.mTvPriceOld = view.findViewById(R.id.tv_goods_price_old);
        }
    }
}
