/*
 * Sends a scanned code to the server to learn its type, then routes it from inside the success
 * callback. Door-type codes trigger a door-open request, payment codes trigger a payment request,
 * and any other type opens the store web page. Each request sends a one-entry parameter map
 * through the shared Retrofit factory and subscribes a typed observer. Door-open and payment
 * outcomes go back to the view as 200 on success, or as the server's error code and message.
 */
package com.google.zxing.present;

import android.content.Context;
import android.content.Intent;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.R;
import com.evberix.binbox.constant.WebAppUrlConstants;
import com.evberix.binbox.data.entity.BoxDoorEntity;
import com.evberix.binbox.data.entity.QRTypeEntity;
import com.evberix.binbox.data.entity.ScanPayEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.web.WebPageActivity;
import com.google.zxing.contract.ScanPageContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ScanPagePresent extends BasePresenterImpl<ScanPageContract.view> implements ScanPageContract.present {
    public ScanPagePresent(ScanPageContract.view view) {
        super(view);
    }

    /**
     * 扫码获取二维码类型
     */
    @Override
    public void getCodeType(final Context context, final String qrCode) {
        // The raw scanned text is sent under the key qrCode, and the server's reply decides which
        // follow-up request runs.
        Map<String, Object> params = new HashMap<>();
        params.put("qrCode", qrCode);
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).queryQRCode(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<QRTypeEntity>() {
            @Override
            protected void onHandleSuccess(QRTypeEntity qrTypeEntity) {
                // A successful call with an empty body is reported as a scan failure, with code -1
                // and the localized scanFailed text.
                if (qrTypeEntity == null) {
                    view.scanCodeResult(-1, context.getResources().getString(R.string.scanFailed));
                } else {
                    // Types 1 and 2 share one branch and resend the original scanned text as the
                    // door URL. Type 3 instead pays with the param field returned by the server,
                    // so for type 3 the payment request carries that param as codeInfo, not the
                    // scanned text.
                    switch (qrTypeEntity.getType()) {
                        case 1:
                        case 2:
                            //二维码打开柜门
                            scanBoxDoor(context, qrCode);
                            break;
                        case 3:
                            //扫码支付
                            scanPay(context,qrTypeEntity.getParam());
                            break;
                        // Any other type, including 0 or an unrecognised value, opens the store
                        // home page in the web activity with Url and Title extras and sends no
                        // callback to the view.
                        default:
                            //跳转h5actvity=>bingo商店首页
                            Intent intent = new Intent(context, WebPageActivity.class);
                            intent.putExtra("Url", WebAppUrlConstants.BINGO_URL);
                            intent.putExtra("Title", context.getString(R.string.bingo_box));
                            context.startActivity(intent);
                            break;
                    }
                }
            }

            @Override
            protected void onHandleError(String ret, int code) {
                // The base error handling runs first, then the view receives the server's message
                // and code through the same callback used for the empty-body failure.
                super.onHandleError(ret, code);
                view.scanCodeResult(code, ret);
            }
        });
    }

    /**
     * 扫码一键开门
     */
    @Override
    public void scanBoxDoor(final Context context, String weChatUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("weChatURL", weChatUrl);
        Observable observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).scanOpenDoor(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<BoxDoorEntity>() {
            @Override
            protected void onHandleSuccess(BoxDoorEntity boxDoorEntity) {
                // The returned entity is not inspected, so every successful response counts as
                // opened and is reported as 200 with an empty message.
                view.scanOpenDoorResult(200, "");
            }

            @Override
            protected void onHandleError(String ret, int code) {
                super.onHandleError(ret, code);
                view.scanOpenDoorResult(code, ret);
            }
        },"scanOpenDoor");
    }

    /**
     *
     * 扫码支付
     */
    @Override
    public void scanPay(final Context context, String codeInfo) {
        Map<String ,Object> params=new HashMap<>();
        params.put("codeInfo",codeInfo);
        Observable observable=RetrofitFactory.getInstance().getService(BingoBoxService.class).scanPay(params);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<ScanPayEntity>() {
            @Override
            protected void onHandleSuccess(ScanPayEntity scanPayEntity) {
                // An empty body maps to code -1 with no entity, which lets the view tell it apart
                // from 200; server errors also arrive with a null entity but carry their own code.
                if (scanPayEntity != null) {
                    view.scanPayResult(scanPayEntity,200);
                }else{
                    view.scanPayResult(null,-1);
                }
            }
            @Override
            protected void onHandleError(String ret, int code) {
                super.onHandleError(ret, code);
                view.scanPayResult(null,code);
            }
        },"scanPay");
    }
}
