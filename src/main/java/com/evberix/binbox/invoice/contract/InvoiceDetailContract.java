package com.evberix.binbox.invoice.contract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.ItemRecordInvoiceEntity;

import java.util.Map;

import retrofit2.http.Body;

/**
 * Pairs a presenter that requests one invoice's detail, given a context and a parameter map, with
 * a view that receives that single application entry or an error message with a code.
 */
public interface InvoiceDetailContract {

    interface presenter extends BasePresenter {
        void reqInvoiceDetail(Context context, @Body Map<String, Object> map);
    }


    interface view extends BaseView {
        void reqInvoiceDetailCallBack(ItemRecordInvoiceEntity.InvoiceApplyListBean entity);


        void onErrorCallBack(String errorMsg, int code);
    }


}
