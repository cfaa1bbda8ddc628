/*
 * One round trip: the presenter's getMessageStatus, given only a Context, requests the status that
 * the view then shows through showMessageStatus.
 */
package com.evberix.binbox.user.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.MessageStatusEntity;

public interface MessageCenterContract {

    interface view extends BaseView {
        void showMessageStatus(MessageStatusEntity data);
    }

    interface present extends BasePresenter {
        void getMessageStatus(Context context);
    }
}
