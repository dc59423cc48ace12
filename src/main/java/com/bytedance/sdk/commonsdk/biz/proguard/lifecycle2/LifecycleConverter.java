package com.bytedance.sdk.commonsdk.biz.proguard.lifecycle2;

import com.rxjava.rxlife.CompletableLife;
import com.rxjava.rxlife.FlowableLife;
import com.rxjava.rxlife.MaybeLife;
import com.rxjava.rxlife.e;
import com.rxjava.rxlife.ParallelFlowableLife;
import com.rxjava.rxlife.SingleLife;

import io.reactivex.CompletableConverter;
import io.reactivex.FlowableConverter;
import io.reactivex.MaybeConverter;
import io.reactivex.ObservableConverter;
import io.reactivex.SingleConverter;
import io.reactivex.parallel.ParallelFlowableConverter;

/**
 * RxLife Converter声明
 *
 */
public interface LifecycleConverter<T> extends ObservableConverter<T, e<T>>,
        FlowableConverter<T, FlowableLife<T>>,
        ParallelFlowableConverter<T, ParallelFlowableLife<T>>,
        MaybeConverter<T, MaybeLife<T>>,
        SingleConverter<T, SingleLife<T>>,
        CompletableConverter<CompletableLife> {

}
