package com.evberix.binbox.invoice.contract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.quaviro.mvvmbase.http.bean.BaseEntity;

import java.util.Map;

import retrofit2.http.Body;

/**
 * MVP contract for resending an invoice email; success gets a bare BaseEntity.
 */
public interface ResendEmailContract {

    interface presenter extends BasePresenter {
         void reqSendEmail(Context context, @Body Map<String, Object> map);
    }


    interface view extends BaseView {
        void reqSendEmailCallBack(BaseEntity entity);



        void onErrorCallBack(String errorMsg, int code);
    }


}
