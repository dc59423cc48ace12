package com.bytedance.sdk.commonsdk.biz.proguard.readerdialog;

/**
 * Static methods that each take an UnlockCallback plus event data; every body is empty, so calling
 * any of them has no effect.
 */
public final class UnlockCallbackKt {
    public static void onResult(UnlockDialog.UnlockCallback unlockCallback, Boolean isLoad) {
    }

    public static void onClose(UnlockDialog.UnlockCallback unlockCallback) {
    }

    public static void onError(UnlockDialog.UnlockCallback unlockCallback) {
    }

    public static void onShow(UnlockDialog.UnlockCallback unlockCallback, String tip) {
    }
}
