/*
 * Generic callback that receives either a typed result on success or an error message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lifecycle;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onError(String message);
}
