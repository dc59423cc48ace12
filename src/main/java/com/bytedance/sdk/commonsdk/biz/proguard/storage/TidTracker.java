/*
 * Stores the latest tid and its pay id in the private SharedPreferences file "tid_tracker". Only
 * writing is offered here, and each call replaces both values.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the last tid and its pay id in SharedPreferences.
 */
public final class TidTracker {
    private static TidTracker instance;
    private final SharedPreferences preferences;

    private TidTracker(Context context) {
        preferences = context.getSharedPreferences("tid_tracker", Context.MODE_PRIVATE);
    }

    public static synchronized TidTracker getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the first caller's activity is not held by
            // the singleton.
            instance = new TidTracker(context.getApplicationContext());
        }
        return instance;
    }

    public void updateTid(String tid, String payId) {
        // Both keys go in one edit, so they are updated together. apply changes memory at once and
        // writes to disk in the background.
        preferences.edit().putString("tid", tid).putString("pay_id", payId).apply();
    }
}
