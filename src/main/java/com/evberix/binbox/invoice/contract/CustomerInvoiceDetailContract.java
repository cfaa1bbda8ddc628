package com.evberix.binbox.invoice.contract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.ItemRecordInvoiceEntity;

import java.util.Map;

import retrofit2.http.Body;

/**
 * Pairs a presenter that requests a customer's invoice detail, given a context and a parameter
 * map, with a view that receives one application entry or an error message with a code.
 */
public interface CustomerInvoiceDetailContract {

    interface presenter extends BasePresenter {
        void reqCustomerInvoiceDetail(Context context, @Body Map<String, Object> map);
    }


    /**
     * The success callback gets one InvoiceApplyListBean, not the whole record entity.
     */
    interface view extends BaseView {
        void reqCustomerInvoiceDetailCallBack(ItemRecordInvoiceEntity.InvoiceApplyListBean entity);


        void onErrorCallBack(String errorMsg, int code);
    }


}
