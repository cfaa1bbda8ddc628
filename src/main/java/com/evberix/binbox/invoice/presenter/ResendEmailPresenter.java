/*
 * Asks the server to resend an invoice email and reports the outcome to the view. The parameter
 * map goes unchanged to ResendEmail, and RetrofitFactory subscribes the observable. The observer
 * passes the reply string to reqSendEmailCallBack on success, or the message and code to
 * onErrorCallBack on failure.
 */
package com.evberix.binbox.invoice.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.invoice.contract.ResendEmailContract;

import io.reactivex.Observable;

import java.util.Map;

public class ResendEmailPresenter extends BasePresenterImpl<ResendEmailContract.view> implements ResendEmailContract.presenter {
    private String TAG = ResendEmailPresenter.class.getSimpleName();

    public ResendEmailPresenter(ResendEmailContract.view view) {
        super(view);
    }

    @Override
    public void reqSendEmail(Context context, Map<String, Object> params) {
        // Logs the parameters at error level under this class's tag.
        LogUtils.e(TAG, "reqSendEmail:params=" + params);
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).ResendEmail(params);
        // The reply's data is a String.
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<String>() {
            @Override
            protected void onHandleSuccess(String object) {
                // The view receives the reply string unchanged and decides what to show.
                view.reqSendEmailCallBack(object);
            }

            @Override
            protected void onHandleError(String errorMsg, int errorCode) {
                // Base error handling runs first, and then the view is given the same message and
                // code.
                super.onHandleError(errorMsg, errorCode);
                view.onErrorCallBack(errorMsg, errorCode);
            }
        }, "reqSendEmail");
    }
}
