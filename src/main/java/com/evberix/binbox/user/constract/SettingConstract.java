/*
 * The presenter exposes a single logout request. Its view gets a LogoutEntity through
 * reqLogoutCallBack, or a message and integer id through onError.
 */
package com.evberix.binbox.user.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.LogoutEntity;

public interface SettingConstract {

    interface view extends BaseView {
        void reqLogoutCallBack(LogoutEntity data);

        void onError(String msg, int id);
    }

    interface present extends BasePresenter {
        /**
         * Function:请求登出接口
         *
         * @param context
         */
        void reqLogout(Context context);
    }
}
