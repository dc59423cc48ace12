/*
 * Builds the list of tasks for the current process and posts all of them on the given handler when
 * executeAll is called.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.schedule;

import android.content.Context;
import android.os.Handler;

import com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.SdkLog;

import java.util.ArrayList;
import java.util.List;

public final class TaskScheduler {
    private List<DelayedHandlerTask> tasks;

    public static TaskScheduler create(Handler handler, Context context) {
        return new TaskScheduler(handler, context);
    }

    private TaskScheduler(Handler handler, Context context) {
        this.tasks = new ArrayList<>(3);
        // Only the main process gets the device id check, posted at once and retried every 15000
        // ms; other processes keep an empty list.
        if (AppUtils.isMainProcess(context)) {
            this.tasks.add(new DeviceIdCheckTask(handler, 0, 15000));
        }
    }

    public void executeAll() {
        SdkLog.log("[ScheduleTaskManager] execute, task size=" + this.tasks.size());
        for (DelayedHandlerTask task : this.tasks) {
            // A task that throws while posting is skipped, so the remaining tasks are still
            // scheduled.
            try {
                task.schedule();
            } catch (Throwable th) {
            }
        }
    }
}
