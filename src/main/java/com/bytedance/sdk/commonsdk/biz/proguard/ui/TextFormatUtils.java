/*
 * Formats timestamps and dates with SimpleDateFormat, maps printable ASCII to full-width forms,
 * and converts Chinese text between script variants with OpenCC. convertChinese reads the integer
 * setting "shared_read_convert_type" through SharedPrefsCache of the application instance. It maps
 * that setting to a ConversionType and calls ChineseConverter only when the setting is non-zero.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache;
import com.renrazo.jly.MyApplication;
import com.zqc.opencc.android.lib.ChineseConverter;
import com.zqc.opencc.android.lib.ConversionType;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文本处理工具类
 * 提供文本格式化、转换、时间处理等功能
 */
public class TextFormatUtils {
    /**
     * 将时间戳格式化为指定格式的日期字符串
     *
     * @param timestamp 时间戳（毫秒）
     * @param pattern 日期格式模式
     * @return 格式化后的日期字符串
     */
    public static String formatTimestamp(long timestamp, String pattern) {
        Date date = new Date(timestamp);
        // A fresh formatter per call shares no state between threads; it uses the default locale
        // and time zone.
        SimpleDateFormat formatDate = new SimpleDateFormat(pattern);

        return formatDate.format(date);
    }

    /**
     * 将日期对象格式化为指定格式的字符串
     *
     * @param date 日期对象
     * @param pattern 日期格式模式
     * @return 格式化后的日期字符串
     */
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat formatDate = new SimpleDateFormat(pattern);

        return formatDate.format(date);
    }

    /**
     * 将半角字符转换为全角字符
     *
     * @param input 输入字符串
     * @return 转换为全角字符的字符串
     */
    public static String toFullWidth(String input) {
        // A null input throws here.
        char[] c = input.toCharArray();

        for (int i = 0; i < c.length; i++) {
            if (c[i] == ' ') {
                // Space becomes U+3000, the ideographic space.
                c[i] = (char) 12288;
                continue;
            }

            // Codes 33 to 126 shift by 65248: '!' (33) becomes 65281 and 'A' (65) becomes 65345,
            // while tabs, DEL and non-ASCII characters stay as they are.
            if (c[i] > 32 && c[i] < 127)
                c[i] = (char) (c[i] + 65248);
        }

        return new String(c);
    }

    /**
     * 根据应用的阅读设置转换文本
     * 支持简体中文、繁体中文等不同字形间的转换
     *
     * @param input 输入字符串
     * @param context 上下文对象
     * @return 转换后的字符串
     */
    public static String convertChinese(String input, Context context) {
        // 默认简体转台湾繁体（含惯用词）
        ConversionType conversionType = ConversionType.S2TWP;

        // 获取当前应用的字符转换设置
        final int readConvertType = SharedPrefsCache.of(MyApplication.getInstance())
                .getInt("shared_read_convert_type", 0);

        // 空字符串直接返回
        if (input.length() == 0)
            return "";

        // 根据设置选择转换类型
        switch (readConvertType) {
            case 0:
            // Unlisted values such as 5 fall through here and keep S2TWP, which the non-zero check
            // below still applies; 0 returns the input unchanged.
            default:
                break;
            case 1:
                conversionType = ConversionType.TW2SP;
                break;
            case 2:
                conversionType = ConversionType.S2HK;
                break;
            case 3:
                conversionType = ConversionType.S2T;
                break;
            case 4:
                conversionType = ConversionType.S2TW;
                break;
            case 6:
                conversionType = ConversionType.T2HK;
                break;
            case 7:
                conversionType = ConversionType.T2S;
                break;
            case 8:
                conversionType = ConversionType.T2TW;
                break;
            case 9:
                conversionType = ConversionType.TW2S;
                break;
            case 10:
                conversionType = ConversionType.HK2S;
                break;
        }

        // 非默认设置时进行转换
        if (readConvertType != 0)
            return ChineseConverter.convert(input, conversionType, context);
        else
            return input;
    }
}
