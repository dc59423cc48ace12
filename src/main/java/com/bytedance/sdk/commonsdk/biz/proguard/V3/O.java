package com.bytedance.sdk.commonsdk.biz.proguard.V3;

import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Turns the WeChat and Alipay auth and pay results posted on EventBus into a_2 callbacks, on the
 * main thread. One listener at a time: b replaces the previous one, c stops the callbacks.
 */
public class O {

    private Disposable disposable;

    public static O a() {
        return new O();
    }

    /**
     * 注册监听
     */
    public void b(a_2 listener) {
        c();
        disposable = EventBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> dispatch(listener, event));
    }

    /**
     * 取消监听
     */
    public void c() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    private static void dispatch(a_2 listener, EventBus.Event event) {
        switch (event.getTag()) {
            case "RXBUS_ALIPAY_AUTH_SUCCESS":
                listener.a((String) event.getData());
                break;
            case "RXBUS_WECHAT_AUTH_SUCCESS":
                listener.b((String) event.getData());
                break;
            case "RXBUS_ALIPAY_PAY_SUCCESS":
                listener.c((String) event.getData());
                break;
            default:
                // d (WeChat pay success): nothing in the app posts a WeChat pay result.
                break;
        }
    }

    public interface a_2 {
        /**
         * 支付宝授权成功，参数为授权码
         */
        default void a(String authCode) {
            N.a(this, authCode);
        }

        /**
         * 微信授权成功，参数为授权 code
         */
        default void b(String code) {
            N.c(this, code);
        }

        /**
         * 支付宝支付成功，参数为支付结果信息
         */
        default void c(String result) {
            N.b(this, result);
        }

        /**
         * 微信支付成功
         */
        default void d(String result) {
            N.d(this, result);
        }
    }
}
