/*
 * Custom view for one day cell of the sign-in detail grid, with a day label, a gold amount, an
 * icon and a background. SignInInfoDetailPresenter sets the day and gold text. setGoldType then
 * switches the cell between two styles: the received style shows 已签 in the theme's primary colour,
 * and the future style restores 第 plus the stored day string in color_aaaaaa.
 */
package com.renrazo.jly.money.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.weiget.MediumBoldTextView;

public class SignInDetailItem extends LinearLayout {

    /**
     * havenReceived marks a day already signed, and future marks one still to come.
     */
    public enum SignInGoldType {
        havenReceived, future;
    }

    private MediumBoldTextView goldText;
    private MediumBoldTextView dayText;
    private LinearLayout bgLayout;
    /**
     * Kept because setGoldType(future) rebuilds the day label from it after havenReceived has
     * replaced the text. It is null until setDayString runs, in which case the label reads 第null.
     */
    private String dayString;
    private ImageView iconView;

    //动态代码new SignInDetailItem
    public SignInDetailItem(Context context) {
        super(context);
        initView(context);
    }

    //布局文件写SignInDetailItem
    public SignInDetailItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View mView = layoutInflater.inflate(R.layout.view_sign_in_detail_item, this, true);
        goldText = mView.findViewById(R.id.tv_gold_text);
        dayText = mView.findViewById(R.id.tv_day_text);
        iconView = mView.findViewById(com.bytedance.sdk.djx.djxsdk_lite.R.id.iv_icon);
        bgLayout = mView.findViewById(R.id.ll_bg);
    }

    public void setDayString(String dayString) {
        this.dayString = dayString;
        dayText.setText("第"+dayString);
    }

    /**
     * Appends 金币, so "100" is shown as 100金币; the raw string is not stored.
     */
    public void setGoldString(String goldString) {
        this.goldText.setText(goldString+"金币");
    }

    /**
     * A null goldType matches neither branch and leaves the cell unchanged.
     */
    public void setGoldType(SignInGoldType goldType) {
        if (goldType == SignInGoldType.havenReceived) {
            goldText.setTextColor(ThemeAttrUtils.getThemeData(getContext(), com.google.android.material.R.attr.colorPrimary));
            dayText.setTextColor(ThemeAttrUtils.getThemeData(getContext(), com.google.android.material.R.attr.colorPrimary));
            bgLayout.setBackgroundResource(R.drawable.shape_hc_14_stroke_e8e8e8);
            iconView.setImageResource(R.mipmap.icon_sign_in);
            dayText.setText("已签");
        } else if (goldType == SignInGoldType.future) {
            goldText.setTextColor(ColorUtils.getColorRes(R.color.color_aaaaaa));
            dayText.setTextColor(ColorUtils.getColorRes(R.color.color_aaaaaa));
            bgLayout.setBackgroundResource(R.drawable.shape_hc_14_stroke_f9f9f9);
            iconView.setImageResource(R.mipmap.icon_sign_in_block);
            dayText.setText("第"+dayString);
        }
    }
}
