/*
 * Fetches the list of orders or items shown on the open-invoice screen and hands it to the view.
 * The parameter map goes unchanged to getInvioceList, and RetrofitFactory subscribes the call. On
 * success the response and the current thread name are logged before reqOpenInvoiceListCallBack
 * receives the parsed OpenInvoiceListEntity. On failure onErrorCallBack receives the message and
 * code.
 */
package com.evberix.binbox.invoice.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.data.entity.OpenInvoiceListEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.invoice.contract.OpenInvoiceListContract;

import io.reactivex.Observable;

import java.util.Map;

public class OpenInvoiceListPresenter extends BasePresenterImpl<OpenInvoiceListContract.view> implements OpenInvoiceListContract.presenter {

    private String TAG=OpenInvoiceListPresenter.class.getSimpleName();

    public OpenInvoiceListPresenter(OpenInvoiceListContract.view view) {
        super(view);
    }

    @Override
    public void reqOpenInvoiceList(Context context, Map<String, Object> params) {
       // Unlike the other presenters, this one does not log the request parameters.
       Observable observable= RetrofitFactory.getInstance().getService(BingoBoxService.class).getInvioceList(params);
       RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<OpenInvoiceListEntity>() {
           @Override
           protected void onHandleSuccess(OpenInvoiceListEntity object) {
               LogUtils.e("reqOpenInvoiceList:response=="+object);
               // Logs which thread delivers the result, so a maintainer can check where the view
               // callback runs.
               LogUtils.e("当前线程："+Thread.currentThread().getName());
               view.reqOpenInvoiceListCallBack(object);
           }

           @Override
           protected void onHandleError(String errorMsg, int errorCode) {
               // The base class handles the error before the view gets the same message and code.
               super.onHandleError(errorMsg, errorCode);
                view.onErrorCallBack(errorMsg,errorCode);
           }
       },"reqOpenInvoiceList");
    }
}
