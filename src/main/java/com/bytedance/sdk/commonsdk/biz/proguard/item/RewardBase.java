package com.bytedance.sdk.commonsdk.biz.proguard.item;

/**
 * 赚钱首页列表的顶部留白行（无数据，只用于区分行类型）。
 */
public class RewardBase {
}
