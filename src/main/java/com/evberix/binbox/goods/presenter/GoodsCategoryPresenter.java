/*
 * Requests the goods category list and hands the outcome to the view given at construction.
 * reqGoodsCategory builds the service call from the caller's parameter map and passes it to
 * RetrofitFactory.toSubscriber with an observer and a tag. On success the decoded list goes to
 * reqGoodsCategoryCallBack; on failure the message and code go to onErrorCallBack.
 */
package com.evberix.binbox.goods.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.data.entity.GoodsCategoryEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.goods.contract.GoodsCategoryContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class GoodsCategoryPresenter extends BasePresenterImpl<GoodsCategoryContract.view> implements GoodsCategoryContract.presenter {

    /**
     * Used only as the label for the request log line below.
     */
    private String TAG = "GoodsCategoryPresenter";

    public GoodsCategoryPresenter(GoodsCategoryContract.view view) {
        super(view);
    }

    @Override
    public void reqGoodsCategory(Context context, Map<String, Object> params) {
        LogUtils.e(TAG, "reqGoodsCategory:params=" + params);
        // The map is passed unchanged, so the caller decides every query parameter.
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getGoodsCategory(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<List<GoodsCategoryEntity>>() {
            @Override
            protected void onHandleSuccess(List<GoodsCategoryEntity> goodsCategoryEntityList) {
                // The list is forwarded as received, with no null or empty check here.
                view.reqGoodsCategoryCallBack(goodsCategoryEntityList);
            }

            @Override
            protected void onHandleError(String errorMessage, int errorCode) {
                // The base handling runs first, then the view is told, so any shared error
                // behaviour happens before the screen reacts.
                super.onHandleError(errorMessage, errorCode);
                view.onErrorCallBack(errorMessage, errorCode);
            }

        }, "reqGoodsCategory");
    }
}
