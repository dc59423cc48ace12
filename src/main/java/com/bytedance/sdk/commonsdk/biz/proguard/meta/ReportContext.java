package com.bytedance.sdk.commonsdk.biz.proguard.meta;

/**
 * Shared context passed along with each report.
 */
public final class ReportContext {
    private static final ReportContext INSTANCE = new ReportContext();

    private ReportContext() {
    }

    public static ReportContext get() {
        return INSTANCE;
    }
}
