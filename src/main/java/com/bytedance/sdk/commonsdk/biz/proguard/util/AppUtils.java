package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class AppUtils {
    /**
     * True when this process is the app's main process, the one named after the package.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
