package com.bytedance.sdk.commonsdk.biz.proguard.W1;

/**
 * Page-state callbacks: b with the scroll state, d with the selected position.
 */
public interface b {
    void b(int state);

    void d(int position);
}
