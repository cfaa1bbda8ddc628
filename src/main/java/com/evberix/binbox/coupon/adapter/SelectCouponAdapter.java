/*
 * Binds each coupon row in a coupon-selection list and handles expanding the row's detail panel. A
 * coupon whose availableInOrder is 0 gets grey outline styling, its reason of invalidity and no
 * tick; any other value gets a gradient fill picked by amount and a tick when isCheck() is true.
 * The row position is kept in tvInfo's tag. The info toggle's listener reads it to flip ll_info,
 * the arrow icon and the shadow, and to store the open state with setOpened before notifying the
 * optional callback. The end of convert reads isOpened() so a recycled row shows the same state
 * again.
 */
package com.evberix.binbox.coupon.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.quaviro.mvvmbase.utils.ConvertUtils;
import com.quaviro.widget.CouponBgView;
import com.quaviro.widget.CouponShadowView;
import com.quaviro.widget.DINMediumTextView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.CouponListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Rows are inflated from item_coupon_layout. mData is the adapter's own list, indexed by adapter
 * position both here and inside the click listener.
 */
public class SelectCouponAdapter extends BaseQuickAdapter<CouponListEntity.ListBean, BaseViewHolder> {
    private Context mcontext;
    /**
     * Optional. While it is null, tapping the info toggle only expands or collapses the row.
     */
    private IonClickCallBack onClickCallBack;
    public SelectCouponAdapter(Context mcontext) {
        super(R.layout.item_coupon_layout);
        this.mcontext = mcontext;
    }

    public void setOnClickCallBack(IonClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    /**
     * Each recycled row is fully restyled, so every visibility, colour and drawable set in one
     * availability branch is also set in the other. Skipping one would leak styling from the row's
     * previous coupon.
     */
    @Override
    protected void convert(final BaseViewHolder helper, CouponListEntity.ListBean item) {
        CouponBgView Coupon_bg = helper.getView(R.id.Coupon_bg);
        final CouponShadowView couponShadowView = helper.getView(R.id.coupon_shadow);
        final LinearLayout llInfo=helper.getView(R.id.ll_info);
        DINMediumTextView tvAmount=helper.getView(R.id.tv_amount);
        MediumTextView tvAmountDes=helper.getView(R.id.tv_amount_des);
        MediumTextView tvCouponDes=helper.getView(R.id.tv_coupon_des);
        TextView tvTime=helper.getView(R.id.tv_time);
        TextView tvInfo=helper.getView(R.id.tv_info);
        MediumTextView tvTiaojiao=helper.getView(R.id.tv_tiaojiao);
        MediumTextView tvCouponNotused=helper.getView(R.id.tv_coupon_notused);
        ImageView ivSelected=helper.getView(R.id.iv_selected);
        MediumTextView tvCanuserBox=helper.getView(R.id.tv_canUseBox);
        tvCanuserBox.setText(item.getCouponDesc());
        // Starts collapsed; the block at the end of convert reopens it from item.isOpened().
        llInfo.setVisibility(View.GONE);
        String money = item.getAmount();
        // 0 means the coupon cannot be used on this order; every other value takes the usable
        // branch.
        if (item.getAvailableInOrder() == 0) {
            // The "not used" header shows on an unusable row at position 0 or right after a row
            // whose availableInOrder is 1. With usable coupons listed first, it appears once,
            // above the first unusable coupon.
            if (helper.getAdapterPosition() == 0) {
                tvCouponNotused.setVisibility(View.VISIBLE);
            } else {
                if ((mData.get(helper.getAdapterPosition() - 1)).getAvailableInOrder() == 1) {
                    tvCouponNotused.setVisibility(View.VISIBLE);
                } else {
                    tvCouponNotused.setVisibility(View.GONE);
                }
            }
            Coupon_bg.setSECTION_COLORS(new int[]{mcontext.getResources().getColor(R.color.color9b9b9b), mcontext.getResources().getColor(R.color.color9b9b9b)});
            Coupon_bg.setLineColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            Coupon_bg.setPaintStyle(Paint.Style.STROKE);
            couponShadowView.setVisibility(View.GONE);
            // Stroke width 4 with STROKE style gives the grey outline; the usable branch resets it
            // to 0 with FILL.
            Coupon_bg.setStrokeWidth(4);
            tvAmount.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvAmountDes.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvCouponDes.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvTime.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvTiaojiao.setText(item.getReasonOfInvalidity());
            tvTiaojiao.setVisibility(View.VISIBLE);
            tvInfo.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            Drawable drawable_down = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_down2);
            // Only the right-hand slot receives the arrow; the other three slots are all refilled
            // with whatever drawable was in slot 0.
            tvInfo.setCompoundDrawablesWithIntrinsicBounds(tvInfo.getCompoundDrawables()[0], tvInfo.getCompoundDrawables()[0], drawable_down, tvInfo.getCompoundDrawables()[0]);
            tvInfo.setCompoundDrawablePadding(26);
            // Both branches set this tag, so the int casts in the listener and further down never
            // see null.
            tvInfo.setTag(helper.getAdapterPosition());
            ivSelected.setVisibility(View.GONE);
        } else {
            tvCouponNotused.setVisibility(View.GONE);
            if (item.isCheck()) {
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                ivSelected.setVisibility(View.GONE);
            }
            tvTiaojiao.setVisibility(View.GONE);
            Coupon_bg.setLineColor(mcontext.getResources().getColor(R.color.colorffffff));
            Coupon_bg.setPaintStyle(Paint.Style.FILL);
            couponShadowView.setVisibility(View.VISIBLE);
            Coupon_bg.setStrokeWidth(0);
            // money must parse as a number. For example "3" takes the first colour pair, "5" the
            // second, and "10" the third.
            if (Double.valueOf(money) < 5) {
                Coupon_bg.setSECTION_COLORS(new int[]{mcontext.getResources().getColor(R.color.color667cfc), mcontext.getResources().getColor(R.color.color8ba1ff)});
            } else if (Double.valueOf(money) == 5) {
                Coupon_bg.setSECTION_COLORS(new int[]{mcontext.getResources().getColor(R.color.colorf6ba3c), mcontext.getResources().getColor(R.color.colorfa6b79)});
            } else {
                Coupon_bg.setSECTION_COLORS(new int[]{mcontext.getResources().getColor(R.color.colorf66491), mcontext.getResources().getColor(R.color.colorf27cac)});
            }
            tvInfo.setTextColor(mcontext.getResources().getColor(R.color.colorffffff));
            tvAmount.setTextColor(mcontext.getResources().getColor(R.color.colorffffff));
            tvAmountDes.setTextColor(mcontext.getResources().getColor(R.color.colorffffff));
            tvCouponDes.setTextColor(mcontext.getResources().getColor(R.color.colorffffff));
            tvTime.setTextColor(mcontext.getResources().getColor(R.color.colorffffff));

            Drawable drawable_down = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_down);
            tvInfo.setCompoundDrawablesWithIntrinsicBounds(tvInfo.getCompoundDrawables()[0], tvInfo.getCompoundDrawables()[0], drawable_down, tvInfo.getCompoundDrawables()[0]);
            tvInfo.setCompoundDrawablePadding(26);
            tvInfo.setTag(helper.getAdapterPosition());
        }
        tvInfo.setText(mcontext.getResources().getString(R.string.select_coupon_info));
        final LinearLayout llinfo = llInfo;
        // Uses the panel's current visibility as the toggle state instead of reading the item,
        // then writes the new state back with setOpened so a later rebind matches.
        tvInfo.setOnClickListener((View v) -> {
            int position = (int) v.getTag();
            TextView textView = (TextView) v;
            Drawable drawable;
            textView.setCompoundDrawablePadding(26);
            if (llinfo.getVisibility() == View.VISIBLE) {
                mData.get(position).setOpened(false);
                // When an unusable row collapses, its shadow goes INVISIBLE rather than back to
                // the GONE set during binding.
                if (mData.get(position).getAvailableInOrder() == 0) {
                    drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_down2);
                    couponShadowView.setVisibility(View.INVISIBLE);
                } else {
                    drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_down);
                    couponShadowView.setVisibility(View.VISIBLE);
                }
                textView.setCompoundDrawablesWithIntrinsicBounds(textView.getCompoundDrawables()[0], textView.getCompoundDrawables()[0], drawable, textView.getCompoundDrawables()[0]);
                llinfo.setVisibility(View.GONE);
            } else {
                mData.get(position).setOpened(true);
                if (mData.get(position).getAvailableInOrder() == 0) {
                    drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_up2);
                } else {
                    drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_up);
                }

                textView.setCompoundDrawablesWithIntrinsicBounds(textView.getCompoundDrawables()[0], textView.getCompoundDrawables()[0], drawable, textView.getCompoundDrawables()[0]);
                llinfo.setVisibility(View.VISIBLE);
                // The shadow is hidden whenever the panel is expanded, for both kinds of coupon.
                couponShadowView.setVisibility(View.INVISIBLE);
            }
            // Fires after the row's views are updated, for both expanding and collapsing.
            if (null != onClickCallBack)
                onClickCallBack.onclickInfoCallback(position);
        });

        // Runs after this row's section colours, line colour, paint style and stroke width have
        // all been set.
        Coupon_bg.drawableView();

        tvAmount.setText(CommonWidgetUtils.getTextSpan(mContext,"¥"+ money, R.style.common_str_size42,R.style.common_str_size69), TextView.BufferType.SPANNABLE);
        String useOrderAmount = item.getUseOrderAmount();
        tvAmountDes.setText(mcontext.getResources().getString(R.string.select_coupon_tiaojian,"¥"+useOrderAmount));
        // Shows the start and end times joined by a hyphen, each passed through
        // ConvertUtils.dateChange.
        tvTime.setText(ConvertUtils.dateChange(item.getCouponStartTime()) + "-" + ConvertUtils.dateChange(item.getCouponEndTime()));
        tvCouponDes.setText(item.getCouponName());
        // pos is the position stored in the tag above, so mData.get(pos) is this row's item.
        int pos = (int) tvInfo.getTag();
        Drawable drawable_int;
        tvInfo.setCompoundDrawablePadding(26);
        // Repeats the listener's open and closed styling so a scrolled-back row keeps its panel,
        // arrow and shadow state.
        if (item.isOpened()) {
            if (mData.get(pos).getAvailableInOrder() == 0) {
                drawable_int = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_up2);
            } else {
                drawable_int = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_up);
            }
            tvInfo.setCompoundDrawablesWithIntrinsicBounds(tvInfo.getCompoundDrawables()[0], tvInfo.getCompoundDrawables()[0], drawable_int, tvInfo.getCompoundDrawables()[0]);
            llinfo.setVisibility(View.VISIBLE);
            couponShadowView.setVisibility(View.INVISIBLE);
        } else {
            if (mData.get(pos).getAvailableInOrder() == 0) {
                drawable_int = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_down2);
                couponShadowView.setVisibility(View.INVISIBLE);
            } else {
                drawable_int = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_down);
                couponShadowView.setVisibility(View.VISIBLE);
            }

            tvInfo.setCompoundDrawablesWithIntrinsicBounds(tvInfo.getCompoundDrawables()[0], tvInfo.getCompoundDrawables()[0], drawable_int, tvInfo.getCompoundDrawables()[0]);
            llinfo.setVisibility(View.GONE);
        }

    }

    /**
     * Receives the adapter position of a row whose info toggle was tapped.
     */
    public interface IonClickCallBack
    {
        void onclickInfoCallback(int position);
    }
}
