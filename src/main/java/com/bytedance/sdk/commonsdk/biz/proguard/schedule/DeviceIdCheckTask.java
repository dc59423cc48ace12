/*
 * Polls on a handler until a device id string is available, then passes it on once and stops.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.schedule;

import android.os.Handler;
import android.text.TextUtils;

import com.apm.insight.c;
import com.bytedance.sdk.commonsdk.biz.proguard.util.SdkLog;

class DeviceIdCheckTask extends DelayedHandlerTask {
    DeviceIdCheckTask(Handler handler, long delay, long internal) {
        super(handler, delay, internal);
    }

    @Override
    public void run() {
        // When this check is true the task returns without re-posting, which ends the polling.
        if (c.r().c()) {
            SdkLog.log("[DeviceIdTask] did is done, stop check.");
            return;
        }
        String did = c.b().f();
        String str;
        // An empty value and "0" both count as not ready and re-post after the interval, which
        // TaskScheduler sets to 15000 ms.
        if (TextUtils.isEmpty(did) || "0".equals(did)) {
            scheduleDelayed(getInterval());
            str = "[DeviceIdTask] did is null, continue check.";
        } else {
            c.r().b(did);
            str = "[DeviceIdTask] did is " + did;
        }
        SdkLog.log(str);
    }
}
