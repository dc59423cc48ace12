/*
 * Callback that reports an integer action code and a message for a given view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lifecycle;

import android.view.View;

public interface ViewActionListener {
    void onAction(final View view, final int action, final String msg);
}
