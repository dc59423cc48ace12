/*
 * Asks for the resource at a url and reports the result through a LoadCallback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

import android.content.Context;

public interface ResourceCallback {

    void onResource(Context context, String url, LoadCallback callback);
}
