/*
 * Loads one of three order lists and hands it to the view. getOrderList turns the type into a
 * service path and sends it with the parameters through the shared RetrofitFactory. It reports
 * success or failure through the inherited view.
 */
package com.evberix.binbox.order.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.data.entity.OrderListEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.order.constract.OrderListConstract;

import io.reactivex.Observable;

import java.util.Map;

/**
 *order list Presenter层
 */

public class OrderListPresenter extends BasePresenterImpl<OrderListConstract.view> implements OrderListConstract.present {
    public OrderListPresenter(OrderListConstract.view view) {
        super(view);
    }

    @Override
    public void getOrderList(Context context, int type, Map<String, Object> params) {
        // Type 0 selects the all-orders path, 1 the unpaid list and 2 the plain order list; any
        // other type leaves url at its initial value.
        String url="";
        if (type==0){
            url="api/v3_0/order/allorderlist";
        }else if (type==1){
            url="api/v3_0/order/unpayorderlist";
        }else if (type==2){
            url="api/v3_0/order/orderlist";
        }
        Observable orderList = RetrofitFactory.getInstance().getService(BingoBoxService.class)
                .getOrderList(url,params);
        RetrofitFactory.getInstance().toSubscriber(context,orderList, new BaseObserver<OrderListEntity>() {
            @Override
            protected void onHandleSuccess(OrderListEntity orderListEntity) {
                view.refreshUI(orderListEntity);
            }

            @Override
            protected void onHandleError(String msg, int code) {
                super.onHandleError(msg, code);
                view.fail(msg,code);
            }
        },"getOrderList"+type);
    }


}
