/*
 * Returns the ImageView that belongs to an image entry at a given position.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

import android.widget.ImageView;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public interface ImageViewProvider<T extends OpenImageUrl> {

    ImageView getImageView(T openImage, int position);
}
