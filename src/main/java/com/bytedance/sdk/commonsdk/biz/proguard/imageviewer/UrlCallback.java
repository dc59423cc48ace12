/*
 * Reports a change to an image entry's url, together with its position.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public interface UrlCallback {

    void onUrlChanged(OpenImageUrl openImageUrl, int position);
}
