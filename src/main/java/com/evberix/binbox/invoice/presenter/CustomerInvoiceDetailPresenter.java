/*
 * Loads a single invoice application record from the server and hands it to the view. The request
 * map passes through unchanged to the shared getInvoiceDetail endpoint. RetrofitFactory subscribes
 * the observable, and the observer sends the parsed record to reqCustomerInvoiceDetailCallBack, or
 * sends the message and code to onErrorCallBack.
 */
package com.evberix.binbox.invoice.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.data.entity.ItemRecordInvoiceEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.invoice.contract.CustomerInvoiceDetailContract;

import io.reactivex.Observable;

import java.util.Map;

public class CustomerInvoiceDetailPresenter extends BasePresenterImpl<CustomerInvoiceDetailContract.view> implements CustomerInvoiceDetailContract.presenter {
    /**
     * Used as the log tag for the request parameters.
     */
    private String TAG=CustomerInvoiceDetailPresenter.class.getSimpleName();
    public CustomerInvoiceDetailPresenter(CustomerInvoiceDetailContract.view view) {
        super(view);
    }

    /**
     * Loads the invoice by its invoiceApplyId (the picture screen needs its file list).
     */
    @Override
    public void reqCustomerInvoiceDetail(Context context, Map<String, Object> params) {
        LogUtils.e(TAG,"reqCustomerInvoiceDetail:params="+params);
        // Uses the same getInvoiceDetail call as InvoiceDetailPresenter. Only the view callback
        // and the subscription tag differ.
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getInvoiceDetail(params);
        // The observer's type parameter makes the response data parse as one InvoiceApplyListBean
        // rather than a whole ItemRecordInvoiceEntity. The trailing string tags this subscription.
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<ItemRecordInvoiceEntity.InvoiceApplyListBean>() {
            @Override
            protected void onHandleSuccess(ItemRecordInvoiceEntity.InvoiceApplyListBean object) {
                view.reqCustomerInvoiceDetailCallBack(object);
            }

            @Override
            protected void onHandleError(String errorMsg, int errorCode) {
                // The base class handles the error first, and then the view receives the same
                // message and code.
                super.onHandleError(errorMsg, errorCode);
                view.onErrorCallBack(errorMsg, errorCode);
            }
        }, "reqCustomerInvoiceDetail");
    }
}
