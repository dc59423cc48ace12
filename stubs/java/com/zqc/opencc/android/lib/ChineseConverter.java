// Stands in for OpenCC for Android's ChineseConverter (com.zqc.opencc.android.lib, served only by
// JitPack): converts between simplified and traditional Chinese through the served opencc4j
// (ZhConverterUtil, and ZhTwConverterUtil for the Taiwan forms). opencc4j has no Hong Kong table,
// so the HK forms use plain traditional characters.
package com.zqc.opencc.android.lib;

import android.content.Context;

import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.github.houbb.opencc4j.util.ZhTwConverterUtil;

public class ChineseConverter {

    public static String convert(String text, ConversionType conversionType, Context context) {
        switch (conversionType) {
            case S2T:
            case S2HK:
            case T2HK:
                return ZhConverterUtil.toTraditional(text);
            case T2S:
            case HK2S:
                return ZhConverterUtil.toSimple(text);
            case S2TW:
            case S2TWP:
                return ZhTwConverterUtil.toTraditional(text);
            case TW2S:
            case TW2SP:
                return ZhTwConverterUtil.toSimple(text);
            case T2TW:
                return ZhTwConverterUtil.toTraditional(ZhConverterUtil.toSimple(text));
            default:
                return text;
        }
    }
}
