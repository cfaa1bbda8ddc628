/*
 * The presenter's getShare takes a Context and a parameter map. The result reaches the view as a
 * ShareActivitiesContensEntity through getShareContent. No failure callback is declared here.
 */
package com.evberix.binbox.user.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.ShareActivitiesContensEntity;

import java.util.Map;

/**
 * 描述：分享有礼 contract层
 */

public interface ShareActivityContract {
    interface view extends BaseView {
        void getShareContent(ShareActivitiesContensEntity data);
    }

    interface present extends BasePresenter {
        /**
         * Function: 获取分享信息
         */
        void getShare(Context context, Map<String, Object> params);
    }
}
