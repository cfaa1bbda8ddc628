/*
 * Defines both sides of the scan screen: the view receives result callbacks carrying a status code
 * and a message or payment data, and the presenter starts the code-type, door-open and payment
 * requests.
 */
package com.google.zxing.contract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.ScanPayEntity;

public interface ScanPageContract {
    interface view extends BaseView {
        //扫码开柜门返回结果
        void scanOpenDoorResult(int code,String msg);

        //扫码获取二维码类型
        void scanCodeResult(int code,String msg);

        //扫码支付返回参数
        void scanPayResult(ScanPayEntity scanPayEntity,int code);
    }

    interface present extends BasePresenter {
        //扫码开柜门
        void scanBoxDoor(Context context, String weChatUrl);

        //获取二维码类型
        void getCodeType(Context context, String qrCode);

        //扫码支付
        void scanPay(Context context, String codeInfo);
    }
}
