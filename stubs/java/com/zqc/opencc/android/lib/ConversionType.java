// Stands in for OpenCC for Android's ConversionType (com.zqc.opencc.android.lib, served only by
// JitPack): which way ChineseConverter converts (S simplified, T traditional, TW Taiwan, HK Hong
// Kong, P with Taiwan phrases).
package com.zqc.opencc.android.lib;

public enum ConversionType {
    S2T, T2S, S2TW, TW2S, S2HK, HK2S, S2TWP, TW2SP, T2TW, T2HK
}
