package com.bytedance.sdk.commonsdk.biz.proguard.core;

import android.content.SharedPreferences;

/**
 * What DowngradeState reads: the SDK's preferences and its settings.
 */
public class SdkContext {
    public SharedPreferences preferences;
    public Settings settings;

    public interface Settings {
        boolean isCongestionControlEnable();
    }
}
