package com.quaviro.mvvmbase.base;

import io.reactivex.disposables.Disposable;

/**
 * Contract for presenters held by the base views. BaseActivity calls detach in onDestroy and
 * BaseFragment in onDestroyView.
 */
public interface BasePresenter {
    void start();

    void detach();

    void addDisposable(Disposable disposable);

    void unDisposable();
}
