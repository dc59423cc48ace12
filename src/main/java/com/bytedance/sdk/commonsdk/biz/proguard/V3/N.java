package com.bytedance.sdk.commonsdk.biz.proguard.V3;

/**
 * No-op static counterparts of the O.a_2 callbacks, for listeners that do not handle one of
 * them; calling them has no effect.
 */
public final class N {
    /**
     * 支付宝授权成功（O.a_2.a）
     */
    public static void a(O.a_2 listener, String authCode) {
    }

    /**
     * 支付宝支付成功（O.a_2.c）
     */
    public static void b(O.a_2 listener, String result) {
    }

    /**
     * 微信授权成功（O.a_2.b）
     */
    public static void c(O.a_2 listener, String code) {
    }

    /**
     * 微信支付成功（O.a_2.d）
     */
    public static void d(O.a_2 listener, String result) {
    }
}
