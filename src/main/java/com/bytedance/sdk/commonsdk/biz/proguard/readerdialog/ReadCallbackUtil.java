/*
 * Offers static hooks for ReadCallback's result, dismiss, error and show events. Each ignores its
 * arguments and never calls the callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerdialog;

/**
 * Empty callback hooks for {@link ReadBookDialog.ReadCallback}.
 */
public final class ReadCallbackUtil {
    public static void handleResult(ReadBookDialog.ReadCallback callback, Boolean read) {
    }

    public static void handleDismiss(ReadBookDialog.ReadCallback callback) {
    }

    public static void handleError(ReadBookDialog.ReadCallback callback) {
    }

    public static void handleShow(ReadBookDialog.ReadCallback callback, String from) {
    }
}
