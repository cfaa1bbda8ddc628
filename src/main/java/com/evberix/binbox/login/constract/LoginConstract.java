/*
 * Pairs the login screen's view callbacks with the presenter requests that drive them: each
 * present method starts a request, and its outcome comes back through one of the view methods.
 */
package com.evberix.binbox.login.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.BindThirdPartyEntity;
import com.evberix.binbox.data.entity.UserEntity;

import java.util.Map;

public interface LoginConstract {

    /**
     * In LoginPresenter, both gotoLogin and thirdPartyLogin end in loginSuccess, and most errors
     * arrive through fail.
     */
    interface view extends BaseView {
        /**
         * 登录成功
         */
        void loginSuccess(UserEntity userEntity);

        void fail(String msg);

        void setAlipaySing(String sign);

        void sendVersionCodeSuccess(boolean b);

        void sendVersionCodeFail(String s);

        void bindingStatus(BindThirdPartyEntity bindThirdPartyEntity);
    }

    interface present extends BasePresenter {
        /**
         * 登录
         */
        void gotoLogin(Context context, Map<String,Object> map);

        /**
         * In LoginPresenter, a type of 1 selects getCaptcha and any other value selects
         * getForeignCaptcha.
         */
        void getVersionCode(Context context, Map<String, Object> paramMap,int type);

        void getBindingStatus(Context context, Map<String, Object> paramMap);

        void thirdPartyLogin(Context context, Map<String, Object> stringObjectMap);

        void getAlipaySing(Context context, Map<String, Object> stringStringMap);

        void getBlackMessage(Context context);
    }
}
