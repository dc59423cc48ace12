/*
 * Base for tasks posted to an Android Handler: schedule posts the task after its configured delay,
 * and a subclass can call scheduleDelayed from run with the interval to repeat itself.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.schedule;

import android.os.Handler;

public abstract class DelayedHandlerTask implements Runnable {
    private Handler handler;
    private final long delayMs;
    private final long intervalMs;

    DelayedHandlerTask(Handler handler, long delay, long interval) {
        this.handler = handler;
        this.delayMs = delay;
        this.intervalMs = interval;
    }

    void schedule() {
        // A delay of zero or less posts the task at once, so it runs on the handler's thread after
        // any work already queued.
        if (getDelay() > 0) {
            this.handler.postDelayed(this, getDelay());
        } else {
            this.handler.post(this);
        }
    }

    void scheduleDelayed(long delay) {
        if (delay > 0) {
            this.handler.postDelayed(this, delay);
        } else {
            this.handler.post(this);
        }
    }

    long getDelay() {
        return this.delayMs;
    }

    long getInterval() {
        return this.intervalMs;
    }
}
