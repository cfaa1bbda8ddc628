/*
 * Runs two independent requests for the goods screen, the goods list and the banner list, through
 * the same RetrofitFactory subscribe path. Each request has its own tag and its own view
 * callbacks. List errors go to onErrorCallBack, while banner errors go to onBannerErrorCallBack,
 * so the view can tell which request failed. The two calls share no state and need no order, so
 * either can be issued alone or repeated.
 */
package com.evberix.binbox.goods.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.data.entity.BannerListEntity;
import com.evberix.binbox.data.entity.GoodsListEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.goods.contract.GoodsListContract;

import io.reactivex.Observable;

import java.util.Map;

public class GoodsListPresenter extends BasePresenterImpl<GoodsListContract.view> implements GoodsListContract.presenter {

    private String TAG = "GoodsListPresenter";

    public GoodsListPresenter(GoodsListContract.view view) {
        super(view);
    }

    @Override
    public void reqGoodsList(Context context, Map<String, Object> params) {
        LogUtils.e(TAG, "reqGoodsList:params=" + params);
        // Builds the goods list request from the caller's map without adding or checking
        // parameters.
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getGoodsList(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<GoodsListEntity>() {
            @Override
            protected void onHandleSuccess(GoodsListEntity o) {
                // The whole response entity is passed on, and the view picks out whatever it
                // needs.
                view.reqGoodsListCallBack(o);
            }

            @Override
            protected void onHandleError(String errorMessage, int errorCode) {
                // Base error handling runs before the view callback, as in the goods list path.
                super.onHandleError(errorMessage, errorCode);
                view.onErrorCallBack(errorMessage, errorCode);
            }
        }, "reqGoodsList");
    }


    @Override
    public void reqBannerList(Context context, Map<String, Object> params) {
        LogUtils.e(TAG, "reqBannerList:params" + params);
        // Same pattern as reqGoodsList, but it targets the banner endpoint and uses a separate
        // tag.
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getBannerList(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<BannerListEntity>() {

            @Override
            protected void onHandleSuccess(BannerListEntity data) {
                view.reqBannerListCallBack(data);
            }

            @Override
            protected void onHandleError(String errorMessage, int errorCode) {
                super.onHandleError(errorMessage, errorCode);
                // A separate callback lets a banner failure be handled without treating the goods
                // list as failed.
                view.onBannerErrorCallBack(errorMessage, errorCode);
            }

        }, "reqBannerList");
    }
}
