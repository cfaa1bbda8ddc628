/*
 * Binds GoodsEntity items into goods cards for a RecyclerView. Each card shows a name and image,
 * an overlay for goods not on sale, a formatted price with an optional struck-through second
 * price, and a promotion tag; a tap forwards the adapter position. Price formatting depends on
 * nationId, which defaults to 0 until setNationId is called. mData, mContext and
 * onItemClickCallBack come from BaseAdapter.
 */
package com.evberix.binbox.goods.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.quaviro.mvvmbase.base.BaseApplication;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.widget.recycle.BaseAdapter;
import com.evberix.binbox.GlideApp;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.GoodsEntity;

/**
 * Description: 商品列表适配器
 */
public class RecommendGoodsAdapter extends BaseAdapter<RecommendGoodsAdapter.MyHolder, GoodsEntity> {
    public RecommendGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.holder_goodslist_goods, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {

        GoodsEntity goodsEntity = mData.get(position);

        holder.mTvGoodsName.setText(goodsEntity.getProductName());
        // Loading through the application context ties the Glide request to the app rather than to
        // a screen. The same ic_goods_def image covers both loading and failure.
        GlideApp.with(BaseApplication.getContext()).load(goodsEntity.getProductImageUrl()).placeholder(R.mipmap.ic_goods_def).error(R.mipmap.ic_goods_def).into(holder.mIvGoods);

        //非发售中状态下蒙板显示
        if (goodsEntity.isIsOnSale()) {
            holder.mTvSaleDone.setVisibility(View.GONE);
        } else {
            holder.mTvSaleDone.setVisibility(View.VISIBLE);

        }
        // Only the first two entries of the returned array are read. Index 0 fills mTvPrice, and
        // index 1 is written to mTvPrice2 only when it is non-empty.
        String[] price = CommonWidgetUtils.showPriceView(goodsEntity.getDiscountType(), goodsEntity.getProductSellingPrice(), goodsEntity.getProductPrimePrice(), nationId);
        LogUtils.e("促销price0=" + price[0]);
        LogUtils.e("促销price1=" + price[1]);
        // Formats the price with the price flag for nationId and the two text styles passed to
        // getTextSpan.
        holder.mTvPrice.setText(CommonWidgetUtils.getTextSpan(mContext, price[0], CommonWidgetUtils.getPriceFlag(nationId), R.style.common_str_size22, R.style.common_str_size46), TextView.BufferType.SPANNABLE);
        // When price[1] is empty, mTvPrice2 is cleared so a recycled holder shows no earlier
        // item's price.
        if (price[1].length() > 0) {
            holder.mTvPrice2.setText(CommonWidgetUtils.getTextSpan(mContext, price[1], CommonWidgetUtils.getPriceFlag(nationId), R.style.common_str_size22, R.style.common_str_size46), TextView.BufferType.SPANNABLE);
            // setFlags replaces the paint's flags with the strike-through flag alone.
            holder.mTvPrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.mTvPrice2.setText("");
        }
        // Visibility of the second price follows the promotion label, not price[1]: without a
        // label, mTvPrice2 stays hidden even when text was set above.
        if (TextUtils.isEmpty(goodsEntity.getPromtionLabel())) {
            holder.mTvTag.setVisibility(View.GONE);
            holder.mTvPrice2.setVisibility(View.GONE);
        } else {
            holder.mTvTag.setText(goodsEntity.getPromtionLabel());
            holder.mTvTag.setVisibility(View.VISIBLE);
            holder.mTvPrice2.setVisibility(View.VISIBLE);
        }


        // The listener captures the position from this bind, so the callback reports the position
        // this holder was last bound at.
        holder.rlbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallBack != null) {
                    onItemClickCallBack.onItemClick(v, position);
                }
            }
        });


    }


    private int nationId;

    public void setNationId(int nationId) {
        this.nationId = nationId;
    }


    /**
     * Looks up the card's subviews once per inflated layout, so binding does no view searches.
     */
    static class MyHolder extends RecyclerView.ViewHolder {

        TextView mTvPrice, mTvPrice2;
        TextView mTvGoodsName;
        TextView mTvTag;
        TextView mTvSaleDone;
        ImageView mIvGoods;
        RelativeLayout rlbg;

        public MyHolder(View view) {
            super(view);
            mIvGoods = view.findViewById(R.id.im_goods);
            mTvTag = view.findViewById(R.id.tv_goods_tag);
            mTvPrice = view.findViewById(R.id.tv_goods_price);
            mTvPrice2 = view.findViewById(R.id.tv_goods_price2);
            rlbg = view.findViewById(R.id.rl_bg);
            mTvSaleDone = view.findViewById(R.id.tv_sale_done);
            mTvGoodsName=view.findViewById(R.id.tv_goodname);
        }
    }
}
