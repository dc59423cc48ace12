/*
 * Builds SpannableStrings in which the first occurrence of a keyword in the target text carries a
 * click, color or absolute-size span. Each setter returns null for a blank target or keyword.
 * Otherwise it reuses the given SpannableString or wraps target in a new one, finds the keyword
 * with indexOf and attaches one span, so a passed-in string is changed in place and returned.
 * Click spans respond only after enableLinkClick sets LinkMovementMethod on the TextView, and
 * SpanClickCallback receives both the click and the underlined paint.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import org.jsoup.internal.StringUtil;

/**
 * Span工具类，用于处理TextView中的文本样式变换
 */
public class SpanUtils {

    /**
     * 设置点击事件监听器
     *
     * @param spannableString 需要添加span的SpannableString对象，可为null
     * @param target          目标文本内容
     * @param keyword         需要设置点击事件的关键词
     * @param callback        点击事件回调接口
     * @return 设置了点击事件的SpannableString对象，如果参数无效则返回null
     */
    public static SpannableString setClickSpan(final SpannableString spannableString, final String target, final String keyword, final SpanClickCallback callback) {
        // 参数校验，确保目标文本和关键词不为空
        if (StringUtil.isBlank(target) || StringUtil.isBlank(keyword)) {
            // Blank covers null, empty and whitespace-only strings, as judged by jsoup's
            // StringUtil.
            return null;
        }

        // 如果传入的SpannableString为空，则创建一个新的
        SpannableString span = spannableString;
        // Offsets come from target even when an existing string is reused, so that string's text
        // must line up with target or setSpan can throw on out-of-range offsets.
        if (spannableString == null)
            span = new SpannableString(target);

        // 创建ClickableSpan来处理点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            // A null callback still yields a clickable, underlined span that does nothing on
            // click.
            @Override
            public void onClick(View widget) {
                // 执行点击回调
                if (callback != null)
                    callback.onClick2();
            }

            // The underline is applied before the callback so the callback can override it on the
            // same paint.
            @Override
            public void updateDrawState(TextPaint ds) {
                // 设置文本样式，添加下划线
                ds.setUnderlineText(true);

                // 如果有回调，也调用回调来更新绘制状态
                if (callback != null)
                    callback.updateDrawState2(ds);
            }
        };

        // 计算关键词在目标文本中的位置
        final int startInt = target.indexOf(keyword);
        // Unlike the color and size setters, a missing keyword returns the string without any
        // span.
        if (startInt == -1)
            return span;
        // End is exclusive: target "Read the terms" with keyword "terms" gives start 9 and end 14.
        final int endInt = startInt + keyword.length();

        // 设置span到指定位置
        span.setSpan(clickableSpan, startInt, endInt, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * 设置颜色span
     *
     * @param spannableString 需要添加span的SpannableString对象，可为null
     * @param target          目标文本内容
     * @param keyword         需要设置颜色的关键词
     * @param color           颜色值
     * @return 设置了颜色span的SpannableString对象，如果参数无效则返回null
     */
    public static SpannableString setColorSpan(final SpannableString spannableString, final String target, final String keyword, final int color) {
        // 参数校验，确保目标文本和关键词不为空
        if (StringUtil.isBlank(target) || StringUtil.isBlank(keyword)) {
            return null;
        }

        // 如果传入的SpannableString为空，则创建一个新的
        SpannableString span = spannableString;
        if (spannableString == null)
            span = new SpannableString(target);

        // 创建颜色span
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

        // 计算关键词在目标文本中的位置，未找到时span长度为0
        int startInt = target.indexOf(keyword);
        int endInt = 0;
        // A missing keyword becomes an empty span at offset 0, which colors no characters.
        if (startInt == -1) {
            startInt = 0;
        } else {
            endInt = startInt + keyword.length();
        }

        // 设置span到指定位置
        span.setSpan(colorSpan, startInt, endInt, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return span;
    }

    /**
     * 设置字号span
     *
     * @param spannableString 需要添加span的SpannableString对象，可为null
     * @param target          目标文本内容
     * @param keyword         需要设置字号的关键词
     * @param sizeInt         字号大小（sp单位）
     * @return 设置了字号span的SpannableString对象，如果参数无效则返回null
     */
    public static SpannableString setSizeSpan(final SpannableString spannableString, final String target, final String keyword, final int sizeInt) {
        // 参数校验，确保目标文本和关键词不为空
        if (StringUtil.isBlank(target) || StringUtil.isBlank(keyword)) {
            return null;
        }

        // 如果传入的SpannableString为空，则创建一个新的
        SpannableString span = spannableString;
        if (spannableString == null)
            span = new SpannableString(target);

        // 将sp转换为px
        int size = DisplayUtils.spToPx(sizeInt);

        // 创建绝对大小span
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size);

        // 计算关键词在目标文本中的位置，未找到时span长度为0
        int startInt = target.indexOf(keyword);
        int endInt = 0;
        // Same fallback as the color setter: a zero-length span at 0 changes no text size.
        if (startInt == -1) {
            startInt = 0;
        } else {
            endInt = startInt + keyword.length();
        }

        // 设置span到指定位置
        span.setSpan(sizeSpan, startInt, endInt, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return span;
    }

    /**
     * 启用TextView中可点击文本的点击响应
     *
     * @param textView 需要设置链接的TextView
     */
    public static void enableLinkClick(TextView textView) {
        // 清除高亮颜色
        textView.setHighlightColor(0x00000000);

        // 设置链接移动方法，使可点击文本可以响应点击事件
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 点击事件回调接口
     */
    public interface SpanClickCallback {
        /**
         * 点击事件回调
         */
        void onClick2();

        /**
         * 更新绘制状态回调
         *
         * @param ds TextPaint对象
         */
        default void updateDrawState2(TextPaint ds) {
            // The default delegates to NoOpSpanClick, so implementers need only supply onClick2.
            NoOpSpanClick.applyDrawState(this, ds);
        }
    }
}
