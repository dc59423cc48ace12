package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for the server requests and timers: the work runs on the io scheduler and the
 * results (HttpResultBean replies included, passed on whole with their code) arrive on the main
 * thread. Used as .compose(ResponseTransformer::transform) or .compose(ResponseTransformer.create(flag)).
 */
public class ResponseTransformer {

    public static <T> ObservableSource<T> transform(Observable<T> upstream) {
        return applySchedulers(upstream);
    }

    public static <T> ObservableSource<T> applySchedulers(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableSource<T> applyResult(Observable<T> upstream) {
        return applySchedulers(upstream);
    }

    /**
     * Same switch as transform; delayError true delivers an error only after the values that came
     * before it, false lets it cut ahead of them.
     */
    public static <T> ObservableTransformer<T, T> create(Boolean delayError) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), delayError);
    }
}
