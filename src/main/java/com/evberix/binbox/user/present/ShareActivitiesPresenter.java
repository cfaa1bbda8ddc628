/*
 * Fetches share content for the caller's parameters and hands it to the view's getShareContent.
 */
package com.evberix.binbox.user.present;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.data.entity.ShareActivitiesContensEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.user.constract.ShareActivityContract;

import io.reactivex.Observable;

import java.util.Map;

public class ShareActivitiesPresenter extends BasePresenterImpl<ShareActivityContract.view> implements ShareActivityContract.present {

    public ShareActivitiesPresenter(ShareActivityContract.view view) {
        super(view);
    }

    @Override
    public void getShare(Context context, Map<String, Object> map) {
        // The parameter map is forwarded to shareActivitysContents as given.
        Observable listEntityObservable = RetrofitFactory.getInstance().getService(BingoBoxService.class).shareActivitysContents(map);
        RetrofitFactory.getInstance().toSubscriber(context, listEntityObservable, new BaseObserver<ShareActivitiesContensEntity>() {
            @Override
            protected void onHandleSuccess(ShareActivitiesContensEntity data) {
                // A null reply is ignored, so the view gets no callback at all in that case.
                if (data != null) {
                    ShareActivitiesPresenter.this.view.getShareContent(data);
                }
            }
            @Override
            protected void onHandleError(String errMsg, int code) {
                // Errors stop after the base observer's handling; the view is never told the
                // request failed, so anything waiting on getShareContent receives nothing.
                super.onHandleError(errMsg, code);

            }
        },"getShareActivitysContents");
    }
}
