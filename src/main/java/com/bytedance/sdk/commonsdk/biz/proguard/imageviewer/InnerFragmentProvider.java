/*
 * Supplies a BaseInnerFragment from its single method.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

import com.flyjingfish.openimagelib.BaseInnerFragment;

public interface InnerFragmentProvider {

    BaseInnerFragment getInnerFragment();
}
