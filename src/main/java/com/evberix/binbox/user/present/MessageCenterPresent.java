/*
 * Fetches the message status with an empty parameter map and answers the view through
 * showMessageStatus. It passes the parsed entity on success and null on any error, so the view
 * must treat null as no status.
 */
package com.evberix.binbox.user.present;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.data.entity.MessageStatusEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.user.constract.MessageCenterContract;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Passing the raw Observable to the generic toSubscriber raises unchecked warnings, which this
 * silences.
 */
@SuppressWarnings("unchecked")
public class MessageCenterPresent extends BasePresenterImpl<MessageCenterContract.view> implements MessageCenterContract.present {

    public MessageCenterPresent(MessageCenterContract.view view) {
        super(view);
    }

    @Override
    public void getMessageStatus(Context context) {
        HashMap<String, Object> map = new HashMap<>();
        Observable userEntityObservable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getMessageStatus(map);
        // Unlike the other requests, no tag string is passed to toSubscriber.
        RetrofitFactory.getInstance().toSubscriber(context, userEntityObservable, new BaseObserver<MessageStatusEntity>() {
            @Override
            protected void onHandleSuccess(MessageStatusEntity data) {
                view.showMessageStatus(data);
            }
            @Override
            protected void onHandleError(String errMsg, int code) {
                super.onHandleError(errMsg, code);
                view.showMessageStatus(null);
            }
        });
    }
}
