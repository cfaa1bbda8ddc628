/*
 * Pairs a presenter that requests the invoice order list with a view that receives the list or a
 * failure.
 */
package com.evberix.binbox.order.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.OrderListEntity;

import java.util.Map;

public interface InvoiceOrderListConstract {
    interface present extends BasePresenter{

        void getOrderList(Context context, Map<String,Object>params);

    }

    interface view extends BaseView{

        void refreshUI(OrderListEntity orderListEntity);

        /**
         * Gets the message together with its numeric code, so the view can tell failures apart.
         */
        void fail(String msg,int code);
        void gotoLogin();
    }
}
