/*
 * Callback that receives the inner fragment, image entry and position after a page change.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

import com.flyjingfish.openimagelib.BaseInnerFragment;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public interface PageChangeCallback {

    void onPageChanged(BaseInnerFragment innerFragment, OpenImageUrl openImageUrl, int position);
}
