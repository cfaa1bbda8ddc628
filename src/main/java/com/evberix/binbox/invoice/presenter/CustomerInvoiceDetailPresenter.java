package com.evberix.binbox.invoice.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.invoice.contract.CustomerInvoiceDetailContract;

import java.util.Map;

public class CustomerInvoiceDetailPresenter extends BasePresenterImpl<CustomerInvoiceDetailContract.view> implements CustomerInvoiceDetailContract.presenter {
    private String TAG=CustomerInvoiceDetailPresenter.class.getSimpleName();
    public CustomerInvoiceDetailPresenter(CustomerInvoiceDetailContract.view view) {
        super(view);
    }

    /**
     * Only logs the params. No request is sent and the view never receives a callback.
     */
    @Override
    public void reqCustomerInvoiceDetail(Context context, Map<String, Object> params) {
        LogUtils.e(TAG,"reqCustomerInvoiceDetail:params="+params);

    }
}
