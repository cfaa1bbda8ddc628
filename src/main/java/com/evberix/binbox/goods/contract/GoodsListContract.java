/*
 * Defines how a goods list screen and its presenter talk for two independent requests.
 * reqBannerList is answered through reqBannerListCallBack or onBannerErrorCallBack. reqGoodsList
 * is answered through reqGoodsListCallBack or onErrorCallBack, so a view can handle failures of
 * each request separately.
 */
package com.evberix.binbox.goods.contract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.BannerListEntity;
import com.evberix.binbox.data.entity.GoodsListEntity;

import java.util.Map;

import retrofit2.http.Body;

public interface GoodsListContract {
    interface view extends BaseView {
        void reqBannerListCallBack(BannerListEntity entity);

        void onBannerErrorCallBack(String msg, int code);

        void reqGoodsListCallBack(GoodsListEntity entity);

        void onErrorCallBack(String msg, int code);
    }

    /**
     * Both requests take a Context and a parameter map that the caller builds.
     */
    interface presenter extends BasePresenter {
        void reqBannerList(Context context, @Body Map<String, Object> map);

        void reqGoodsList(Context context, @Body Map<String, Object> map);
    }
}
