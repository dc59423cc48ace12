/*
 * Runs work on a shared fixed-size thread pool and hands work to the Android main thread. The pool
 * has max(cores, 5) threads, so a 4-core device gets 5 and an 8-core one gets 8. Up to 128 tasks
 * can wait in the queue; once all threads are busy and the queue is full, submit and execute throw
 * RejectedExecutionException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    private static final int poolSize = Math.max(cpuCount, 5);
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(128));
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 用于提交带返回值的任务
     * 在执行task.get之前哪怕没有将callable进行包装，返回的也是一个包装好的对象 FutureTask
     */
    public static <T> Future<T> submit(Callable<T> callable) {
        return executor.submit(callable);
    }

    /**
     * 执行不需要返回值的任务
     */
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        // Runs inline when already on the main thread, so the task has finished before this
        // returns; otherwise it is queued on the main looper and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runThenPostToMain(Runnable task) {
        // Only the posting happens on a pool thread; task itself runs on the main thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                mainHandler.post(task);
            }
        });
    }
}
