/*
 * Declares one static method, reportError, taking a ResultCallback and a message string.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lifecycle;

public final class CallbackUtils {

    public static void reportError(ResultCallback callback, String message) {
    }

}
