/*
 * Pairs the map screen's view callbacks with its presenter requests, each request taking a context
 * and a parameter map. Both box requests, city-wide and nearby, report to the same box-list
 * callback. Goods requests have their own error callback, so the view can tell a goods failure
 * from a box failure.
 */
package com.evberix.binbox.map.contract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.BoxEntity;
import com.evberix.binbox.data.entity.GoodsListEntity;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;

/**
 * 地图页：城市货柜 / 附近货柜 两个请求回到同一个盒子回调，货柜商品单独回调
 */
public interface MapContract {
    interface view extends BaseView {
        void reqMapBoxListCallBack(List<BoxEntity> list);

        void reqPromGoodsListCallBack(GoodsListEntity entity);

        void onErrorCallBack(String msg, int code);

        void onGoodslistErrorCallBack(String msg, int code);
    }

    interface presenter extends BasePresenter {
        void reqMapBoxList(Context context, @Body Map<String, Object> map);

        void reqNearBoxList(Context context, @Body Map<String, Object> map);

        void reqPromGoodsList(Context context, @Body Map<String, Object> map);
    }
}
