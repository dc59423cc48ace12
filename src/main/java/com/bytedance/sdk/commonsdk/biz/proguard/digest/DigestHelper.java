package com.bytedance.sdk.commonsdk.biz.proguard.digest;

import androidx.annotation.NonNull;

public class DigestHelper {

    /**
     * Returns the characters from index 8 to 24 of the given digest string.
     */
    @NonNull
    public static String shortenDigest(@NonNull String digest) {
        // The digest must be at least 24 characters long, or substring throws. For example, a
        // 32-character MD5 hex string yields its middle 16 characters.
        return digest.substring(8, 24);
    }

}
