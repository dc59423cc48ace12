// Stand-in for the Huawei HMS ad SDK (com.huawei.hms.ads), which is not rebuilt: an ad image.
package com.huawei.hms.ads;

import android.net.Uri;

public class Image {
    private final Uri uri;

    Image(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
