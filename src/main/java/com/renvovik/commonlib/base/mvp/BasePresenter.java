/*
 * Holds a presenter's view, model and disposable container, all three set together by init.
 * disposables stays null until init runs, and init does not set activity.
 */
package com.renvovik.commonlib.base.mvp;

import android.app.Activity;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter 基类,持有 view、model 与订阅容器
 */
public abstract class BasePresenter<T, E> {
    public T viewCache;
    public E model;
    public Activity activity;
    public CompositeDisposable disposables = null;

    public void init(T viewCache, E model, CompositeDisposable disposable) {
        this.viewCache = viewCache;
        this.model = model;
        this.disposables = disposable;
    }

}
