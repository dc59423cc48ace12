/*
 * Callback that opens one image entry, given the host activity, a lifecycle owner and a
 * DownloadCallback whose methods report progress and the result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public interface ImageOpenCallback {
    void openImage(FragmentActivity activity, LifecycleOwner lifecycleOwner, OpenImageUrl openImageUrl, DownloadCallback callback);
}
