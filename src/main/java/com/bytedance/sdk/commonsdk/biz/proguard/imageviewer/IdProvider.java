/*
 * Maps an image entry and its position to a view id resource.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

import androidx.annotation.IdRes;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public interface IdProvider<T extends OpenImageUrl> {

    @IdRes
    int getIdRes(T openImage, int position);
}
