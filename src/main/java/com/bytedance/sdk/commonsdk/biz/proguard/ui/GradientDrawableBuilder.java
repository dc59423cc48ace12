package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.ScreenUtils;

/**
 * GradientDrawable 构建工具类
 * <p>
 * 用于动态创建和配置渐变背景对象，提供链式调用方式。
 * 支持设置纯色、渐变色、圆角、描边等属性。
 */
public class GradientDrawableBuilder {
    /**
     * This is set only by create(). A builder made with the implicit constructor has no drawable,
     * so obtain builders through create().
     */
    private GradientDrawable drawable;

    /**
     * 创建新的 Builder 实例
     *
     * @return Builder 实例
     */
    public static GradientDrawableBuilder create() {
        GradientDrawableBuilder builder = new GradientDrawableBuilder();
        builder.drawable = new GradientDrawable();
        return builder;
    }

    /**
     * 获取构建完成的 Drawable 对象
     *
     * @return GradientDrawable 实例
     */
    public GradientDrawable getDrawable() {
        // Returns the same instance the setters write into, so later setter calls still change it.
        return drawable;
    }

    /**
     * 设置背景颜色
     *
     * @param color 颜色值
     * @return Builder 实例
     */
    public GradientDrawableBuilder setColor(@ColorInt int color) {
        drawable.setColor(color);
        return this;
    }

    /**
     * 通过字符串设置背景颜色
     * <p>
     * 支持的格式：
     * - "#RRGGBB" 或 "#AARRGGBB"
     * - 颜色名称（如 "red"）
     *
     * @param colorString 颜色字符串
     * @return Builder 实例
     * @throws IllegalArgumentException 当颜色字符串格式不正确时
     */
    public GradientDrawableBuilder setColorFromString(String colorString) {
        drawable.setColor(Color.parseColor(colorString));
        return this;
    }

    /**
     * 设置从左到右的水平渐变色
     *
     * @param colors 颜色数组，至少包含两个颜色
     * @return Builder 实例
     */
    public GradientDrawableBuilder setHorizontalGradient(int[] colors) {
        drawable.setColors(colors);
        // LEFT_RIGHT places colors[0] at the left edge and the last color at the right.
        drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        return this;
    }

    /**
     * 设置自定义方向的渐变色
     *
     * @param colors      颜色数组，至少包含两个颜色
     * @param orientation 渐变方向
     * @return Builder 实例
     * @see GradientDrawable.Orientation 支持的渐变方向
     */
    public GradientDrawableBuilder setGradientColors(int[] colors,
                                                     GradientDrawable.Orientation orientation) {
        drawable.setColors(colors);
        drawable.setOrientation(orientation);
        return this;
    }

    /**
     * 设置圆角半径
     *
     * @param dp 圆角半径（dp）
     * @return Builder 实例
     */
    public GradientDrawableBuilder setCornerRadiusDp(int dp) {
        // The application context is used, so callers need no Context. The radius is the
        // whole-pixel int from dpToPx.
        int radiusPx = ScreenUtils.dpToPx(dp, BaseApplication.getContext());
        drawable.setCornerRadius(radiusPx);
        return this;
    }

    /**
     * 设置描边
     *
     * @param color        描边颜色
     * @param widthInPixel 描边宽度（像素）
     * @return Builder 实例
     */
    public GradientDrawableBuilder setStroke(@ColorInt int color, int widthInPixel) {
        // GradientDrawable.setStroke takes the width first and the color second, the reverse of
        // this method's parameters.
        drawable.setStroke(widthInPixel, color);
        return this;
    }
}
