/*
 * Declares the contract for loading a payment exception record by order id, with the view
 * receiving the record, a failure message or a request to log in.
 */
package com.evberix.binbox.pay.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.PayExceptionEntity;

public interface PayExceptionConstract {
  interface present extends BasePresenter {
    void getPayException(Context mContext,String orderInfoId);
  }

  interface view extends BaseView {
    void fail(String msg);
    void refresUI(PayExceptionEntity payExceptionEntity);
    void gotoLogin();
  }
}
