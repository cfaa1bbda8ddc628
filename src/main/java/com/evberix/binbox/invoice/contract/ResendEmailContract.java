package com.evberix.binbox.invoice.contract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;

import java.util.Map;

import retrofit2.http.Body;

/**
 * MVP contract for resending an invoice email; success gets the reply's String data.
 */
public interface ResendEmailContract {

    interface presenter extends BasePresenter {
         void reqSendEmail(Context context, @Body Map<String, Object> map);
    }


    interface view extends BaseView {
        void reqSendEmailCallBack(String entity);



        void onErrorCallBack(String errorMsg, int code);
    }


}
