/*
 * Loads the detail of a paid order. getOrderDetail sends the caller's parameters through the
 * shared RetrofitFactory service. The observer shows the result on the inherited view or passes on
 * the failure message. It calls the same service method as ObligationOrderPresenter's detail load,
 * but with its own tag.
 */
package com.evberix.binbox.order.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.data.entity.OrderInfoDetailEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.order.constract.OrderPaidConstract;

import io.reactivex.Observable;

import java.util.Map;

/**
 *Order details Presenter层
 */

public class OrderPaidPresenter extends BasePresenterImpl<OrderPaidConstract.view> implements OrderPaidConstract.present {
    public OrderPaidPresenter(OrderPaidConstract.view view) {
        super(view);
    }

    @Override
    public void getOrderDetail(Context context, Map<String, Object> params) {
        Observable orderDetail = RetrofitFactory.getInstance().getService(BingoBoxService.class)
                .getOrderDetail(params);
        RetrofitFactory.getInstance().toSubscriber(context, orderDetail, new BaseObserver<OrderInfoDetailEntity>() {
            @Override
            protected void onHandleSuccess(OrderInfoDetailEntity detailEntity) {
                view.refreshUi(detailEntity);
            }
            @Override
            protected void onHandleError(String msg, int code) {
                // The base error handling runs first; the code is dropped and only the message
                // reaches the view.
                super.onHandleError(msg, code);
                view.fail(msg);
            }
        },"getPaidOrderDetail");
    }

}
