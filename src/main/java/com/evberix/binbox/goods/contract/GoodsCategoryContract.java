/*
 * Defines how a goods-category screen and its presenter talk: the presenter's reqGoodsCategory
 * takes a Context and a parameter map, and the view receives either the category list or an error
 * message with its code.
 */
package com.evberix.binbox.goods.contract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.GoodsCategoryEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;

public interface GoodsCategoryContract {
    /**
     * The view gets exactly one of the two callbacks per request, either the list or the message
     * and code.
     */
    interface view extends BaseView {
        void reqGoodsCategoryCallBack(List<GoodsCategoryEntity> list);

        void onErrorCallBack(String msg, int code);
    }

    interface presenter extends BasePresenter {
        void reqGoodsCategory(Context context, @Body Map<String, Object> map);
    }
}
