// Stand-in for the Kuaishou ad SDK (com.kwad.components.core.internal.api), which is not rebuilt:
// video play options, kept as given.
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsAdVideoPlayConfig;

public class KSAdVideoPlayConfigImpl implements KsAdVideoPlayConfig {
    private boolean videoSoundEnable;
    private int videoAutoPlayType;

    public void setVideoSoundEnable(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
    }

    public void setVideoAutoPlayType(int videoAutoPlayType) {
        this.videoAutoPlayType = videoAutoPlayType;
    }
}
