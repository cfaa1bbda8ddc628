/*
 * Loads the message list from caller-supplied parameters and clears messages, reporting both to
 * the bound view. A failed list load reports null to showMessageList, so the view must handle a
 * null list.
 */
package com.evberix.binbox.user.present;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.data.entity.MessageListEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.user.constract.MessageListContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MessageListPresent extends BasePresenterImpl<MessageListContract.view> implements MessageListContract.present {

    public MessageListPresent(MessageListContract.view view) {
        super(view);
    }

    @Override
    public void getMessageList(Context context,Map<String, Object> map) {
        Observable listEntityObservable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getMessageList(map);
        RetrofitFactory.getInstance().toSubscriber(context, listEntityObservable, new BaseObserver<MessageListEntity>() {
            @Override
            protected void onHandleSuccess(MessageListEntity data) {
                view.showMessageList(data);
            }
            @Override
            protected void onHandleError(String errMsg, int code) {
                super.onHandleError(errMsg, code);
                view.showMessageList(null);
            }
        },"getMessageList");
    }

    @Override
    public void clearMessage(Context context) {
        // Clearing sends an empty map; no message ids are chosen here.
        HashMap<String, Object> map = new HashMap<>();
        Observable data = RetrofitFactory.getInstance().getService(BingoBoxService.class).clearMessage(map);
        RetrofitFactory.getInstance().toSubscriber(context, data, new BaseObserver<String>() {
            @Override
            protected void onHandleSuccess(String str) {
                // Success is reported with a fixed 200 next to the server's string, so the view
                // can judge the clear result by code.
                view.showClearResult(200, str);
            }
            @Override
            protected void onHandleError(String errMsg, int code) {
                super.onHandleError(errMsg, code);
                // On failure the observer's code and message pass through unchanged, in the same
                // shape as the success call.
                view.showClearResult(code, errMsg);
            }
        },"clearMessage");
    }
}
