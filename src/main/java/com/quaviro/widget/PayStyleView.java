/*
 * Payment-method picker made of six ItemPayItem rows inflated from item_selpay, each given a label
 * and icon in init. A tap on a row reaches onClick, which turns the row's id into an index 0 to 5
 * and passes it to showOrHid. showOrHid marks only that row selected and reports the index plus
 * one to the IPayStyleListener, if one is set. showOrHidView is the setup path: for a combination
 * type it makes a chosen subset of rows visible and preselects one row, without notifying the
 * listener. Both paths index the items array that init builds.
 */
package com.quaviro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evberix.binbox.R;
import com.evberix.binbox.pay.listener.IPayStyleListener;

public class PayStyleView extends RelativeLayout implements View.OnClickListener {

    private ItemPayItem itemPayItem1;
    private ItemPayItem itemPayItem2;
    private ItemPayItem itemPayItem3;
    private ItemPayItem itemPayItem4;
    private ItemPayItem itemPayItem5;
    private ItemPayItem itemPayItem6;
    /**
     * Rows in index order 0 to 5. The positions from onClick and the indexes passed to
     * showOrHidDefault both address this array, so its order has to match them.
     */
    private ItemPayItem[] items;

    /**
     * Combination codes read by showOrHidView; a type with no case there changes nothing.
     */
    public static final int TYPE_WINXIN = 1;
    public static final int TYPE_ALIPAY = 2;
    public static final int TYPE_PAY3 = 3;
    public static final int TYPE_PAY4 = 4;
    public static final int TYPE_PAY5 = 5;
    public static final int TYPE_PAY6 = 6;


    /**
     * 选择支付方式的事件回调接口
     */
    private IPayStyleListener mListener;

    public PayStyleView(Context context) {
        super(context);
        init();
    }

    public PayStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化View
     */
    private void init() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this layout (third argument true) makes the rows children of this view, and
        // the findViewById lookups that follow depend on that.
        mInflater.inflate(R.layout.item_selpay, this, true);
        itemPayItem1 = findViewById(R.id.itemPayItem1);
        itemPayItem2 = findViewById(R.id.itemPayItem2);
        itemPayItem3 = findViewById(R.id.itemPayItem3);
        itemPayItem4 = findViewById(R.id.itemPayItem4);
        itemPayItem5 = findViewById(R.id.itemPayItem5);

        itemPayItem6 = findViewById(R.id.itemPayItem6);


        itemPayItem1.setOnClickListener(this);
        itemPayItem2.setOnClickListener(this);
        itemPayItem3.setOnClickListener(this);
        itemPayItem4.setOnClickListener(this);
        itemPayItem5.setOnClickListener(this);
        itemPayItem6.setOnClickListener(this);


        itemPayItem1.setDefault(getContext().getResources().getString(R.string.WeChatPay), R.mipmap.ic_pay_success_2);
        itemPayItem2.setDefault(getContext().getResources().getString(R.string.aliPay), R.mipmap.ic_pay_alipay);
        itemPayItem3.setDefault(getContext().getResources().getString(R.string.boostPay), R.mipmap.icon_7);
        itemPayItem4.setDefault(getContext().getResources().getString(R.string.Pos), R.mipmap.icon_9);
        itemPayItem5.setDefault(getContext().getResources().getString(R.string.Vcash), R.mipmap.icon_8);

        itemPayItem6.setDefault(getContext().getResources().getString(R.string.Alipay), R.mipmap.ic_pay_alipay);

        // Built after every lookup so it holds the rows that were found.
        items = new ItemPayItem[]{
                itemPayItem1
                , itemPayItem2
                , itemPayItem3
                , itemPayItem4
                , itemPayItem5
                , itemPayItem6
        };
    }


    @Override
    public void onClick(View v) {

        // An id outside the six rows falls back to index 0, which selects the first row.
        int pos = 0;
        switch (v.getId()) {

            case R.id.itemPayItem1:
                pos = 0;
                break;
            case R.id.itemPayItem2:
                pos = 1;
                break;
            case R.id.itemPayItem3:
                pos = 2;
                break;
            case R.id.itemPayItem4:
                pos = 3;
                break;
            case R.id.itemPayItem5:
                pos = 4;
                break;
            case R.id.itemPayItem6:
                pos = 5;
                break;
        }
        showOrHid(pos);
    }

    public void setIPayStyleListener(IPayStyleListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 显示、隐藏 View
     *
     * @param pos 当前处于选择状态的Item position
     */
    private void showOrHid(int pos) {
        // Afterwards exactly one row is selected; for example, pos 2 selects itemPayItem3 and
        // clears the other five.
        for (int i = 0; i < items.length; i++) {

            if (i == pos) {
                items[i].setSelStatus(true);
            } else {
                items[i].setSelStatus(false);
            }
        }

        if (mListener != null) {
            // The listener gets a 1-based value: tapping itemPayItem3 yields pos 2 and
            // payStyleBtn(3).
            mListener.payStyleBtn(pos + 1);
        }
    }

    /**
     * 显示或隐藏View
     *
     * @param type  支付方式组合类型
     * @param isMIX 为true时隐藏最后一个显示的Item的底部边线
     */
    public void showOrHidView(int type,
                              boolean isMIX) {
        switch (type) {

            case TYPE_WINXIN:
                // Only sets this row's selected state; the other rows keep whatever state they
                // had, and the listener is not called.
                itemPayItem2.setSelStatus(true);
                showOrHidDefault(isMIX, 0, 1);
                break;

            case TYPE_ALIPAY:
                itemPayItem3.setSelStatus(true);
                showOrHidDefault(isMIX, 2, 3, 4, 5);
                // Must follow showOrHidDefault, which has just made index 4 visible. The result is
                // that rows 2, 3 and 5 are shown, and with isMIX the line is hidden on index 5
                // (itemPayItem6).
                itemPayItem5.setVisibility(GONE);
                break;

            case TYPE_PAY3:
                itemPayItem1.setSelStatus(true);
                showOrHidDefault(isMIX, 0, 1, 2, 3, 4, 5);
                itemPayItem5.setVisibility(GONE);
                break;

            case TYPE_PAY4:
                itemPayItem3.setSelStatus(true);
                showOrHidDefault(isMIX, 2);
                break;

            case TYPE_PAY5:
                itemPayItem1.setSelStatus(true);
                showOrHidDefault(isMIX, 0, 1, 2);
                break;
        }
    }

    private void hidBottomLine(int position) {
    }

    /**
     * 显示视图
     *
     * @param isMIX 是否隐藏最后一个显示的Item的底部边线
     * @param args  显示下标
     */
    private void showOrHidDefault(boolean isMIX, int... args) {
        for (int i = 0; i < args.length; i++) {
            items[args[i]].setVisibility(VISIBLE);
        }
        if (isMIX) {
            // The last index passed is treated as the bottom row: TYPE_PAY5 passes 0, 1, 2, so
            // items[2] loses its line. Rows that are not listed are left as they were, not hidden.
            items[args[args.length - 1]].hidLine();
        }
    }

}
