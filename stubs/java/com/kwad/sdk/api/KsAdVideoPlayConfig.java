// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not rebuilt: video play options.
package com.kwad.sdk.api;

public interface KsAdVideoPlayConfig {
}
