/*
 * Supplies a BaseImageFragment over any View type, with the same shape as FragmentProvider.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

import android.view.View;

import com.flyjingfish.openimagelib.BaseImageFragment;

public interface ImageFragmentSupplier {

    BaseImageFragment<? extends View> getImageFragment();

}
