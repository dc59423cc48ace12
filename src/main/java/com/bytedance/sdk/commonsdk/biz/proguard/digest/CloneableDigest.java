/*
 * Wraps a MessageDigest so callers can get fresh copies of it. The constructor tests clone() once
 * and stores the outcome. copy() then clones when that test passed, and otherwise, or if a later
 * clone fails, asks DigestFactory for a new digest of the same algorithm. The wrapped instance
 * itself is never returned.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.digest;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.crypto.DigestFactory;

import java.security.MessageDigest;

/**
 * Wraps a {@link MessageDigest} and caches whether it supports
 * {@link MessageDigest#clone()}.
 */
public class CloneableDigest {
    private final MessageDigest digest;
    private final boolean cloneable;

    private CloneableDigest(@NonNull MessageDigest digest) {
        this.digest = digest;
        this.cloneable = isCloneable(digest);
    }

    private static boolean isCloneable(@NonNull MessageDigest digest) {
        try {
            digest.clone();
            return true;
        } catch (CloneNotSupportedException ignored) {
            return false;
        }
    }

    @NonNull
    public static CloneableDigest wrap(@NonNull MessageDigest digest) {
        return new CloneableDigest(digest);
    }

    @NonNull
    public static CloneableDigest fromAlgorithm(@NonNull String algorithm) {
        return wrap(DigestFactory.getDigest(algorithm));
    }

    public MessageDigest copy() {
        if (cloneable) {
            try {
                return (MessageDigest) digest.clone();
            } catch (CloneNotSupportedException ignored) {
                /* Fall back to a new instance below */
            }
        }

        // Unlike a clone, which carries over any bytes already fed to the wrapped digest, this
        // fallback returns a digest that starts empty.
        return DigestFactory.getDigest(digest.getAlgorithm());
    }
}
