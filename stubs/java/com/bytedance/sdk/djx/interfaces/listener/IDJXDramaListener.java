// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx), which is not rebuilt: what the
// drama player reports. onDJXVideoPlay's map carries "drama_id", "title", "index" (the episode
// now playing, from 1) and "total".
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

public abstract class IDJXDramaListener {
    public void onDJXVideoPlay(Map<String, Object> map) {
    }
}
