/*
 * Drives a leave-out order screen through two requests made from the shared RetrofitFactory. One
 * fetches the recover detail for display. The other asks for a pre-payment and, depending on the
 * returned recover status, either reports that status or hands the matching pre-pay data to the
 * view.
 */
package com.evberix.binbox.order.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.data.entity.PrePaymentEntity;
import com.evberix.binbox.data.entity.RecoverDetailEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.order.constract.LeaveOutOrderConstract;

import io.reactivex.Observable;

import java.util.Map;

/**
 *Order details Presenter层
 */

public class LeaveOutOrderPresenter extends BasePresenterImpl<LeaveOutOrderConstract.view> implements LeaveOutOrderConstract.present {
    public LeaveOutOrderPresenter(LeaveOutOrderConstract.view view) {
        super(view);
    }

    @Override
    public void getleaveOutOrderDetail(Context context, Map<String, Object> params) {
        Observable recoverDetail = RetrofitFactory.getInstance().getService(BingoBoxService.class)
                .getRecoverDetail(params);
        RetrofitFactory.getInstance().toSubscriber(context, recoverDetail, new BaseObserver<RecoverDetailEntity>() {
            @Override
            protected void onHandleSuccess(RecoverDetailEntity detailEntity) {
                view.refreshUi(detailEntity);
            }

            @Override
            protected void onHandleError(String msg, int code) {
                // The base error handling runs first; the view gets only the message, not the
                // code.
                super.onHandleError(msg, code);
                view.getRecoverDetailFail(msg);
            }
        },"getLeaveOutOrderDetail");
    }

    @Override
    public void getRecoverPrePayment(String payType, Context context, Map<String, Object> params) {
        Observable prePaymentEntityObservable = RetrofitFactory.getInstance().getService(BingoBoxService.class)
                .getRecoverPrePayment(params);
        RetrofitFactory.getInstance().toSubscriber(context, prePaymentEntityObservable, new BaseObserver<PrePaymentEntity>() {
            @Override
            protected void onHandleSuccess(PrePaymentEntity detailEntity) {
                // Status 1 or 2 goes to notPaystatus and no payment starts. Status 0 goes on to
                // the payment hand-off. Any other value reaches no view callback. For example, a
                // reply with status 2 calls notPaystatus(2).
                if (detailEntity.getRecoverStatus()==1){
                    view.notPaystatus(detailEntity.getRecoverStatus());
                }else if (detailEntity.getRecoverStatus()==2){
                    view.notPaystatus(detailEntity.getRecoverStatus());
                }else if (detailEntity.getRecoverStatus()==0){
                    gotoPayType(payType, detailEntity);
                }

            }

            @Override
            protected void onHandleError(String msg, int code) {
                super.onHandleError(msg, code);
                // Code 26001 is reported through getWxPayFail and every other code through
                // payFail, whatever payType was requested.
                if (26001 == code) {
                    view.getWxPayFail(msg);
                } else {
                    view.payFail(msg);
                }
            }
        },"getRecoverPrePayment");
    }

    /**
     * Maps the payType code to one view hand-off: "1" sends the WeChat pre-pay info, "2" the
     * Alipay string, "7" the iPay88 entity and "101" the Boost entity. Any other code does
     * nothing. payType must not be null, since a string switch on null throws
     * NullPointerException.
     */
    private void gotoPayType(String payType,PrePaymentEntity prePaymentEntity){
        switch (payType) {
            case "1":
                view.gotoWxPay(prePaymentEntity.getWeChatPrePayInfo());
                break;
            case "2":
                view.gotoAlipay(prePaymentEntity.getAliPayPrePayInfo());
                break;
            case "7":
                view.gotoIpay88(prePaymentEntity.getIpay88Info());
                break;
            case "101":
                view.gotoBoost(prePaymentEntity.getMalaBoostPayInfoVO());
                break;
            default:
                break;
        }
    }


}
