/*
 * Binds each coupon entry into a row of the coupon layout, styling the row by the coupon's use
 * status and amount and filling its amount, threshold, validity period and description texts. Each
 * row has an info section that opens and closes when the coupon background is tapped. The open or
 * closed state lives in the entry's opened flag, so a recycled row is redrawn to match its item.
 * Row positions are stored as view tags at bind time, and the click handler uses them to find the
 * entry in the adapter data. After each toggle an optional callback receives that position.
 */
package com.evberix.binbox.coupon.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.quaviro.mvvmbase.utils.ConvertUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.quaviro.widget.CouponBgView;
import com.quaviro.widget.CouponShadowView;
import com.quaviro.widget.DINMediumTextView;
import com.quaviro.widget.MediumTextView;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.CouponListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券 的  item
 */
public class CouponListAdapter extends BaseQuickAdapter<CouponListEntity.ListBean, BaseViewHolder> {

    private List<TextView> tvinfos = new ArrayList<>();
    /**
     * Activity whose resources supply every colour, string and drawable used in convert.
     */
    private Activity mcontext;

    /**
     * Fixes the row layout to item_coupon_layout for every entry.
     */
    public CouponListAdapter(Activity context) {
        super(R.layout.item_coupon_layout);
        mcontext = context;
        tvinfos.clear();
    }

    /**
     * Called for every bind and rebind of a row, so every visual property is set on each branch.
     * Otherwise a recycled view could keep another coupon's colours, stamp or open state.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final CouponListEntity.ListBean item) {

        RelativeLayout rlBg = helper.getView(R.id.rl_bg);
        // Adapter position at bind time, stored as an Integer tag.
        rlBg.setTag(helper.getAdapterPosition());
        final CouponBgView couponBgView = helper.getView(R.id.Coupon_bg);
        // The click listener reads this tag back to index getData(), so it must be set on the view
        // that receives the listener.
        couponBgView.setTag(helper.getAdapterPosition());
        final CouponShadowView couponShadowView = helper.getView(R.id.coupon_shadow);
        final LinearLayout llInfo = helper.getView(R.id.ll_info);
        DINMediumTextView tvAmount = helper.getView(R.id.tv_amount);
        MediumTextView tvAmountDes = helper.getView(R.id.tv_amount_des);
        MediumTextView tvCouponDes = helper.getView(R.id.tv_coupon_des);
        TextView tvTime = helper.getView(R.id.tv_time);
        final MediumTextView tvInfo = helper.getView(R.id.tv_info);
        ImageView showStatus = helper.getView(R.id.iv_status);
        MediumTextView tvCanUseBox = helper.getView(R.id.tv_canUseBox);
        // Collapse by default; the real open state is restored from item.isOpened() at the end of
        // this method.
        llInfo.setVisibility(View.GONE);
        tvinfos.add(tvInfo);
        tvInfo.setText(mcontext.getResources().getString(R.string.select_coupon_info));
        // Amount as a string, reused both for the colour threshold below and for the displayed
        // price text.
        String amount = String.valueOf(item.getAmount());
        // Status 0 is the only branch that gets colour, a filled background with shadow and no
        // stamp. Statuses 2, 3 and any other value all get a grey outline.
        if (item.getUseStatus() == 0) {/**未使用的优惠券*/
            // Picks the gradient by amount: for example 3 falls in the first pair, "5.0" parses to
            // exactly 5 and takes the second pair, and 10 takes the third.
            if (Double.valueOf(amount) < 5) {
                couponBgView.setSECTION_COLORS(new int[]{mcontext.getResources().getColor(R.color.color667cfc), mcontext.getResources().getColor(R.color.color8ba1ff)});
            } else if (Double.valueOf(amount) == 5) {
                couponBgView.setSECTION_COLORS(new int[]{mcontext.getResources().getColor(R.color.colorf6ba3c), mcontext.getResources().getColor(R.color.colorfa6b79)});
            } else {
                couponBgView.setSECTION_COLORS(new int[]{mcontext.getResources().getColor(R.color.colorf66491), mcontext.getResources().getColor(R.color.colorf27cac)});
            }
            couponBgView.setLineColor(mcontext.getResources().getColor(R.color.colorffffff));
            couponBgView.setPaintStyle(Paint.Style.FILL);
            couponShadowView.setVisibility(View.VISIBLE);
            couponBgView.setStrokeWidth(0);
            showStatus.setVisibility(View.GONE);
            // 文字颜色
            tvAmount.setTextColor(mcontext.getResources().getColor(R.color.colorffffff));
            tvAmountDes.setTextColor(mcontext.getResources().getColor(R.color.colorffffff));
            tvCouponDes.setTextColor(mcontext.getResources().getColor(R.color.colorffffff));
            tvTime.setTextColor(mcontext.getResources().getColor(R.color.colorffffff));
            tvInfo.setTextColor(mcontext.getResources().getColor(R.color.colorffffff));

            // 文字图片 向下箭头
            Drawable drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_down);
            // Puts the arrow in the right-hand slot of tvInfo, with getCompoundDrawables()[0]
            // passed for the other three slots.
            tvInfo.setCompoundDrawablesWithIntrinsicBounds(tvInfo.getCompoundDrawables()[0],
                    tvInfo.getCompoundDrawables()[0], drawable, tvInfo.getCompoundDrawables()[0]);
            tvInfo.setCompoundDrawablePadding(26);
            tvInfo.setTag(helper.getAdapterPosition());

        } else if (item.getUseStatus() == 2) {/**已使用的优惠券*/
            // Both colours are the same grey, so the background shows no gradient.
            couponBgView.setSECTION_COLORS(new int[]{mcontext.getResources().getColor(R.color.color9b9b9b), mcontext.getResources().getColor(R.color.color9b9b9b)});
            showStatus.setVisibility(View.VISIBLE);
            // A stored languageType of 2 selects the English stamp. Any other value, including the
            // default -1 when nothing is stored, selects the other stamp.
            showStatus.setImageResource(SPUtils.getInt("languageType", -1) == 2 ? R.mipmap.ic_coupon_used_english : R.mipmap.ic_coupon_used);
            couponBgView.setLineColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            couponBgView.setPaintStyle(Paint.Style.STROKE);
            couponShadowView.setVisibility(View.GONE);
            couponBgView.setStrokeWidth(4);

            // 文字颜色
            tvAmount.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvAmountDes.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvCouponDes.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvTime.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvInfo.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));

            // 文字图片 向下箭头
            Drawable drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_down2);
            tvInfo.setCompoundDrawablesWithIntrinsicBounds(tvInfo.getCompoundDrawables()[0],
                    tvInfo.getCompoundDrawables()[0], drawable, tvInfo.getCompoundDrawables()[0]);
            tvInfo.setCompoundDrawablePadding(26);
            tvInfo.setTag(helper.getAdapterPosition());

        } else if (item.getUseStatus() == 3) {/**已过期的优惠券*/
            // Same grey outline styling as status 2; only the stamp image differs.
            couponBgView.setSECTION_COLORS(new int[]{mcontext.getResources().getColor(R.color.color9b9b9b), mcontext.getResources().getColor(R.color.color9b9b9b)});
            showStatus.setVisibility(View.VISIBLE);
            // Uses the same languageType rule as status 2, but with the expired stamp pair.
            showStatus.setImageResource(SPUtils.getInt("languageType", -1) == 2 ? R.mipmap.ic_coupon_guoqi_english : R.mipmap.ic_coupon_guoqi);
            couponBgView.setLineColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            couponBgView.setPaintStyle(Paint.Style.STROKE);
            couponShadowView.setVisibility(View.GONE);
            couponBgView.setStrokeWidth(4);

            // 文字颜色
            tvAmount.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvAmountDes.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvCouponDes.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvTime.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvInfo.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));

            // 文字图片 向下箭头
            Drawable drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_down2);
            tvInfo.setCompoundDrawablesWithIntrinsicBounds(tvInfo.getCompoundDrawables()[0],
                    tvInfo.getCompoundDrawables()[0], drawable, tvInfo.getCompoundDrawables()[0]);
            tvInfo.setCompoundDrawablePadding(26);
            tvInfo.setTag(helper.getAdapterPosition());
        } else {
            // Any status other than 0, 2 or 3 is drawn like a used coupon, with the same stamp
            // selection.
            couponBgView.setSECTION_COLORS(new int[]{mcontext.getResources().getColor(R.color.color9b9b9b), mcontext.getResources().getColor(R.color.color9b9b9b)});
            showStatus.setVisibility(View.VISIBLE);
            showStatus.setImageResource(SPUtils.getInt("languageType", -1) == 2 ? R.mipmap.ic_coupon_used_english : R.mipmap.ic_coupon_used);
            couponBgView.setLineColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            couponBgView.setPaintStyle(Paint.Style.STROKE);
            couponShadowView.setVisibility(View.GONE);
            couponBgView.setStrokeWidth(4);
            // 文字颜色
            tvAmount.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvAmountDes.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvCouponDes.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvTime.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));
            tvInfo.setTextColor(mcontext.getResources().getColor(R.color.color9b9b9b));

            // 文字图片 向下箭头
            Drawable drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_down2);
            tvInfo.setCompoundDrawablesWithIntrinsicBounds(tvInfo.getCompoundDrawables()[0],
                    tvInfo.getCompoundDrawables()[0], drawable, tvInfo.getCompoundDrawables()[0]);
            tvInfo.setCompoundDrawablePadding(26);
            tvInfo.setTag(helper.getAdapterPosition());
        }

        // Called after the colours, line colour, paint style and stroke width are set for this
        // row.
        couponBgView.drawableView();

        //Y金额配置
        tvAmount.setText(CommonWidgetUtils.getTextSpan(mContext, "¥" + amount, R.style.common_str_size42, R.style.common_str_size69), TextView.BufferType.SPANNABLE);
        String useOrderAmount = item.getUseOrderAmount();
        // Fills the select_coupon_tiaojian string with the order amount, prefixed by ¥.
        tvAmountDes.setText(mcontext.getResources().getString(R.string.select_coupon_tiaojian, "¥" + useOrderAmount));
        // Builds the validity text from the start and end times of the coupon.
        String time = ConvertUtils.formTime(item.getCouponStartTime(), item.getCouponEndTime(),mcontext);
        tvTime.setText(time);
        tvCanUseBox.setText(item.getCouponDesc());
        tvCouponDes.setText(item.getCouponName());

        // A new listener is attached on every bind, replacing the one left from a previous item on
        // a recycled view. It captures this row's views as finals.
        couponBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position comes from the tag set at bind time, not from the captured item. It is
                // unboxed from the Integer tag.
                final int tag = (int) v.getTag();
                tvInfo.setCompoundDrawablePadding(26);
                // The current visibility of the info section decides the direction of the toggle.
                // The entry's opened flag is updated to match, so a rebind reproduces the same
                // state.
                if (llInfo.getVisibility() == View.VISIBLE) {
                    getData().get(tag).setOpened(false);
                    Drawable drawable;
                    // Only an unused coupon shows its shadow when collapsed; other statuses keep
                    // it invisible.
                    if (getData().get(tag).getUseStatus() == 0) {
                        drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_down);
                        couponShadowView.setVisibility(View.VISIBLE);
                    } else {
                        drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_down2);
                        couponShadowView.setVisibility(View.INVISIBLE);
                    }
                    tvInfo.setCompoundDrawablesWithIntrinsicBounds(tvInfo.getCompoundDrawables()[0],
                            tvInfo.getCompoundDrawables()[0], drawable, tvInfo.getCompoundDrawables()[0]);
                    llInfo.setVisibility(View.GONE);
                } else {
                    // Opening always hides the shadow. The arrow points up, coloured for unused
                    // coupons and plain for all others.
                    getData().get(tag).setOpened(true);
                    Drawable drawable;
                    if (getData().get(tag).getUseStatus() == 0) {
                        drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_up);
                        couponShadowView.setVisibility(View.INVISIBLE);
                    } else {
                        drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_up2);
                        couponShadowView.setVisibility(View.INVISIBLE);
                    }
                    tvInfo.setCompoundDrawablesWithIntrinsicBounds(tvInfo.getCompoundDrawables()[0],
                            tvInfo.getCompoundDrawables()[0], drawable, tvInfo.getCompoundDrawables()[0]);
                    llInfo.setVisibility(View.VISIBLE);
                }

                // The callback is optional and runs after the row has been toggled, receiving the
                // same tag position.
                if (onClickCallBack != null) {
                    onClickCallBack.onclickInfoCallback(tag);
                }

            }
        });

        // Reapplies the padding on every bind, as each status branch above also does.
        tvInfo.setCompoundDrawablePadding(26);
        // Restores the expand state recorded by the click handler. Without this, a row scrolled
        // away and back would show the default collapsed layout even if the entry was opened.
        if (item.isOpened()) {
            Drawable drawable;
            if (item.getUseStatus() == 0) {
                drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_up);
            } else {
                drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_up2);
            }
            tvInfo.setCompoundDrawablesWithIntrinsicBounds(tvInfo.getCompoundDrawables()[0],
                    tvInfo.getCompoundDrawables()[0], drawable, tvInfo.getCompoundDrawables()[0]);
            llInfo.setVisibility(View.VISIBLE);
            couponShadowView.setVisibility(View.INVISIBLE);
        } else {
            // Collapsed state mirrors the click handler's close path: an unused coupon keeps its
            // shadow and down arrow, and other statuses get the plain arrow and an invisible
            // shadow.
            Drawable drawable;
            if (item.getUseStatus() == 0) {
                drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_down);
                couponShadowView.setVisibility(View.VISIBLE);
            } else {
                drawable = mcontext.getResources().getDrawable(R.mipmap.ic_selectcoupon_arrow_down2);
                couponShadowView.setVisibility(View.INVISIBLE);
            }
            tvInfo.setCompoundDrawablesWithIntrinsicBounds(tvInfo.getCompoundDrawables()[0],
                    tvInfo.getCompoundDrawables()[0], drawable, tvInfo.getCompoundDrawables()[0]);
            llInfo.setVisibility(View.GONE);

        }

    }

    /**
     * Receives the position of every row whose info section is toggled; it stays null until
     * setOnClickCallBack is called.
     */
    private IonClickCallBack onClickCallBack;

    /**
     * Passing null stops further notifications, since the click handler checks for null before
     * calling.
     */
    public void setOnClickCallBack(IonClickCallBack onClickCallBack) {
        this.onClickCallBack = onClickCallBack;
    }

    /**
     * The position is the adapter position recorded when the row was last bound.
     */
    public interface IonClickCallBack {
        void onclickInfoCallback(int position);
    }
}
