package com.bytedance.sdk.commonsdk.biz.proguard.runtime;

import com.bytedance.sdk.commonsdk.biz.proguard.meta.ReportContext;

import java.util.Map;

/**
 * Receives the scheduled parameter reports. The monitoring service they were sent to is not part
 * of this app, so a report goes nowhere.
 */
public final class ParamsReporter {
    private static final ParamsReporter INSTANCE = new ParamsReporter();

    private ParamsReporter() {
    }

    public static ParamsReporter getInstance() {
        return INSTANCE;
    }

    public void report(Map<String, Object> params, ReportContext context) {
    }
}
