/*
 * Parses an authorization result map: the status code is copied as is, and the result string is
 * split on '&' into pairs so that result_code and auth_code can be picked out.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.j4;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果。授权返回的 Map 中 resultStatus 为状态码（9000 成功），result 是
 * "key=value&key=value" 形式的字符串，其中 result_code（200 成功）和 auth_code（授权码）。
 */
public class a_2 {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param rawResult      授权返回的 Map
     * @param removeBrackets 为 true 时去掉 result 中各值两端的双引号
     */
    public a_2(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // A null or empty result leaves resultCode and authCode null.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            // Only the first '=' splits, so a value may itself contain '='; a pair without '=' is
            // skipped.
            int index = pair.indexOf('=');
            if (index < 0) {
                continue;
            }
            String key = pair.substring(0, index);
            String value = pair.substring(index + 1);
            // With removeBrackets set, auth_code="abc" becomes abc; a lone quote is kept because
            // the length must be at least 2.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Other keys are ignored; a repeated key keeps its last value.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    /**
     * 授权码
     */
    public String a() {
        return authCode;
    }

    /**
     * 结果码，"200" 为授权成功
     */
    public String b() {
        return resultCode;
    }

    /**
     * 状态码，"9000" 为成功
     */
    public String c() {
        return resultStatus;
    }
}
