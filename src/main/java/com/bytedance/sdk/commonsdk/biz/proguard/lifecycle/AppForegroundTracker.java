/*
 * Counts started activities, leaving out WelcomeActivity, to see when the app moves between
 * foreground and background, and keeps the latest transition in the static foregroundState.
 * isSessionExpired combines that state with the timestamp that saveLastActiveTime stores in
 * ReaderPrefs. It returns true only after a return to the foreground, and only when more than
 * backgroundTimeout has passed since the stored time.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.renrazo.jly.welcome.WelcomeActivity;

public class AppForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static long backgroundTimeout = 60 * 60 * 1000L; // 默认1小时

    /**
     * Runs when the class loads, so BaseApplication.onCreate must have run first, or getInstance
     * receives a null context.
     */
    private static ReaderPrefs prefs = ReaderPrefs.getInstance(BaseApplication.getContext());
    private int startedCount = 0;
    public static int foregroundState = 0; // 0：无切换  1：回到前台 2：进入后台

    public static boolean isSessionExpired() {
        boolean isForeground = foregroundState == 1;
        // Any state other than 1, including the 0 set when a later activity starts, counts as
        // unexpired.
        if (!isForeground) return false;
        long now = System.currentTimeMillis();
        long lastSplash = prefs.getLastSplashAdTimeMillis();
        // Example: with the default one-hour timeout, a timestamp saved 61 minutes ago gives true
        // and one saved 59 minutes ago gives false.
        return (now - lastSplash > backgroundTimeout);
    }

    public static void saveLastActiveTime() {
        prefs.setLastSplashAdTimeMillis(System.currentTimeMillis());
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}
    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (activity instanceof WelcomeActivity){
            return; // ❗ 跳过后台统计
        }
        startedCount--;
        // Zero means the last counted activity stopped, so the app went to the background; a stop
        // while others are still started clears the state.
        if (startedCount == 0) {
            foregroundState = 2;
        } else {
            foregroundState = 0;
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (activity instanceof WelcomeActivity){
            return; // ❗ 跳过后台统计
        }
        startedCount++;
        // A count of 1 means the app came back from zero started activities.
        if (startedCount == 1) {
            foregroundState = 1;
        } else {
            foregroundState = 0;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {}

    @Override
    public void onActivityPaused(@NonNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {}
}
