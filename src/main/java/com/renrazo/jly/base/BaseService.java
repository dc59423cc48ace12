/*
 * Collects Rx subscriptions in a CompositeDisposable created on first use, and disposes all of
 * them in onDestroy after the framework teardown.
 */
package com.renrazo.jly.base;

import android.app.Service;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 基础服务类
 */
public abstract class BaseService extends Service {

    private CompositeDisposable disposables;

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

}
