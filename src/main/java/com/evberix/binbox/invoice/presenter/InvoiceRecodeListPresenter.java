/*
 * Requests the invoice record list and passes the parsed result to the view. The parameter map
 * goes unchanged to getInvoiceRecodeList. RetrofitFactory subscribes the observable, and the
 * observer calls reqInvoiceRecodeListCallBack on success or onErrorCallBack with the message and
 * code on failure.
 */
package com.evberix.binbox.invoice.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.data.entity.ItemRecordInvoiceEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.invoice.contract.InvoiceRecodeLIstContract;

import io.reactivex.Observable;

import java.util.Map;

public class InvoiceRecodeListPresenter extends BasePresenterImpl<InvoiceRecodeLIstContract.view> implements InvoiceRecodeLIstContract.presenter {
    private String TAG = InvoiceRecodeListPresenter.class.getSimpleName();

    public InvoiceRecodeListPresenter(InvoiceRecodeLIstContract.view view) {
        super(view);
    }

    @Override
    public void reqInvoiceRecodeList(Context context, Map<String, Object> params) {
        // Logs the request parameters at error level under this class's tag.
        LogUtils.e(TAG, "reqInvoiceRecodeList:params=" + params);
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getInvoiceRecodeList(params);
        // The reply is parsed as a whole ItemRecordInvoiceEntity, not as one nested
        // InvoiceApplyListBean as in the detail presenters.
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<ItemRecordInvoiceEntity>() {
            @Override
            protected void onHandleSuccess(ItemRecordInvoiceEntity object) {
                view.reqInvoiceRecodeListCallBack(object);
            }

            @Override
            protected void onHandleError(String errorMsg, int errorCode) {
                // Base error handling runs first, and then the view receives the same message and
                // code.
                super.onHandleError(errorMsg, errorCode);
                view.onErrorCallBack(errorMsg, errorCode);
            }
        }, "reqInvoiceRecodeList");
    }
}
