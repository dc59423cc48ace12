// Stand-in for the GroMore mediation SDK (com.bytedance.sdk.openadsdk.mediation), which is not rebuilt.
package com.bytedance.sdk.openadsdk.mediation;

public interface MediationConstant {
    enum AdIsReadyStatus {
        AD_IS_READY,
        AD_IS_NOT_READY
    }
}
