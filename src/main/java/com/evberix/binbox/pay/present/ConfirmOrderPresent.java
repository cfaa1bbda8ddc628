/*
 * Implements the order confirmation presenter on top of the shared Retrofit factory.
 * getConfirmOrderDetail posts the stored token and the view's order id and hands the result to
 * refreshUi. getPrePayInfo posts the caller's map, then either completes a zero-amount payment or
 * dispatches to a payment channel by pay type. Specific error codes are routed to cancellation, a
 * detail reload, login or a WeChat-specific failure. Results reach the screen only through the
 * view given to the constructor.
 */
package com.evberix.binbox.pay.present;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.http.bean.BaseEntity;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.data.entity.PrePaymentEntity;
import com.evberix.binbox.data.entity.ScanPayEntity;
import com.evberix.binbox.data.entity.ZeroPayInfoVO;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.pay.constract.ConfirmOrderConstract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ConfirmOrderPresent extends BasePresenterImpl<ConfirmOrderConstract.view> implements ConfirmOrderConstract.present {

  public ConfirmOrderPresent(ConfirmOrderConstract.view view) {
    super(view);
  }

  @Override public void getConfirmOrderDetail(Context mContext) {
    Map<String, Object> params = new HashMap<>();
    // A missing stored token is sent as an empty string rather than omitted.
    params.put("token", SPUtils.getString(Constants.SP_KEY_TOKEN, ""));
    params.put("codeInfo", view.getOrderInfoId());
    Observable<BaseEntity<ScanPayEntity>> confirmOrder = RetrofitFactory.getInstance().getService(BingoBoxService.class).scanPay(params);
    RetrofitFactory.getInstance().toSubscriber(mContext, confirmOrder, new BaseObserver<ScanPayEntity>() {
      @Override protected void onHandleSuccess(ScanPayEntity scanPayEntity) {
        view.refreshUi(scanPayEntity);
      }

      @Override protected void onHandleError(String msg, int code) {
        super.onHandleError(msg, code);
        view.confirmOrderDetailFail(msg);
      }
    }, "getConfirmOrderDetail");
  }

  @Override public void getPrePayInfo(String payType,Context mContext, Map<String, Object> map) {
    Observable<BaseEntity<PrePaymentEntity>> prePayMent = RetrofitFactory.getInstance().getService(BingoBoxService.class).getPrePaymentOrder(map);
    RetrofitFactory.getInstance().toSubscriber(mContext, prePayMent, new BaseObserver<PrePaymentEntity>() {

      @Override protected void onHandleSuccess(
        PrePaymentEntity prePaymentEntity) {
        // The check reads the view's amount when the response arrives, not the request map. "0.00"
        // matches directly and skips parsing, "0" or "0.0" reach the zero path through
        // parseDouble, and a non-numeric amount makes parseDouble throw NumberFormatException.
        if (view.getPayAmount().equals("0.00") || (Double.parseDouble(view.getPayAmount()) == 0)) {
          ZeroPayInfoVO zeroPayInfoVO = prePaymentEntity.getZeroPayInfoVO();
          view.zeroPaySuccess(zeroPayInfoVO);
        } else {
          gotoPayType(payType, prePaymentEntity);
        }
      }

      @Override protected void onHandleError(String msg, int code) {
        super.onHandleError(msg, code);
        if (16001 == code) {
          view.gotoCancel();
        } else if (16021 == code) {
          // The reload issues a second request whose result comes back through refreshUi or
          // confirmOrderDetailFail, while productChanged reports the message right away.
          getConfirmOrderDetail(mContext);
          view.productChanged(msg);
        } else if (401 == code) {
          view.gotoLogin();
        } else if (26001 == code) {
          view.getWxPayFail(msg);
        } else {
          view.payFail(msg);
        }
      }
    }, "getPrePaymentInfo");
  }

  // "101" opens Boost; "102" to "105" share the generic other-pay flow
  private void gotoPayType(String payType, PrePaymentEntity prePaymentEntity) {
    // payType must be non-null, since a Java string switch throws NullPointerException on null; an
    // unlisted value such as "3" ends with no view callback at all.
    switch (payType) {
      case "1":
        view.gotoWxPay(prePaymentEntity.getWeChatPrePayInfo());
        break;
      case "2":
        view.gotoAlipay(prePaymentEntity.getAliPayPrePayInfo());
        break;
      case "7":
        view.gotoIpay88(prePaymentEntity.getIpay88Info());
        break;
      case "101":
        view.gotoBoost(prePaymentEntity.getMalaBoostPayInfoVO());
        break;
      case "102":
      case "103":
      case "104":
      case "105":
        view.gotoOtherPay(prePaymentEntity.getMalaOtherPayInfoVO());
        break;
      default:
        break;
    }
  }
}
