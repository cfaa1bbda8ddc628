/*
 * The presenter loads a message list from a parameter map and can clear messages. The view
 * receives the list entity, but gets only a result code and message after a clear.
 */
package com.evberix.binbox.user.constract;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenter;
import com.quaviro.mvvmbase.base.BaseView;
import com.evberix.binbox.data.entity.MessageListEntity;

import java.util.Map;

/**
 * Function: 消息列表
 */
public interface MessageListContract {
    interface view extends BaseView{
        void showMessageList(MessageListEntity entity);

        void showClearResult(int code, String message);
    }

    interface present extends BasePresenter{

        void getMessageList(Context context, Map<String, Object> params);

        void clearMessage(Context context);
    }
}
