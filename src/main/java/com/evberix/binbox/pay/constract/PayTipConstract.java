/*
 * Declares the contract for cancelling an order with caller-supplied parameters, reporting
 * success, a failure message or a request to log in.
 */
package com.evberix.binbox.pay.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;

import java.util.Map;

public interface PayTipConstract {
  interface present extends BasePresenter {
    void cancelOrder(Context context, Map<String,Object> params);
  }

  interface view extends BaseView {
    void cancelSuccess();

    void cancelFail(String msg);
    void gotoLogin();
  }
}
