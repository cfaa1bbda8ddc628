/*
 * Fetches one invoice application's details and forwards the result to the view. The request map
 * passes unchanged to getInvoiceDetail. RetrofitFactory subscribes the call, and the observer
 * routes either the parsed InvoiceApplyListBean or the error message and code back to the view.
 */
package com.evberix.binbox.invoice.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.data.entity.ItemRecordInvoiceEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.invoice.contract.InvoiceDetailContract;

import io.reactivex.Observable;

import java.util.Map;

public class InvoiceDetailPresenter extends BasePresenterImpl<InvoiceDetailContract.view> implements InvoiceDetailContract.presenter {
    private String TAG = InvoiceDetailPresenter.class.getSimpleName();

    public InvoiceDetailPresenter(InvoiceDetailContract.view view) {
        super(view);
    }

    @Override
    public void reqInvoiceDetail(Context context, Map<String, Object> params) {
        // Logs the full parameter map at error level under this class's tag.
        LogUtils.e(TAG, "reqInvoiceDetail:params=" + params);
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getInvoiceDetail(params);
        // Typed as InvoiceApplyListBean, so the reply's data is parsed as a single record.
        // "reqInvoiceDetail" tags the subscription.
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<ItemRecordInvoiceEntity.InvoiceApplyListBean>() {
            @Override
            protected void onHandleSuccess(ItemRecordInvoiceEntity.InvoiceApplyListBean object) {
                view.reqInvoiceDetailCallBack(object);
            }

            @Override
            protected void onHandleError(String errorMsg, int errorCode) {
                // The base observer's handling runs before the view is told, so both see the same
                // message and code.
                super.onHandleError(errorMsg, errorCode);
                view.onErrorCallBack(errorMsg, errorCode);
            }
        }, "reqInvoiceDetail");
    }
}
