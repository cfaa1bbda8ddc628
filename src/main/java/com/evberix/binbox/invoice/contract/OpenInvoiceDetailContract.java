package com.evberix.binbox.invoice.contract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.ItemRecordInvoiceEntity;

import java.util.Map;

import retrofit2.http.Body;

/**
 * Pairs a presenter with two requests, committing an invoice from a parameter map and fetching
 * customer invoice detail from a context alone, with a view that has a success callback and a
 * separate error callback for each.
 */
public interface OpenInvoiceDetailContract {

    interface presenter extends BasePresenter {
        void reqCommitInvoice(Context context, @Body Map<String, Object> map);
        /**
         * No map is passed, so the presenter alone decides what this request sends.
         */
        void reqCustomerInvoiceDetail(Context context);
    }


    interface view extends BaseView {
        void reqCommitInvoiceCallBack(String entity);
        void reqCustomerInvoiceDetailCallBack(ItemRecordInvoiceEntity.InvoiceApplyListBean entity);


        void onErrorCallBack(String errorMsg, int code);
        /**
         * Because each request has its own error callback, the view can tell which of the two
         * requests failed.
         */
        void onreqCustomerInvoiceDetailError(String errorMsg, int code);
    }


}
