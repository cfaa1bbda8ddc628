/*
 * Pairs a presenter that loads one order's detail from a parameter map with a view that shows it
 * or gets a failure message.
 */
package com.evberix.binbox.order.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.OrderInfoDetailEntity;

import java.util.Map;

public interface OrderPaidConstract {
    interface present extends BasePresenter {
        void getOrderDetail(Context context, Map<String, Object> params);
    }

    interface view extends BaseView{
        void refreshUi(OrderInfoDetailEntity orderDetailEntity);
        void fail(String msg);
    }

}
