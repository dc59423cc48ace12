/*
 * Queues report requests on a worker thread. scheduleReport posts a shared runnable after 100 ms,
 * and that runnable posts one ReportTask, which reads a parameter map and hands it to
 * ParamsReporter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.schedule;

import android.content.Context;
import android.os.Handler;

import com.apm.insight.c;
import com.bytedance.sdk.commonsdk.biz.proguard.meta.ReportContext;
import com.bytedance.sdk.commonsdk.biz.proguard.runtime.ParamsReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.runtime.WorkerThread;

import java.util.Map;

public class ReportTask extends DelayedHandlerTask {
    // Replaces any pending run with a fresh report task on the worker thread.
    private static Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing this runnable drops copies still queued on the worker handler, so
            // scheduleReport calls that land there before it fires yield one ReportTask.
            WorkerThread.getInstance().getHandler().removeCallbacks(this);
            WorkerThread.getInstance().post(new ReportTask(WorkerThread.getInstance().getHandler(), 0, 30000, c.x()));
        }
    };

    public static void scheduleReport() {
        WorkerThread.getInstance().postDelayed(reportRunnable, 100);
    }

    public ReportTask(Handler handler, long delay, long interval, Context context) {
        super(handler, delay, interval);
    }

    @Override
    public void run() {
        Map<String, Object> map;
        try {
            map = c.b().d();
        } catch (Throwable th) {
            map = null;
        }
        try {
            // Any failure while reporting is swallowed so it cannot escape onto the worker thread.
            ParamsReporter.getInstance().report(map, ReportContext.get());
        } catch (Throwable th2) {
        }
    }
}
