/*
 * Sends an order cancellation with the caller's parameter map and reports the outcome to the view.
 */
package com.evberix.binbox.pay.present;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.pay.constract.PayTipConstract;

import io.reactivex.Observable;

import java.util.Map;

public class PayTipPresenter extends BasePresenterImpl<PayTipConstract.view> implements PayTipConstract.present {
  public PayTipPresenter(PayTipConstract.view view) {
    super(view);
  }

  @Override public void cancelOrder(Context context, Map<String, Object> params) {
    // With the raw Observable type the response payload is untyped, and success is reported
    // whatever it contains.
    Observable cancelOrderPay = RetrofitFactory.getInstance().getService(BingoBoxService.class).cancelOrderPay(params);
    RetrofitFactory.getInstance().toSubscriber(context, cancelOrderPay, new BaseObserver<Object>() {
      @Override protected void onHandleSuccess(Object o) {
        view.cancelSuccess();
      }
      // Every error, whatever its code, goes to cancelFail after the base observer's handling;
      // none is routed to gotoLogin here.
      @Override protected void onHandleError(String msg, int code) {
        super.onHandleError(msg, code);
        view.cancelFail(msg);
      }
    }, "cancelOrder");
  }
}
