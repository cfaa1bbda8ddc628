/*
 * Requests one page of coin information through BingoBoxService using the caller's parameter map,
 * then reports back to the bound view. The parsed BingoCoinEntity goes to refreshUI, while an
 * error's message and code go to fail after the base observer's own error handling.
 */
package com.evberix.binbox.user.present;

import android.content.Context;

import com.quaviro.mvvmbase.base.BasePresenterImpl;
import com.quaviro.mvvmbase.http.BaseObserver;
import com.quaviro.mvvmbase.http.RetrofitFactory;
import com.evberix.binbox.data.entity.BingoCoinEntity;
import com.evberix.binbox.data.http.BingoBoxService;
import com.evberix.binbox.user.constract.BingoCoinConstract;

import io.reactivex.Observable;

import java.util.Map;

public class BingoCoinPresenter extends BasePresenterImpl<BingoCoinConstract.view> implements BingoCoinConstract.present {

    public BingoCoinPresenter(BingoCoinConstract.view view) {
        super(view);
    }

    @Override
    public void getBingoCoinList(Context context, Map<String, Object> params, int page) {
        Observable listEntityObservable = RetrofitFactory.getInstance().getService(BingoBoxService.class).getBingoCoinInfo(params);
        // The tag joins the method name with the page number, so page 2 is tagged
        // getBingoCoinList2 and each page's request carries its own tag.
        RetrofitFactory.getInstance().toSubscriber(context, listEntityObservable, new BaseObserver<BingoCoinEntity>() {
            @Override
            protected void onHandleSuccess(BingoCoinEntity data) {
                BingoCoinPresenter.this.view.refreshUI(data);
            }

            @Override
            protected void onHandleError(String errMsg, int code) {
                super.onHandleError(errMsg, code);
                BingoCoinPresenter.this.view.fail(errMsg, code);
            }
        }, "getBingoCoinList" + page);
    }
}
