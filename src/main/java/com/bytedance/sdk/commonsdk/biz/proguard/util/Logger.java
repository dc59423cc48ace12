/*
 * Writes messages to standard error, filling {} placeholders with hutool's StrUtil.format. info
 * always goes through error with no throwable. When arguments are given but the template has no
 * placeholder, it prints the template and the arguments separated by spaces.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import cn.hutool.core.util.ArrayUtil;

import cn.hutool.core.util.StrUtil;

public class Logger {

    private static String buildPlaceholders(final int count) {
        // A count of 3 yields "{} {} {}".
        return StrUtil.repeatAndJoin("{}", count, " ");
    }

    public static void info(String template, Object... args) {
        if (ArrayUtil.isEmpty(args) || StrUtil.contains(template, "{}")) {
            print(template, args);
        } else {
            // 模板中没有占位符时，把模板和参数一起按空格分隔输出
            print(buildPlaceholders(args.length + 1), ArrayUtil.insert(args, 0, new Object[]{template}));
        }
    }

    public static void error(Throwable throwable, String template, Object... args) {
        System.err.println(StrUtil.format(template, args));
        if (throwable != null) {
            throwable.printStackTrace(System.err);
            System.err.flush();
        }
    }

    private static void print(String template, Object... args) {
        error(null, template, args);
    }
}
