// Stands in for rxlife's RxLife (com.rxjava.rxlife; the code names it g): converters for
// Observable.as(..) that tie a subscription to a LifecycleOwner or to a scope.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle2.LifecycleConverter;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle2.LifecycleObserver;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.parallel.ParallelFlowable;

public final class g {

    private g() {
    }

    /** RxLife.as(owner): disposed when the owner is destroyed. */
    public static <T> LifecycleConverter<T> a(LifecycleOwner owner) {
        return c(new LifecycleScope(owner));
    }

    /** RxLife.as(scope): the scope receives the subscription. */
    public static <T> LifecycleConverter<T> c(LifecycleObserver scope) {
        return new LifecycleConverter<T>() {
            @Override
            public e<T> apply(Observable<T> upstream) {
                return new e<>(upstream, scope);
            }

            // Only Observable is converted in this app.
            @Override
            public FlowableLife<T> apply(Flowable<T> upstream) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ParallelFlowableLife<T> apply(ParallelFlowable<T> upstream) {
                throw new UnsupportedOperationException();
            }

            @Override
            public MaybeLife<T> apply(Maybe<T> upstream) {
                throw new UnsupportedOperationException();
            }

            @Override
            public SingleLife<T> apply(Single<T> upstream) {
                throw new UnsupportedOperationException();
            }

            @Override
            public CompletableLife apply(Completable upstream) {
                throw new UnsupportedOperationException();
            }
        };
    }
}
