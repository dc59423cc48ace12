/*
 * Callback that receives the inner fragment, image entry and position of a selected page.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

import com.flyjingfish.openimagelib.BaseInnerFragment;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public interface PageSelectCallback {

    void onPageSelected(BaseInnerFragment innerFragment, OpenImageUrl openImageUrl, int position);
}
