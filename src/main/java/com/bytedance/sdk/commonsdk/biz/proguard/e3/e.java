package com.bytedance.sdk.commonsdk.biz.proguard.e3;

/**
 * 我的金币列表的提示行（无数据，只用于区分行类型）。
 */
public class e {
}
