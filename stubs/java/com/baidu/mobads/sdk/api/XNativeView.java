// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), which is not rebuilt: the media view
// of a feed ad, here the placeholder block.
package com.baidu.mobads.sdk.api;

import com.bytedance.sdk.openadsdk.AdPlaceholder;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    private NativeResponse nativeItem;

    public XNativeView(Context context) {
        super(context);
        addView(AdPlaceholder.create(context), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setNativeItem(NativeResponse nativeItem) {
        this.nativeItem = nativeItem;
    }

    public void setVideoMute(boolean mute) {
    }

    public void setUseDownloadFrame(boolean use) {
    }

    public void render() {
    }

    public void handleCover() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
