/*
 * Callback that receives the View that was clicked.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

import android.view.View;

public interface ViewCallback {

    void onViewClick(View view);
}
