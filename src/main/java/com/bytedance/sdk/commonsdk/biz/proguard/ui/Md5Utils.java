/*
 * Computes the MD5 digest of a string and writes it as lowercase hex, two characters per byte, so
 * every digest becomes 32 characters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import java.security.MessageDigest;

public class Md5Utils {
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * 转换字节数组为16进制字串
     *
     * @param b 字节数组
     * @return 16进制字串
     */
    public static String bytesToHex(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHex(b[i]));
        }
        return resultSb.toString();
    }

    /**
     * 将一个字节转化成16进制形式的字符串
     *
     * @param b 字节
     * @return 字符串
     */
    private static String byteToHex(byte b) {
        int n = b;
        // Java bytes are signed, so adding 256 maps -128..-1 onto 128..255; e.g. -1 becomes 255
        // and is written as ff.
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    public static String md5(String origin, String charsetname) {
        String resultString = null;
        // Exceptions are swallowed, and the method returns whatever resultString held when one
        // occurred: null for a null origin, and the input text for an unsupported charset name.
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset name uses the platform default encoding.
            if (charsetname == null || "".equals(charsetname)) {
                resultString = bytesToHex(md.digest(resultString.getBytes()));
            } else {
                resultString = bytesToHex(md.digest(resultString.getBytes(charsetname)));
            }
        } catch (Exception ignored) {
        }
        return resultString;
    }
}
