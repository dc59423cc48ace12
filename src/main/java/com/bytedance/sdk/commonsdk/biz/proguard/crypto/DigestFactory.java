/*
 * Turns a message digest lookup into an unchecked failure, so callers get a MessageDigest without
 * handling NoSuchAlgorithmException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestFactory {
    /**
     * An unknown algorithm name throws IllegalArgumentException.
     */
    public static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // The lookup exception is kept as the cause.
            throw new IllegalArgumentException(e);
        }
    }
}
