/*
 * Load callback with a start signal, then the loaded drawable with its url.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

import android.graphics.drawable.Drawable;

public interface LoadCallback {
    void onLoadStart();

    void onLoadComplete(Drawable drawable, String url);
}
