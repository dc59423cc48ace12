// Stand-in for the GroMore mediation SDK (com.bytedance.sdk.openadsdk.mediation), which is not rebuilt:
// what the host hands a custom network's ad loader for one ad slot.
package com.bytedance.sdk.openadsdk.mediation.custom;

public class MediationCustomServiceConfig {
    private final String adnNetworkSlotId;
    private final int adStyleType;
    private final int subAdtype;

    public MediationCustomServiceConfig(String adnNetworkSlotId, int adStyleType, int subAdtype) {
        this.adnNetworkSlotId = adnNetworkSlotId;
        this.adStyleType = adStyleType;
        this.subAdtype = subAdtype;
    }

    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }

    public int getAdStyleType() {
        return adStyleType;
    }

    public int getSubAdtype() {
        return subAdtype;
    }
}
