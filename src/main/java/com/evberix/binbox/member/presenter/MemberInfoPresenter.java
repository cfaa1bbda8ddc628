/*
 * Fetches member grade data through the shared Retrofit service and hands each result back to the
 * view. Both requests follow the same path: build an Observable from BingoBoxService, then pass it
 * to RetrofitFactory.toSubscriber together with the context and a name string, and a BaseObserver
 * routes the outcome. Success goes to a callback specific to that request. Any failure first runs
 * the base observer's error handling and then reaches the shared onErrorCallBack with the message
 * and code.
 */
package com.evberix.binbox.member.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.evberix.binbox.data.entity.GradeBaseInfoEntity;
import com.evberix.binbox.data.entity.GradeListItemEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.member.contract.MemberInfoContract;

import io.reactivex.Observable;

import java.util.Map;

public class MemberInfoPresenter extends BasePresenterImpl<MemberInfoContract.view> implements MemberInfoContract.presenter{

    /**
     * Log tag used only by reqMemberInfo; reqGrowHistory logs without it.
     */
    private String TAG ="MemberInfoPresenter";

    public MemberInfoPresenter(MemberInfoContract.view view) {
        super(view);
    }



    @Override
    public void reqMemberInfo(Context context) {
        LogUtils.e(TAG,"reqMemberInfo====");
        Observable observable= RetrofitFactory.getInstance().getService(BingoBoxService.class).getMemberInfo();
        RetrofitFactory.getInstance().toSubscriber(context,observable,new BaseObserver<GradeBaseInfoEntity>() {
            @Override
            protected void onHandleSuccess(GradeBaseInfoEntity bean) {
                view.reqMemberInfoCallBack(bean);
            }

            @Override
            protected void onHandleError(String msg, int code) {
                // Base handling runs first, then the view receives the same message and code.
                super.onHandleError(msg, code);
                view.onErrorCallBack(msg,code);
            }
        },"reqMemberInfo");
    }

    @Override
    public void reqGrowHistory(Context context, Map<String, Object> params) {

        // The whole parameter map is logged and then passed unchanged as the request parameters.
        LogUtils.e("reqGrowHistory:params"+params);
        Observable observable=RetrofitFactory.getInstance().getService(BingoBoxService.class).getGrowHistory(params);
        RetrofitFactory.getInstance().toSubscriber(context,observable,new BaseObserver<GradeListItemEntity>() {
            @Override
            protected void onHandleSuccess(GradeListItemEntity gradeListItemEntity) {
                view.reqGrowHistoryCallBack(gradeListItemEntity);
            }

            @Override
            protected void onHandleError(String msg, int code) {
                super.onHandleError(msg, code);
                view.onErrorCallBack(msg,code);

            }
        },"reqGrowHistory");
    }
}
