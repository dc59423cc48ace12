/*
 * Offers one static hook for attaching a debug listener to a video engine interface; both
 * arguments go unused.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.player;

import com.ss.ttvideoengine.TTVideoEngineInterface;
import com.ss.ttvideoengine.debug.DebugListener;

public final class PlayerDebugHelper {

    // Intentionally a no-op.
    public static void bindDebugListener(DebugListener listener, TTVideoEngineInterface engineInterface) {
    }
}
