/*
 * Pairs an order-list presenter, whose int type picks which list is requested, with a view that
 * receives the list, a failure with its code, or a login redirect.
 */
package com.evberix.binbox.order.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.OrderListEntity;

import java.util.Map;

public interface OrderListConstract {
    interface present extends BasePresenter {
        void getOrderList(Context context,int type,Map<String,Object> params);
    }

    interface view extends BaseView {
        void refreshUI(OrderListEntity orderListEntity);

        void fail(String msg,int code);

        void gotoLogin();
    }

}
