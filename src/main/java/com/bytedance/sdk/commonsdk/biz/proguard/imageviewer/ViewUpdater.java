/*
 * Receives a collection of image entries together with an UpdateViewType that says which kind of
 * update applies to them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.UpdateViewType;

import java.util.Collection;

public interface ViewUpdater {
    void updateViews(Collection<? extends OpenImageUrl> viewInfos, UpdateViewType type);
}
