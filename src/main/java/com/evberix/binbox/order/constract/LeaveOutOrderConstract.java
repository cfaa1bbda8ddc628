/*
 * Sets out the presenter and view roles for a leave-out order screen. The presenter loads the
 * recover detail and requests a pre-payment for a chosen payment type. The view gets the detail,
 * one of several payment hand-offs, a failure, or a status that means no payment follows.
 */
package com.evberix.binbox.order.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.IPay88Entity;
import com.evberix.binbox.data.entity.MalaBoostPayInfoVOEntity;
import com.evberix.binbox.data.entity.RecoverDetailEntity;
import com.evberix.binbox.data.entity.WXPrePaymentEntitiy;

import java.util.Map;

public interface LeaveOutOrderConstract {
    interface present extends BasePresenter {

        void getleaveOutOrderDetail(Context context, Map<String, Object> params);
        void getRecoverPrePayment(String payType, Context context, Map<String, Object> params);

    }

    interface view extends BaseView{

        void refreshUi(RecoverDetailEntity orderDetailEntity);
        void getRecoverDetailFail(String msg);

        void gotoWxPay(WXPrePaymentEntitiy entity);

        void gotoAlipay(String entity);
        void gotoIpay88(IPay88Entity entity);
        void gotoBoost(MalaBoostPayInfoVOEntity entity);
        void getWxPayFail(String msg);
        void payFail(String msg);

        /**
         * Receives the recover status in place of a payment hand-off; LeaveOutOrderPresenter calls
         * it for status 1 or 2.
         */
        void notPaystatus(int recoverStatus);
    }

}
