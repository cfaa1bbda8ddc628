/*
 * Handles an order awaiting payment with three independent requests built from the shared
 * RetrofitFactory: loading the order detail, requesting a pre-payment and cancelling the order.
 * Each request passes the caller's parameter map straight to the service and answers through the
 * inherited view. Unlike LeaveOutOrderPresenter, a successful pre-payment goes to the payment
 * hand-off without checking any status.
 */
package com.evberix.binbox.order.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.data.entity.OrderInfoDetailEntity;
import com.evberix.binbox.data.entity.PrePaymentEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.order.constract.ObligationOrderConstract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 账单详情Presenter层
 */

public class ObligationOrderPresenter extends BasePresenterImpl<ObligationOrderConstract.view> implements ObligationOrderConstract.present {
    public ObligationOrderPresenter(ObligationOrderConstract.view view) {
        super(view);
    }

    @Override
    public void getOrderDetail(Context context, Map<String, Object> params) {
        Observable orderDetail = RetrofitFactory.getInstance().getService(BingoBoxService.class)
                .getOrderDetail(params);
        RetrofitFactory.getInstance().toSubscriber(context, orderDetail, new BaseObserver<OrderInfoDetailEntity>() {
            @Override
            protected void onHandleSuccess(OrderInfoDetailEntity detailEntity) {
                view.refreshUi(detailEntity);
            }

            @Override
            protected void onHandleError(String msg, int code) {
                super.onHandleError(msg, code);
                // The base handling runs first, then the view gets only the message.
                view.getOrderDetailFail(msg);
            }
        },"getOrderDetail");
    }

    @Override
    public void getPrePay(String payType, Context context, Map<String, Object> params) {
        Observable prePaymentOrderNotConform = RetrofitFactory.getInstance().getService(BingoBoxService.class)
                .getPRePaymentOrderNotConform(params);
        RetrofitFactory.getInstance().toSubscriber(context, prePaymentOrderNotConform, new BaseObserver<PrePaymentEntity>() {
            @Override
            protected void onHandleSuccess(PrePaymentEntity detailEntity) {
                // Every successful reply goes to gotoPayType, so the requested payType alone
                // decides which hand-off happens.
                gotoPayType(payType, detailEntity);
            }

            @Override
            protected void onHandleError(String msg, int code) {
                super.onHandleError(msg, code);
                // Code 26001 goes to getWxPayFail and all other codes to payFail, regardless of
                // payType.
                if (26001 == code) {
                    view.getWxPayFail(msg);
                } else {
                    view.payFail(msg);
                }
            }
        },"getConfirmOrderPrePay");
    }

    @Override
    public void cancelOrder(Context context, Map<String, Object> params) {
        Observable objectObservable = RetrofitFactory.getInstance().getService(BingoBoxService.class).cancelOrderPay(params);
        // The reply body is typed as Object and ignored; a successful reply only triggers
        // cancelSuccess.
        RetrofitFactory.getInstance().toSubscriber(context, objectObservable, new BaseObserver<Object>() {
            @Override
            protected void onHandleSuccess(Object result) {
                view.cancelSuccess();
            }

            @Override
            protected void onHandleError(String msg, int code) {
                super.onHandleError(msg, code);
                // Cancel failures report only the message, after the base handling.
                view.cancelFail(msg);
            }
        },"cancelOrder");
    }

    /**
     * Picks the view hand-off from payType: "1" gives the WeChat pre-pay info, "2" the Alipay
     * string, "7" the iPay88 entity and "101" the Boost entity. Other codes do nothing. A null
     * payType would throw NullPointerException in the string switch, so callers must pass a code.
     */
    private void gotoPayType(String payType, PrePaymentEntity prePaymentEntity) {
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
