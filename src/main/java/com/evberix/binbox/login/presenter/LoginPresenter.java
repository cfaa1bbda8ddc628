/*
 * Carries out the login screen's network requests and reports each outcome to the view. Every
 * method builds an RxJava Observable from a Retrofit service obtained through RetrofitFactory. It
 * then hands that Observable to toSubscriber along with the context, a BaseObserver and a string
 * tag. The observer's onHandleSuccess and onHandleError overrides forward the response body or the
 * error message to the matching view callback. Caller-supplied parameter maps go to the service
 * unchanged. getMayVip differs: it reports nothing to the view and instead writes a VIP flag
 * through SPUtils.
 */
package com.evberix.binbox.login.presenter;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.quaviro.mvvmbase.http.bean.BaseEntity;
import com.quaviro.mvvmbase.utils.LogUtils;
import com.quaviro.mvvmbase.utils.SPUtils;
import com.evberix.binbox.constant.Constants;
import com.evberix.binbox.data.entity.BindThirdPartyEntity;
import com.evberix.binbox.data.entity.MalaysiavipEntity;
import com.evberix.binbox.data.entity.UserEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.data.http.CustomerBingoBoxService;
import com.evberix.binbox.login.constract.LoginConstract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenterImpl<LoginConstract.view> implements LoginConstract.present {

    /**
     * Callbacks below report through the view field inherited from BasePresenterImpl.
     */
    public LoginPresenter(LoginConstract.view view) {
        super(view);
    }

    @Override
    public void gotoLogin(Context context, Map<String, Object> paramMap) {
        // No keys are added or checked here, so the caller must fill paramMap with whatever the
        // service's gotoLogin expects.
        Observable<BaseEntity<UserEntity>> observable = RetrofitFactory.getInstance().getService(CustomerBingoBoxService.class).
                gotoLogin(paramMap);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<UserEntity>() {
            @Override
            protected void onHandleSuccess(UserEntity userEntity) {
                view.loginSuccess(userEntity);

            }

            @Override
            protected void onHandleError(String msg, int errorCode) {
                // The superclass handler runs before the view is told, so this override does not
                // skip its handling.
                super.onHandleError(msg, errorCode);
                view.fail(msg);
            }
        }, "gotoLogin");
    }

    @Override
    public void getBlackMessage(Context context) {

    }

    @Override
    public void getVersionCode(Context context, Map<String, Object> paramMap, int type) {
        Observable<BaseEntity<Boolean>> observable;
        // Only type 1 selects getCaptcha; any other value, for example 0 or 2, selects
        // getForeignCaptcha.
        if (type == 1) {
            observable = RetrofitFactory.getInstance().getService(CustomerBingoBoxService.class).
                    getCaptcha(paramMap);
        } else {
            observable = RetrofitFactory.getInstance().getService(CustomerBingoBoxService.class).
                    getForeignCaptcha(paramMap);
        }

        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<Boolean>() {
            @Override
            protected void onHandleSuccess(Boolean aBoolean) {
                // Logs the name of the thread the success callback runs on, before the result
                // reaches the view.
                LogUtils.e("threadName: " + Thread.currentThread().getName());
                // The Boolean body is passed through unchanged, so the view decides what a false
                // result means.
                view.sendVersionCodeSuccess(aBoolean);
            }

            @Override
            protected void onHandleError(String msg, int errorCode) {
                super.onHandleError(msg, errorCode);
                LogUtils.e("threadName: " + Thread.currentThread().getName() + "msg: " + msg);
                // Code-request failures use their own view callback instead of the shared fail.
                view.sendVersionCodeFail(msg);
            }
        }, "getCapture");
    }

    @Override
    public void getBindingStatus(Context context, Map<String, Object> paramMap) {
        Observable<BaseEntity<BindThirdPartyEntity>> observable = RetrofitFactory.getInstance().getService(CustomerBingoBoxService.class).
                bindingStatus(paramMap);

        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<BindThirdPartyEntity>() {
            @Override
            protected void onHandleSuccess(BindThirdPartyEntity bindThirdPartyEntity) {
                // The result goes to bindingStatus, while errors share fail with the login calls.
                view.bindingStatus(bindThirdPartyEntity);
            }

            @Override
            protected void onHandleError(String msg, int errorCode) {
                super.onHandleError(msg, errorCode);
                view.fail(msg);
            }
        }, "bindingStatus");
    }

    @Override
    public void thirdPartyLogin(Context context, Map<String, Object> paramMap) {
        Observable<BaseEntity<UserEntity>> observable = RetrofitFactory.getInstance().getService(CustomerBingoBoxService.class).
                thirdPartyLogin(paramMap);

        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<UserEntity>() {
            @Override
            protected void onHandleSuccess(UserEntity userEntity) {
                // Reuses loginSuccess, so the view gets the same callback for this login and for
                // gotoLogin.
                view.loginSuccess(userEntity);
            }

            @Override
            protected void onHandleError(String msg, int errorCode) {
                super.onHandleError(msg, errorCode);
                view.fail(msg);
            }
        }, "thirdPartyLogin");
    }

    @Override
    public void getAlipaySing(Context context, Map<String, Object> paramMap) {
        // Unlike the other requests, this one uses BingoBoxService rather than
        // CustomerBingoBoxService.
        Observable<BaseEntity<String>> observable = RetrofitFactory.getInstance().getService(BingoBoxService.class).
                getAlipaySingStr(paramMap);

        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<String>() {
            @Override
            protected void onHandleSuccess(String s) {
                view.setAlipaySing(s);
            }

            @Override
            protected void onHandleError(String msg, int errorCode) {
                super.onHandleError(msg, errorCode);
                view.fail(msg);
            }
        }, "alipaySing");
    }

    /**
     * Not declared in LoginConstract.present, so callers need a LoginPresenter reference rather
     * than the interface type.
     */
    public  void  getMayVip(Context context,String token){
        Map<String, Object> paramMap= new HashMap<>();
        // The token is the only parameter sent.
        paramMap.put("token",token);
        Observable<BaseEntity<MalaysiavipEntity>> observable=RetrofitFactory.getInstance().getService(CustomerBingoBoxService.class).
                getMalaysiaVip(paramMap);
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<MalaysiavipEntity>() {
            @Override
            protected void onHandleSuccess(MalaysiavipEntity malaysiavipEntity) {
                // A null body counts as not VIP, so the stored flag becomes false rather than
                // keeping its previous value.
                if(malaysiavipEntity !=null){
                    SPUtils.saveBoolean(Constants.SP_IS_VIP,malaysiavipEntity.isVip());
                }
                else{
                    SPUtils.saveBoolean(Constants.SP_IS_VIP,false);
                }
            }
            @Override
            protected void onHandleError(String msg, int errorCode) {
                super.onHandleError(msg, errorCode);
                // Failures also store false, so after a failed check the flag reads false,
                // replacing any earlier true.
                SPUtils.saveBoolean(Constants.SP_IS_VIP,false);
            }

        }, "getMayVip");
    }
}
