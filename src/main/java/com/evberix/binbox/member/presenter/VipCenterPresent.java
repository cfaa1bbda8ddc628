/*
 * Loads paid-member info and requests a prepayment order for the VIP center view, each through one
 * BingoBoxService call subscribed via RetrofitFactory.toSubscriber. getVipInfo sends an empty
 * parameter map and gives showVipInfo either the returned PaidMemberEntity or null on failure.
 * prepayVipOrder forwards the caller's map and hands the PrePaymentEntity to showVipPrepayOrder.
 */
package com.evberix.binbox.member.presenter;

import android.content.Context;
import android.widget.Toast;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.data.entity.PaidMemberEntity;
import com.evberix.binbox.data.entity.PrePaymentEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.member.contract.VipCenterContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class VipCenterPresent extends BasePresenterImpl<VipCenterContract.view> implements VipCenterContract.presenter {


    public VipCenterPresent(VipCenterContract.view view) {
        super(view);
    }

    /**
     * The context is final because the error callback uses it to show the toast.
     */
    @Override
    public void getVipInfo(final Context context) {
        // The request is sent with an empty map, so the endpoint gets no parameters from this
        // call.
        Map<String, Object> params = new HashMap<>();
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getVipInfo(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<PaidMemberEntity>() {
            @Override
            protected void onHandleSuccess(PaidMemberEntity paidMemberEntity) {
                view.showVipInfo(paidMemberEntity);
            }

            @Override
            protected void onHandleError(String msg, int code) {
                super.onHandleError(msg, code);
                // On failure the server message is toasted and the view gets null, so showVipInfo
                // has to treat a missing entity as the error case.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                view.showVipInfo(null);
            }

        }, "getVipInfo");


    }

    @Override
    public void prepayVipOrder(final Context context, Map<String, Object> params) {
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).prepayVipOrder(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<PrePaymentEntity>() {
            @Override
            protected void onHandleSuccess(PrePaymentEntity prePaymentEntity) {
                view.showVipPrepayOrder(prePaymentEntity);
            }

            @Override
            protected void onHandleError(String msg, int code) {
                super.onHandleError(msg, code);
                view.showVipInfo(null);
            }
        }, "prepayVipOrder");

    }
}
