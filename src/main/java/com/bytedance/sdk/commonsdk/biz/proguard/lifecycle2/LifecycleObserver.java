/*
 * Declares two callbacks: one that receives a subscription's RxJava Disposable, and one that
 * signals disposal.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lifecycle2;

import androidx.annotation.NonNull;

import io.reactivex.disposables.Disposable;

public interface LifecycleObserver {
    void onSubscribe(@NonNull Disposable disposable);
    void onDispose();
}
