/*
 * Keeps the application context in a static field set during onCreate, so code without a Context
 * can reach it; getContext returns null before that.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lifecycle;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

}
