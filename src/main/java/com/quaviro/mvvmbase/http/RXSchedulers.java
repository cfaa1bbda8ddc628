/*
 * Builds an Observable transformer that subscribes and unsubscribes on the io scheduler and
 * delivers results on the Android main thread. It then applies the caller's lifecycle transformer,
 * so the stream ends together with the page.
 */
package com.quaviro.mvvmbase.http;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求在 io 线程执行，结果回到主线程，并绑定页面生命周期
 */
public class RXSchedulers {
    private Context context;

    public RXSchedulers(Context context) {
        this.context = context;
    }

    public <T> ObservableTransformer<T, T> io_main_compose(final LifecycleTransformer<T> lifecycle) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(lifecycle);
            }
        };
    }
}
