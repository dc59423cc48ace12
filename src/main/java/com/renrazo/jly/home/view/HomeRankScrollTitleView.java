/*
 * TitleScrollView subclass that gives tab titles two looks. A normal title gets a rounded
 * background in a theme color, a theme text color and normal weight. A selected title gets a
 * transparent rounded background, fixed dark gray text and bold weight.
 */
package com.renrazo.jly.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.kwad.sdk.R;
import com.renrazo.jly.weiget.TitleScrollView;

public class HomeRankScrollTitleView extends TitleScrollView {
    public HomeRankScrollTitleView(final Context context) {
        super(context);
    }

    public HomeRankScrollTitleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTitleTextViewNormalStyle(final TextView titleTextView) {
        int cornerRadius = DisplayUtils.dpToPx(11.0F);
        // The imported R is com.kwad.sdk.R, so colorControlNormal is resolved through that class;
        // the text color names the app's own R in full.
        titleTextView.setBackground(GradientDrawableBuilder.create().setColor(ThemeAttrUtils.getThemeData(getContext(), R.attr.colorControlNormal)).setCornerRadiusDp(cornerRadius).getDrawable());
        titleTextView.setTextColor(ThemeAttrUtils.getThemeData(getContext(), com.renrazo.jly.R.attr.rankSelectedTextColor));
        titleTextView.setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public void setTitleTextViewSelectedStyle(final TextView titleTextView) {
        int cornerRadius = DisplayUtils.dpToPx(11.0F);
        titleTextView.setBackground(GradientDrawableBuilder.create().setColor(ColorUtils.getColorRes(com.renrazo.jly.R.color.transparent)).setCornerRadiusDp(cornerRadius).getDrawable());
        // The alpha is FF, so the text is fully opaque, with 0x44 in each of the red, green and
        // blue channels.
        titleTextView.setTextColor(Color.parseColor("#FF444444"));
        titleTextView.setTypeface(null, Typeface.BOLD);
    }
}
