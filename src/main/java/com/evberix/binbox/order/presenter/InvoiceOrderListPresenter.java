/*
 * Loads the invoice order list and routes the result to the view. getOrderList builds the request
 * from the shared Retrofit service. toSubscriber runs it with an observer whose success and error
 * hooks call the inherited view.
 */
package com.evberix.binbox.order.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.data.entity.OrderListEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.order.constract.InvoiceOrderListConstract;

import io.reactivex.Observable;

import java.util.Map;

/**
 *Invoice order list Presenter layer
 */

public class InvoiceOrderListPresenter extends BasePresenterImpl<InvoiceOrderListConstract.view> implements InvoiceOrderListConstract.present {
    public InvoiceOrderListPresenter(InvoiceOrderListConstract.view view) {
        super(view);
    }

    @Override
    public void getOrderList(Context context, Map<String, Object> params) {
        // The parameter map goes to the service unchanged; this presenter adds nothing to it.
        Observable incoiceOrder = RetrofitFactory.getInstance().getService(BingoBoxService.class)
                .getIncoiceOrder(params);
        RetrofitFactory.getInstance().toSubscriber(context, incoiceOrder, new BaseObserver<OrderListEntity>() {
            @Override
            protected void onHandleSuccess(OrderListEntity orderListEntity) {
                view.refreshUI(orderListEntity);
            }

            @Override
            protected void onHandleError(String msg, int code) {
                // The base error handling runs first, then the view gets both the message and the
                // code.
                super.onHandleError(msg, code);
                view.fail(msg,code);
            }
        },"getInvoiceOrderList");
    }
}
