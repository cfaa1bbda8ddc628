package com.evberix.binbox.invoice.contract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.ItemRecordInvoiceEntity;

import java.util.Map;

import retrofit2.http.Body;

/**
 * Pairs a presenter that requests the invoice record list from a parameter map with a view that
 * receives the whole record entity, not one entry, or an error message with a code.
 */
public interface InvoiceRecodeLIstContract {

    interface presenter extends BasePresenter {
        void reqInvoiceRecodeList(Context context, @Body Map<String, Object> map);
    }


    interface view extends BaseView {
        void reqInvoiceRecodeListCallBack(ItemRecordInvoiceEntity entity);


        void onErrorCallBack(String errorMsg, int code);
    }


}
