/*
 * Shows one VIP subscription option as a card with a month label, a current price, a
 * struck-through old price and a selection marker. Callers set the label with setData and toggle
 * the marker with setSelect. isSelected reports the flag stored by setSelect rather than View's
 * own selected state.
 */
package com.evberix.binbox.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evberix.binbox.R;

public class VipExpenseView extends RelativeLayout {

    private boolean  isSelected     = false;
    /**
     * Set at the end of the constructor; setData does nothing until it is true.
     */
    private boolean  isViewCreated  = false;
    private TextView mTvMonth;
    private TextView mTvVipPrice;
    private TextView mTvVipPriceOld;
    private View     mViewSelStatus;

    public VipExpenseView(Context context) {
        this(context, null);
    }

    public VipExpenseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipExpenseView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        inflate(context, R.layout.layout_vip_expense, this);
        mTvMonth = findViewById(R.id.tv_month);
        mTvVipPrice = findViewById(R.id.tv_price);
        mTvVipPriceOld = findViewById(R.id.tv_price_old);
        mViewSelStatus = findViewById(R.id.view_select);
        // setFlags replaces the paint's whole flag set with just the strike-through flag.
        mTvVipPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        setBackgroundResource(R.drawable.bg_vip_price);
        isViewCreated = true;
    }

    public void setData(int month) {
        if (!isViewCreated) {
            return;
        }

        // Only 1, 3 and 6 have labels; any other value leaves the current text unchanged, e.g.
        // setData(12) keeps whatever was shown before.
        switch (month) {
            case 1:
                mTvMonth.setText(R.string.vip_1_month);
                break;

            case 3:
                mTvMonth.setText(R.string.vip_3_month);
                break;

            case 6:
                mTvMonth.setText(R.string.vip_6_month);
                break;
        }
    }

    public void setSelect(boolean isSelect) {
        isSelected = isSelect;
        if (isSelect) {
            mViewSelStatus.setBackgroundResource(R.mipmap.ic_vip_price_select);
        } else {
            mViewSelStatus.setBackgroundResource(R.drawable.circle_ffffff);
        }
    }

    /**
     * Returns the flag from setSelect; calling View.setSelected does not change it.
     */
    @Override
    public boolean isSelected() {
        return isSelected;
    }

}
