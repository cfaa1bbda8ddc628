/*
 * Declares the contract between the order confirmation screen and its presenter. The presenter
 * loads order details and requests prepayment data. The view receives each outcome through its own
 * callback: a refreshed order, a zero-amount payment, a route to a payment channel, login or
 * cancellation.
 */
package com.evberix.binbox.pay.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.IPay88Entity;
import com.evberix.binbox.data.entity.MalaBoostPayInfoVOEntity;
import com.evberix.binbox.data.entity.MalaOtherPayInfoVOEntity;
import com.evberix.binbox.data.entity.ScanPayEntity;
import com.evberix.binbox.data.entity.WXPrePaymentEntitiy;
import com.evberix.binbox.data.entity.ZeroPayInfoVO;

import java.util.Map;

public interface ConfirmOrderConstract {
  interface present extends BasePresenter {
    void getConfirmOrderDetail(Context mContext);

    void getPrePayInfo(String cardType,Context mContext, Map<String, Object> map);
  }

  interface view extends BaseView {
    void refreshUi(ScanPayEntity data);

    /**
     * The presenter compares this value with "0.00" and otherwise parses it as a double, so it
     * must be a number string.
     */
    String getPayAmount();

    void payFail(String msg);

    void getWxPayFail(String msg);

    void zeroPaySuccess(ZeroPayInfoVO zeroPayInfoVO);

    void productChanged(String msg);

    void gotoWxPay(WXPrePaymentEntitiy data);

    void gotoAlipay(String payInfo);

    void gotoIpay88(IPay88Entity ipay88Info);
    void gotoBoost(MalaBoostPayInfoVOEntity boostPayInfo);
    void gotoOtherPay(MalaOtherPayInfoVOEntity otherPayInfo);
    void gotoLogin();

    void gotoCancel();

    void confirmOrderDetailFail(String msg);

    /**
     * Sent as the codeInfo parameter when order details are requested.
     */
    String getOrderInfoId();
  }
}
