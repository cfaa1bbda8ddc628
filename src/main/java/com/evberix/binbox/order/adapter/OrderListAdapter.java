/*
 * Binds order-list rows in one of three states chosen from order type and pay status: unfinished,
 * awaiting payment with a five-minute countdown, or paid. Each bind sets the status text and
 * colors, picks the amount (payable or paid) and title to show, and sets which info blocks are
 * visible. It then fills the title, the product count, the price span and up to three product
 * names. Countdown rows register a listener that reports their adapter position to the
 * UpdateOrderList callback when the timer stops. Every countdown view started is appended to the
 * public countDownList so callers can reach them.
 */
package com.evberix.binbox.order.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaviro.bingoUtils.CommonWidgetUtils;
import com.quaviro.mvvmbase.utils.ConvertUtils;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.widget.CountDownListener;
import com.quaviro.widget.CountDownView;
import com.evberix.binbox.R;
import com.evberix.binbox.data.entity.OrderListItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderListItemEntity, BaseViewHolder>{


    /**
     * Layout positions, stored as strings, of rows bound in the awaiting-payment state; a position
     * is removed before it is added so it appears only once.
     */
    List<String> positionList = new ArrayList<>();
    /**
     * A view is appended on every awaiting-payment bind, and the list is never cleared here.
     */
    public  List<CountDownView> countDownList = new ArrayList<>();// 存放倒计时控件
    public OrderListAdapter(@Nullable List<OrderListItemEntity> orderList) {
        super(R.layout.item_orderlist,orderList);
    }


    @SuppressLint("StringFormatInvalid")
    @Override
    protected void convert(BaseViewHolder helper, final OrderListItemEntity order) {
        if (order != null) {
            LogUtils.e("daojishi: daojishi");
            RelativeLayout rl_shouldPay = helper.getView(R.id.rl_shouldPay);
            LinearLayout ll_alreadyPay_orderInfo = helper.getView(R.id.ll_alreadyPay_orderInfo);
            LinearLayout productName = helper.getView(R.id.ll_productName);
            RelativeLayout rl_warning = helper.getView(R.id.rl_warning);
            CountDownView ll_cancelOrder_time = helper.getView(R.id.ll_cancelOrder_time);// 订单倒计时
            // Both stay empty strings when no branch matches, for example type 0 with pay status
            // 1.
            String amount = "";
            String payTitle = "";
            int nationId = order.getNationId();//国别id
            // nationId indexes the dollarSign string array directly, so it must lie between 0 and
            // the array length minus one, or the bind throws.
            String dollarSign = mContext.getResources().getStringArray(R.array.dollarSign)[nationId];//货币符号
            // Type 1 and not paid: the unpaid total is shown, the warning block is visible, and
            // the countdown is hidden and stopped.
            if (order.getOrderType() == 1 && order.getPayStatus() != 2) {
                amount = dollarSign +order.getPayableAmount();
                payTitle = mContext.getResources().getString(R.string.pableMoneyName);
                ll_alreadyPay_orderInfo.setVisibility(View.GONE);
                rl_shouldPay.setVisibility(View.VISIBLE);
                rl_warning.setVisibility(View.VISIBLE);
                helper.setTextColor(R.id.tv_status, Color.parseColor("#fd6127"))
                        .setText(R.id.tv_status, mContext.getResources().getString(R.string.orderListUnfinished))
                        .setBackgroundColor(R.id.ll_orderBg, Color.parseColor("#f9f7ea"));
                ll_cancelOrder_time.setVisibility(View.GONE);
                ll_cancelOrder_time.stop();
                helper.setBackgroundColor(R.id.ll_orderBg, Color.parseColor("#ffffff"));

            } else if (order.getOrderType() == 0 && order.getPayStatus() == 3) {
                // Type 0 with pay status 3 is awaiting payment; the current layout position is
                // recorded once in positionList.
                if (positionList.contains("" + helper.getLayoutPosition())) {
                    positionList.remove("" + helper.getLayoutPosition());
                }
                positionList.add("" + helper.getLayoutPosition());
                amount= dollarSign +order.getPayableAmount();
                payTitle = mContext.getResources().getString(R.string.pableMoneyName);
                ll_alreadyPay_orderInfo.setVisibility(View.GONE);
                rl_shouldPay.setVisibility(View.VISIBLE);
                rl_warning.setVisibility(View.GONE);
                helper.setTextColor(R.id.tv_status, Color.parseColor("#fd6127"))
                        .setText(R.id.tv_status, mContext.getResources().getString(R.string.willPay));

                // The deadline is five minutes after the scan time. For example, a scan 2 minutes
                // ago gives mss = 300000 - 120000 = 180000 ms and 180 remaining seconds; integer
                // division drops any leftover milliseconds.
                long scanTime = ConvertUtils.strTimeChangeLongTime(order.getScanTime());// 扫码的时间
                long startTime = scanTime;// 开始倒计时时间
                long endTime = startTime + 5 * 60 * 1000;// 结束时间 5分钟后
                long nowTime = System.currentTimeMillis();// 当前时间
                long mss = endTime - nowTime;// 差值
                long diffSeconds = mss / 1000;// 剩余总秒数
                ll_cancelOrder_time.setVisibility(View.VISIBLE);
                countDownList.add(ll_cancelOrder_time);
                if (ll_cancelOrder_time.getVisibility() == View.VISIBLE) {
                    // The listener forwards the stopped timer's position to updateOrderList only
                    // when a callback has been set.
                    ll_cancelOrder_time.setCountDownListener(new CountDownListener() {
                        @Override
                        public void orderTimeStop(int pos) {
                            LogUtils.e("daojishi: daojishi:  ", pos);
                            if (updateOrderList != null) {
                                updateOrderList.updateList(pos);
                            }
                        }
                    });
                    // The seconds left and this row's adapter position are set before start().
                    ll_cancelOrder_time.setDefault(diffSeconds, helper.getAdapterPosition());
                    ll_cancelOrder_time.start();

                }

            } else if (order.getPayStatus() == 2) {

                // Paid orders (status 2, any type) stop the countdown and show the paid amount
                // plus the order code and pay time, each shown as - when empty.
                ll_cancelOrder_time.setVisibility(View.GONE);
                ll_cancelOrder_time.stop();
                amount = dollarSign +order.getPaidAmount();
                payTitle = mContext.getResources().getString(R.string.paidMoneyName);
                ll_alreadyPay_orderInfo.setVisibility(View.VISIBLE);
                rl_shouldPay.setVisibility(View.GONE);
                rl_warning.setVisibility(View.GONE);
                helper.setTextColor(R.id.tv_status, Color.parseColor("#3c4350"))
                        .setText(R.id.tv_status, mContext.getResources().getString(R.string.orderListFinished))
                        .setText(R.id.tv_orderCode, String.format("%s%s%s", mContext.getResources().getString(R.string.OrderSerialNumber), ": ", TextUtils.isEmpty(order.getOrderCode()) ? "-" : order.getOrderCode()))
                        .setText(R.id.tv_finishTime, String.format("%s%s%s", mContext.getResources().getString(R.string.playTime), ": ", TextUtils.isEmpty(order.getPayTime()) ? "-" : order.getPayTime()));
            }

            // The price span covers indexes 0 to the symbol length, which is just the currency
            // symbol; for a one-character sign the range is 0 to 1.
            helper.setText(R.id.tv_title, mContext.getResources().getString(R.string.box_goods, "No." + order.getBoxCode()))
                    .setText(R.id.tv_productNumber, mContext.getResources().getString(R.string.productCount, order.getProductCount(), payTitle))
                    .setText(R.id.tv_payableMoney, CommonWidgetUtils.getTextSpan(mContext, amount, 0,
                            dollarSign.length(), R.style.common_str_size22, R.style.common_str_size46));

            // The more indicator shows only for over three details; a null list hides it.
            helper.setVisible(R.id.tv_moreProduct, order.getOrderDetail() != null &&
                            order.getOrderDetail().size() > 3);
            // Names are rebuilt on each bind, and only the first three details get a TextView.
            productName.removeAllViews();
            if (order.getOrderDetail() != null) {
                if(productName.getChildCount()==0){
                    for (int a = 0; a < order.getOrderDetail().size(); a++) {
                        if (a < 3) {
                            TextView tv = new TextView(mContext);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            tv.setText(order.getOrderDetail().get(a).getProductName());
                            tv.setLayoutParams(layoutParams);
                            productName.addView(tv);
                        }
                    }
                }
            }

        }
    }





    /**
     * Receives the position of a row whose countdown stopped; it may stay null, in which case
     * stops are ignored.
     */
    private UpdateOrderList updateOrderList;

    public void setUpdateOrderList(UpdateOrderList updateOrderList) {
        this.updateOrderList = updateOrderList;
    }

    public interface UpdateOrderList {
        void updateList(int pos);
    }

    public void orderStop() {
    }

}
