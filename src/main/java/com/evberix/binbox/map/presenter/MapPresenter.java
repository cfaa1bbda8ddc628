/*
 * Sends the map screen's three requests. Each one logs the caller's parameter map, builds an
 * Observable from BingoBoxService with it, and subscribes through RetrofitFactory. A BaseObserver
 * forwards the result to the view. On error, the base observer's own handling runs first, then the
 * view is told: box requests through onErrorCallBack, goods through onGoodslistErrorCallBack.
 */
package com.evberix.binbox.map.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.data.entity.BoxEntity;
import com.evberix.binbox.data.entity.BoxListEntity;
import com.evberix.binbox.data.entity.GoodsListEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.map.contract.MapContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 地图页的三个请求
 */
public class MapPresenter extends BasePresenterImpl<MapContract.view> implements MapContract.presenter {

    private String TAG = "MapPresenter";

    public MapPresenter(MapContract.view view) {
        super(view);
    }

    @Override
    public void reqMapBoxList(Context context, Map<String, Object> params) {
        LogUtils.e(TAG, "reqMapBoxList:params=" + params);
        // The raw Observable leaves the payload type to the BaseObserver's generic type, which has
        // to match what getMapBoxList emits.
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getMapBoxList(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<List<BoxEntity>>() {
            @Override
            protected void onHandleSuccess(List<BoxEntity> list) {
                view.reqMapBoxListCallBack(list);
            }

            @Override
            protected void onHandleError(String errorMessage, int errorCode) {
                // super.onHandleError runs before the view callback, so the base class's default
                // error handling is kept.
                super.onHandleError(errorMessage, errorCode);
                view.onErrorCallBack(errorMessage, errorCode);
            }
        });
    }

    @Override
    public void reqNearBoxList(Context context, Map<String, Object> params) {
        LogUtils.e(TAG, "reqNearBoxList:params=" + params);
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getNearBoxList(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<BoxListEntity>() {
            @Override
            protected void onHandleSuccess(BoxListEntity entity) {
                // The nearby response wraps its list, so it is unwrapped here. A null entity is
                // sent on as a null list, which reqMapBoxListCallBack has to accept.
                view.reqMapBoxListCallBack(entity == null ? null : entity.getBoxInfoList());
            }

            @Override
            protected void onHandleError(String errorMessage, int errorCode) {
                super.onHandleError(errorMessage, errorCode);
                view.onErrorCallBack(errorMessage, errorCode);
            }
        });
    }

    @Override
    public void reqPromGoodsList(Context context, Map<String, Object> params) {
        LogUtils.e(TAG, "reqPromGoodsList:params=" + params);
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getMapGoodsList(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<GoodsListEntity>() {
            @Override
            protected void onHandleSuccess(GoodsListEntity entity) {
                // The goods entity goes to the view unchanged, with no null check.
                view.reqPromGoodsListCallBack(entity);
            }

            @Override
            protected void onHandleError(String errorMessage, int errorCode) {
                super.onHandleError(errorMessage, errorCode);
                view.onGoodslistErrorCallBack(errorMessage, errorCode);
            }
        });
    }
}
