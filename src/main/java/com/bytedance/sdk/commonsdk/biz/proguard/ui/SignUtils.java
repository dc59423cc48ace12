/*
 * Builds a request signature from a parameter map and a secret: parameters are sorted by key and
 * joined as key=value pairs, the secret is appended, and the text is MD5-hashed, after which fixed
 * pairs of characters in the hex digest are swapped. It also supplies a six-character random nonce
 * and the current timestamp in milliseconds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jsoup.internal.StringUtil;

import cn.hutool.core.util.RandomUtil;

public class SignUtils {
    /**
     * Each row names two positions in the hex digest whose characters are exchanged, row by row in
     * order.
     */
    private static final byte[][] SWAP_INDEXES = new byte[][]{{1, 13}, {5, 17}, {7, 23}};

    private static String hashUtf8(String value){
        String md5 = Md5Utils.md5(value, "UTF-8");
        return swapBytePairs(md5);
    }

    private static String buildQueryString(Map<String, Object> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Keys are sorted in natural String order, so the same map always gives the same string
        // whatever its iteration order.
        Collections.sort(keys);
        StringBuilder queryBuilder = new StringBuilder();
        for (String key : keys) {
            // The X-Sign entry is left out, so a map that already carries a signature signs the
            // same as one without it.
            if ("X-Sign".equals(key)) {
                continue;
            }
            Object val = params.get(key);
            if (val == null) {
                continue;
            }
            String value = String.valueOf(val);
            // Null values and values whose text is blank are skipped, e.g. {b="", a=1, c=x} gives
            // a=1&c=x.
            if (StringUtil.isBlank(value)){
                continue;
            }
            queryBuilder.append(key).append("=").append(value).append("&");
        }
        if (queryBuilder.length() > 0) {
            queryBuilder.delete(queryBuilder.length() - 1, queryBuilder.length()); // 删除最后的 &
        }
        return queryBuilder.toString();
    }

    public static String randomNonce() {
        return RandomUtil.randomString(6);
    }

    public static long currentTimestamp() {
        return System.currentTimeMillis();
    }

    private static String swapBytePairs(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        // 转字节数组
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        // The input is a 32-character hex digest, which is ASCII, so byte positions equal
        // character positions and every listed index is in range.
        for (byte[] swapPair : SWAP_INDEXES) {
            byte temp = bytes[swapPair[0]];
            bytes[swapPair[0]] = bytes[swapPair[1]];
            bytes[swapPair[1]] = temp;
        }
        // new String uses the platform default charset; the bytes are all ASCII, so the text is
        // the same under it.
        return new String(bytes);
    }

    public static String buildSign(Map<String, Object> params, String secret) {
        String query = buildQueryString(params);
        // The secret is joined with one more '&', e.g. {a=1} with secret s hashes the text a=1&s,
        // and an empty map hashes &s.
        String flattenStr = query + "&" + secret;
        return hashUtf8(flattenStr);
    }
}
