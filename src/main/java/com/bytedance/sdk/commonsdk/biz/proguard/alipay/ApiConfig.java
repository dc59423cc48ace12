/*
 * Holds mutable static settings: a payment gateway URL, a Base64-encoded RSA public key string,
 * and an enabled flag that starts false.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.alipay;

public class ApiConfig {

    public static String alipayUrl = "https://mobilegw.alipay.com/mgw.htm";
    public static String rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";

    public static boolean enabled = false;
}
