/*
 * Fetches three coupon lists (used, unused, and expired-but-unused) and hands each result to the
 * bound view. Each request method logs its parameters and builds an Observable from the
 * BingoBoxService obtained through RetrofitFactory. It then subscribes that Observable through
 * toSubscriber with a BaseObserver. On success the observer calls the view callback for that list.
 * On failure it runs the base observer's own error handling and then the view's shared
 * onErrorCallBack. The view field is not declared here and comes from BasePresenterImpl.
 */
package com.evberix.binbox.coupon.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.coupon.contract.CouponListContract;
import com.evberix.binbox.data.entity.CouponListEntity;
import com.evberix.binbox.data.http.BingoBoxService;

import io.reactivex.Observable;

import java.util.Map;

public class CouponListPresenter extends BasePresenterImpl<CouponListContract.view> implements CouponListContract.presenter {

    /**
     * Log tag, equal to the simple class name "CouponListPresenter".
     */
    private String TAG = CouponListPresenter.class.getSimpleName();
    /**
     * The given view is passed straight to the superclass, which owns it for the presenter's
     * lifetime.
     */
    public CouponListPresenter(CouponListContract.view basePresenter) {
        super(basePresenter);
    }

    /**
     * 请求优惠券列表
     */
    @Override
    public void reqUsedCouponList(Context context, Map<String, Object> params) {
        // Logs through the error level with the whole params map appended, so every key and value
        // sent to the server appears in the log.
        LogUtils.e(TAG, "reqUsedCouponList:params=" + params);
        // The params map goes to the service method unchanged, so the caller must fill in every
        // query field the endpoint needs.
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getUsedCouponList(params);
        // The last argument names this request for toSubscriber; each of the three methods passes
        // its own method name here.
        RetrofitFactory.getInstance().toSubscriber(context,observable, new BaseObserver<CouponListEntity>() {
            @Override
            protected void onHandleSuccess(CouponListEntity data) {
                view.reqUsedCouponListCallBack(data);
            }

            @Override
            protected void onHandleError(String errorMsg, int errorCode) {
                // The base handling runs before the view is told, so it takes effect even if the
                // view callback throws.
                super.onHandleError(errorMsg, errorCode);
                // All three requests report failures through this one callback with only a message
                // and code, so the view cannot tell from the callback which list failed.
                view.onErrorCallBack(errorMsg, errorCode);
            }
        }, "reqUsedCouponList");
    }

    @Override
    public void reqUnUsedCouponList(Context context, Map<String, Object> params) {
        LogUtils.e(TAG, "reqUnUsedCouponList:params=" + params);
        // Same flow as the used list, but calls the unused-coupon endpoint and reports to
        // reqUnUsedCouponListCallBack.
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getUnUsedCouponList(params);
        RetrofitFactory.getInstance().toSubscriber(context,observable, new BaseObserver<CouponListEntity>() {
            @Override
            protected void onHandleSuccess(CouponListEntity data) {
                view.reqUnUsedCouponListCallBack(data);
            }

            @Override
            protected void onHandleError(String errorMsg, int errorCode) {
                super.onHandleError(errorMsg, errorCode);
                view.onErrorCallBack(errorMsg, errorCode);
            }
        }, "reqUnUsedCouponList");
    }

    @Override
    public void reqOverdueUnUsedCouponList(Context context, Map<String, Object> params) {
        LogUtils.e(TAG, "reqOverdueUnUsedCouponList:params=" + params);
        // Same flow again for expired unused coupons; results go to
        // reqOverdueUnUsedCouponListCallBack and failures to the shared error callback.
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getOverDueUnusedCouponList(params);
        RetrofitFactory.getInstance().toSubscriber(context,observable, new BaseObserver<CouponListEntity>() {
            @Override
            protected void onHandleSuccess(CouponListEntity data) {
                view.reqOverdueUnUsedCouponListCallBack(data);
            }

            @Override
            protected void onHandleError(String errorMsg, int errorCode) {
                super.onHandleError(errorMsg, errorCode);
                view.onErrorCallBack(errorMsg, errorCode);
            }
        }, "reqOverdueUnUsedCouponList");
    }

}
