/*
 * Loads the payment exception detail for one order and forwards it to the view. The order id is
 * appended to a relative path, and the whole path is handed to the service's getPayWarning, so
 * this code adds no query parameters or token. The outcome reaches the view through refresUI or
 * fail.
 */
package com.evberix.binbox.pay.present;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.http.bean.BaseEntity;
import com.evberix.binbox.data.entity.PayExceptionEntity;
import com.evberix.binbox.data.http.CustomerBingoBoxService;
import com.evberix.binbox.pay.constract.PayExceptionConstract;

import io.reactivex.Observable;

public class PayExceptionPresenter extends BasePresenterImpl<PayExceptionConstract.view> implements PayExceptionConstract.present {
  public PayExceptionPresenter(PayExceptionConstract.view view) {
    super(view);
  }

  @Override public void getPayException(Context mContext, String orderInfoId) {
    // For order id "42" the path becomes "api/order/getPaymentExceptionDetail/42"; a null id
    // becomes the text "null" through string concatenation.
    String url = "api/order/getPaymentExceptionDetail/"+orderInfoId;
    Observable<BaseEntity<PayExceptionEntity>> payException= RetrofitFactory.getInstance().getService(CustomerBingoBoxService.class).getPayWarning(url);
    RetrofitFactory.getInstance().toSubscriber(mContext, payException, new BaseObserver<PayExceptionEntity>() {

      @Override protected void onHandleSuccess(
        PayExceptionEntity payExceptionEntity) {
        view.refresUI(payExceptionEntity);
      }

      @Override protected void onHandleError(String msg, int code) {
        super.onHandleError(msg, code);
        view.fail(msg);
      }
    }, "getPayException");
  }
}
