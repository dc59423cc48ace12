/*
 * Provides one shared background thread. Its Looper backs a Handler, and post and postDelayed
 * queue runnables that run one at a time, in order, on that thread. The thread starts in the
 * constructor and is never quit here.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.runtime;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread with a Handler, started on the first getInstance().
 */
public final class WorkerThread {
    private static WorkerThread instance;
    private final Handler handler;

    private WorkerThread() {
        HandlerThread thread = new HandlerThread("WorkerThread");
        // start must come before getLooper, which waits for the started thread's looper to be
        // ready.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized WorkerThread getInstance() {
        if (instance == null) {
            instance = new WorkerThread();
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
