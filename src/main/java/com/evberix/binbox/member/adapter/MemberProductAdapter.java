/*
 * Lists purchasable membership plans in layout_vip_expense rows and tracks one selected plan by
 * its position. Binding highlights the row whose position equals the selected index. A tap moves
 * that index, notifies the item-click callback and redraws every row, and getSelItem hands the
 * chosen plan back to the caller.
 */
package com.evberix.binbox.member.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaviro.widget.DINMediumTextView;
import com.quaviro.widget.recycle.BaseAdapter;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.MemberProduct;

public class MemberProductAdapter extends BaseAdapter<MemberProductAdapter.MyHolder, MemberProduct> {

    /**
     * Position of the chosen plan; starting at 0 means the first plan is selected before any tap.
     */
    private int mSelIndex = 0;

    public MemberProductAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_vip_expense, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {
        MemberProduct product = mData.get(position);
        if (position == mSelIndex) {
            holder.mViewSelStatus.setBackgroundResource(R.mipmap.ic_vip_price_select);
        } else {
            holder.mViewSelStatus.setBackgroundResource(R.drawable.circle_ffffff);
        }
        holder.mTvMonth.setText(mContext.getString(R.string.vip_month_count, product.getTimeLength()));
        // Missing original or current amounts are shown as empty text rather than passed to the
        // view as null.
        holder.mTvVipPriceOld.setText(mContext.getString(R.string.vip_old_price, product.getOriginalAmount() == null ? ""
                : product.getOriginalAmount()));
        holder.mTvVipPrice.setText(product.getAmount() == null ? "" : product.getAmount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures the bound position; notifyDataSetChanged rebinds all rows
                // so the previous selection loses its highlight.
                mSelIndex = position;
                if (onItemClickCallBack != null) {
                    // The callback receives a null view, so receivers can rely only on the
                    // position.
                    onItemClickCallBack.onItemClick(null, position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public MemberProduct getItem(int position) {
        if (mData != null && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public MemberProduct getSelItem() {
        // Returns null when the data is missing or holds no entry at the selected index, for
        // example when the list is empty.
        if (mData != null && mSelIndex < mData.size()) {
            return mData.get(mSelIndex);
        }
        return null;
    }

    static class MyHolder extends RecyclerView.ViewHolder {
        private TextView mTvMonth;
        private DINMediumTextView mTvVipPrice;
        private TextView mTvVipPriceOld;
        private View mViewSelStatus;

        public MyHolder(View view) {
            super(view);
            mTvMonth = view.findViewById(R.id.tv_month);
            mTvVipPrice = view.findViewById(R.id.tv_price);
            mTvVipPriceOld = view.findViewById(R.id.tv_price_old);
            mViewSelStatus = view.findViewById(R.id.view_select);
            mTvVipPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
