/*
 * Copies the resultStatus and result entries of a payment result map into fields; a missing key
 * leaves its field null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.j4;

import java.util.Map;

/**
 * 支付宝支付结果。支付返回的 Map 中 resultStatus 为状态码（9000 成功），result 为结果信息。
 */
public class b {
    private String resultStatus;
    private String result;

    public b(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * 结果信息
     */
    public String a() {
        return result;
    }

    /**
     * 状态码，"9000" 为支付成功
     */
    public String b() {
        return resultStatus;
    }
}
