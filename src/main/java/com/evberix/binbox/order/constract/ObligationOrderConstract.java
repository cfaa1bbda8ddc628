/*
 * Sets out the presenter and view roles for an order awaiting payment. The presenter loads the
 * order detail, requests a pre-payment for a payment type and cancels the order. Each request has
 * its own success and failure callbacks on the view.
 */
package com.evberix.binbox.order.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.IPay88Entity;
import com.evberix.binbox.data.entity.MalaBoostPayInfoVOEntity;
import com.evberix.binbox.data.entity.OrderInfoDetailEntity;
import com.evberix.binbox.data.entity.WXPrePaymentEntitiy;

import java.util.Map;

public interface ObligationOrderConstract {
    interface present extends BasePresenter{

        void getOrderDetail(Context context, Map<String,Object>params);

        /**
         * payType is a string code that decides which view hand-off follows a successful
         * pre-payment.
         */
        void getPrePay(String payType, Context context, Map<String,Object>params);

        void cancelOrder(Context context, Map<String, Object> params);
    }

    interface view extends BaseView{

        void refreshUi(OrderInfoDetailEntity orderDetailEntity);
        void getOrderDetailFail(String msg);

        void gotoWxPay(WXPrePaymentEntitiy entity);

        void gotoAlipay(String entity);
        void gotoIpay88(IPay88Entity entity);
        void gotoBoost(MalaBoostPayInfoVOEntity entity);
        void getWxPayFail(String msg);
        void payFail(String msg);

        void cancelSuccess();

        void cancelFail(String msg);
    }
}
