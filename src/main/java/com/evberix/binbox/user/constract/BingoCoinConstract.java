/*
 * Pairs a presenter that queries bingo-coin spending records, given a parameter map and a request
 * type, with a view that receives either a BingoCoinEntity through refreshUI or a message and code
 * through fail.
 */
package com.evberix.binbox.user.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.BingoCoinEntity;

import java.util.Map;

public interface BingoCoinConstract {

    interface present extends BasePresenter {
        /**
         * Function: 查询bingo-coin消费记录
         * @param context
         * @param params
         * @param requestType
         */
        void getBingoCoinList(Context context, Map<String, Object> params, int requestType);
    }

    interface view extends BaseView {
        /**
         * Function: 返回查询Bingo-coin结果
         * @param entity BingoCoinEntity
         */
        void refreshUI(BingoCoinEntity entity);

        /**
         * The counterpart to refreshUI for a failed query. It carries a text message and a numeric
         * code.
         */
        void fail(String message, int code);
    }
}
