/*
 * Backs the invoice-request screen with two independent server calls. reqCommitInvoice sends the
 * filled-in request map to CommitOpenInvoice and passes the reply string to the view.
 * reqCustomerInvoiceDetail takes no parameters, fetches one InvoiceApplyListBean from
 * getcustomerInvoiceDetail and passes it to the view. Each call has its own error route: commit
 * failures go to onErrorCallBack, and detail failures go to onreqCustomerInvoiceDetailError.
 */
package com.evberix.binbox.invoice.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.data.entity.ItemRecordInvoiceEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.invoice.contract.OpenInvoiceDetailContract;

import io.reactivex.Observable;

import java.util.Map;

public class OpenInvoiceDetailPresenter extends BasePresenterImpl<OpenInvoiceDetailContract.view> implements OpenInvoiceDetailContract.presenter {
    private String TAG = OpenInvoiceDetailPresenter.class.getSimpleName();

    public OpenInvoiceDetailPresenter(OpenInvoiceDetailContract.view view) {
        super(view);
    }

    @Override
    public void reqCommitInvoice(Context context, Map<String, Object> params) {
        LogUtils.e(TAG, "reqOpenInvoiceList:params=" + params);
        // The parameter map is forwarded unchanged, so the caller must supply every field the
        // submission needs.
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).CommitOpenInvoice(params);
        // The reply's data is a String.
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<String>() {
            @Override
            protected void onHandleSuccess(String object) {
                // The view receives the reply's data string as is.
                view.reqCommitInvoiceCallBack(object);
            }

            @Override
            protected void onHandleError(String errorMsg, int errorCode) {
                super.onHandleError(errorMsg, errorCode);
                // The base observer handles the error first, and then the view is told.
                view.onErrorCallBack(errorMsg, errorCode);
            }
        }, "reqCommitInvoice");
    }

    @Override
    public void reqCustomerInvoiceDetail(Context context) {
        LogUtils.e(TAG, "reqCustomerInvoiceDetail:params=");
        // Takes no request map. Only the Context is needed, for the subscription.
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getcustomerInvoiceDetail();
        // Parsed as a single InvoiceApplyListBean, the same type used by the invoice detail
        // requests.
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<ItemRecordInvoiceEntity.InvoiceApplyListBean>() {
            @Override
            protected void onHandleSuccess(ItemRecordInvoiceEntity.InvoiceApplyListBean object) {
                view.reqCustomerInvoiceDetailCallBack(object);
            }

            @Override
            protected void onHandleError(String errorMsg, int errorCode) {
                super.onHandleError(errorMsg, errorCode);
                // Failures here go to a separate view method instead of onErrorCallBack, so the
                // view can handle a failed lookup apart from a failed commit.
                view.onreqCustomerInvoiceDetailError(errorMsg, errorCode);
            }
        }, "reqCustomerInvoiceDetail");
    }
}
