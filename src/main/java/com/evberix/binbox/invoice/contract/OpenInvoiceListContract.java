package com.evberix.binbox.invoice.contract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.OpenInvoiceListEntity;

import java.util.Map;

import retrofit2.http.Body;

/**
 * Pairs a presenter that requests the orders open for invoicing from a parameter map with a view
 * that receives the whole list entity or an error message with a code.
 */
public interface OpenInvoiceListContract {

    interface presenter extends BasePresenter {
         void reqOpenInvoiceList(Context context, @Body Map<String, Object> map);
    }


    interface view extends BaseView {
        void reqOpenInvoiceListCallBack(OpenInvoiceListEntity entity);



        void onErrorCallBack(String errorMsg, int code);
    }


}
