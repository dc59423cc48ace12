/*
 * Gives one static entry point for each PlayCallback event (result, dismiss, error, show). None of
 * them reads its arguments or calls the callback, so every call returns at once.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerdialog;

/**
 * Empty callback hooks for {@link ReaderBookPlayDialog.PlayCallback}.
 */
public final class PlayCallbackUtil {
    public static void handleResult(ReaderBookPlayDialog.PlayCallback callback, Boolean reward) {
    }

    public static void handleDismiss(ReaderBookPlayDialog.PlayCallback callback) {
    }

    public static void handleError(ReaderBookPlayDialog.PlayCallback callback) {
    }

    public static void handleShow(ReaderBookPlayDialog.PlayCallback callback, String from) {
    }
}
