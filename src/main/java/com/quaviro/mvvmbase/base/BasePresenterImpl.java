/*
 * A base presenter that keeps the view passed to its constructor and collects RxJava subscriptions
 * in one CompositeDisposable, which detach disposes in a single call.
 */
package com.quaviro.mvvmbase.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * presenter 基类，持有 view，detach 时释放 view 和订阅
 */
public class BasePresenterImpl<V extends BaseView> implements BasePresenter {
    protected V view;
    private CompositeDisposable compositeDisposable;

    public BasePresenterImpl(V view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void detach() {
        unDisposable();
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable would dispose anything added to it at once, so a new one
        // is created after unDisposable. Subscriptions added later are then kept again.
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    @Override
    public void unDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }
}
