// Part of the stand-in for rxlife (com.rxjava.rxlife): the scope of one subscription tied to a
// LifecycleOwner; it disposes the subscription when the owner is destroyed. Subscribed from any
// thread, it adds and removes its observer on the main thread, as androidx Lifecycle requires.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle2.LifecycleObserver;

import io.reactivex.disposables.Disposable;

final class LifecycleScope implements LifecycleObserver, LifecycleEventObserver {

    private final Lifecycle lifecycle;
    private Disposable disposable;

    LifecycleScope(LifecycleOwner owner) {
        this.lifecycle = owner.getLifecycle();
    }

    @Override
    public void onSubscribe(@NonNull Disposable disposable) {
        this.disposable = disposable;
        onMain(() -> lifecycle.addObserver(this));
    }

    @Override
    public void onDispose() {
        onMain(() -> lifecycle.removeObserver(this));
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycle.removeObserver(this);
            disposable.dispose();
        }
    }
}
