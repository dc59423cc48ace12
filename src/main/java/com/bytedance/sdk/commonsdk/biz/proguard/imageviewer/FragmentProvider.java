/*
 * Supplies a BaseImageFragment whose image view type is any View subclass.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

import android.view.View;

import com.flyjingfish.openimagelib.BaseImageFragment;

public interface FragmentProvider {

    BaseImageFragment<? extends View> getImageFragment();

}
