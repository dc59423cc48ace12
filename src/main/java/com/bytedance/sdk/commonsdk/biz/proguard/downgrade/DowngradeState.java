/*
 * Restores a saved downgrade index for one preference key prefix, keeping it only while its saved
 * timestamp is recent. Otherwise it deletes both saved keys and starts at index 0. It also reports
 * the congestion-control setting.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.downgrade;

import com.bytedance.sdk.commonsdk.biz.proguard.core.SdkContext;

public class DowngradeState {
    public static final long[][] downgradeLevels = {
            {120000L, 0L, 12L}, {120000L, 5L, 1L}, {240000L, 5L, 1L}, {480000L, 4L, 1L}, {960000L, 2L, 1L}
    };
    public SdkContext config;
    public String prefix;
    public long windowStart;
    public int downgradeIndex;
    public int maxLevel;
    public int retryCount;
    public long lastUpdate;

    public DowngradeState(final String prefix, final SdkContext config2) {
        this.config = config2;
        this.prefix = prefix;
        this.downgradeIndex = 0;
        // A missing timestamp reads as 0, which always counts as expired, so a first run takes the
        // clearing branch.
        long downgradeTime = config2.preferences.getLong(prefix + "downgrade_time", 0L);
        // A stored downgrade level expires after three hours.
        if (!(System.currentTimeMillis() - downgradeTime < 10800000)) {
            this.config.preferences.edit().remove(prefix + "downgrade_time").remove(prefix + "downgrade_index").apply();
            return;
        }
        this.downgradeIndex = this.config.preferences.getInt(prefix + "downgrade_index", 0);
    }

    public final boolean isCongestionControlEnabled() {
        return this.config.settings.isCongestionControlEnable();
    }
}
