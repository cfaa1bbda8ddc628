/*
 * Asks the server to log out through CustomerBingoBoxService and reports the outcome to the bound
 * view. The parsed LogoutEntity goes to reqLogoutCallBack, and an error's message and code go to
 * onError.
 */
package com.evberix.binbox.user.present;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.data.entity.LogoutEntity;
import com.evberix.binbox.data.http.CustomerBingoBoxService;
import com.evberix.binbox.user.constract.SettingConstract;

import io.reactivex.Observable;

public class SettingPresenter extends BasePresenterImpl<SettingConstract.view> implements SettingConstract.present {
    private String TAG = "SettingPresenter";

    public SettingPresenter(SettingConstract.view view) {
        super(view);
    }

    @Override
    public void reqLogout(Context context) {
        // The logout request is built with no arguments from this presenter.
        Observable observable = RetrofitFactory.getInstance().getService(CustomerBingoBoxService.class).reqLogOut();
        RetrofitFactory.getInstance().toSubscriber(context, observable, new BaseObserver<LogoutEntity>() {
            @Override
            protected void onHandleSuccess(LogoutEntity data) {
                view.reqLogoutCallBack(data);
            }
            @Override
            protected void onHandleError(String errMsg, int code) {
                super.onHandleError(errMsg, code);
                // Both message and code reach the view, unlike presenters that pass only the
                // message.
                view.onError(errMsg, code);
            }
        },"reqLogout");
    }
}
