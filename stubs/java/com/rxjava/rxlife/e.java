// Stands in for rxlife's ObservableLife (com.rxjava.rxlife; the code names it e): subscribes to
// the upstream and hands the subscription to its scope, which disposes it at the end of the
// owner's lifecycle.
package com.rxjava.rxlife;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle2.LifecycleObserver;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * Each subscribe variant builds a LambdaObserver and passes it to e(Observer), which hands the
 * upstream Disposable to the scope before the observer and calls the scope's onDispose on error or
 * completion.
 */
public class e<T> {

    private final Observable<T> upstream;
    private final LifecycleObserver scope;

    e(Observable<T> upstream, LifecycleObserver scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public final Disposable subscribe(Consumer<? super T> onNext) {
        return a(onNext);
    }

    public final Disposable a(Consumer<? super T> onNext) {
        return c(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public final Disposable b(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return c(onNext, onError, Functions.EMPTY_ACTION);
    }

    public final Disposable c(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        LambdaObserver<T> observer = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
        e(observer);
        return observer;
    }

    public final void e(Observer<? super T> observer) {
        upstream.subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                scope.onSubscribe(d);
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                observer.onNext(t);
            }

            @Override
            public void onError(Throwable t) {
                scope.onDispose();
                observer.onError(t);
            }

            @Override
            public void onComplete() {
                scope.onDispose();
                observer.onComplete();
            }
        });
    }
}
