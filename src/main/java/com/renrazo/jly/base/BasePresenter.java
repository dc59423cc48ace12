/*
 * Holds the view between attachView and detachView, and collects Rx subscriptions in a
 * CompositeDisposable created on first use. detachView disposes them and drops both references, so
 * a later addDisposable starts a fresh set.
 */
package com.renrazo.jly.base;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.BaseScope;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基础P层
 */
public class BasePresenter<T> extends BaseScope {

    public T view;
    protected CompositeDisposable disposables;

    public BasePresenter(LifecycleOwner owner) {
        super(owner);
    }

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

}
