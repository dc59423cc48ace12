package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.content.Context;
import android.net.Uri;

/**
 * Path of a picked or photographed image, for showing it in the upload grid.
 */
public class ImageUrlUtils {

    /**
     * The uri's text form: content:// and file:// uris load directly with the image loader.
     */
    public static String getImageUrl(Context context, Uri uri) {
        return uri == null ? "" : uri.toString();
    }
}
