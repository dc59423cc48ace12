/*
 * Styles a text-only category tag chip by the bean's type. Type 0 or an unknown type gets a plain
 * theme-coloured background. Types 1 to 3 add an icon and a tinted background, and types 1 and 2
 * also get their own text colour. The constructor captures the default text colours and a theme
 * colour. onBind resets the text colour first, so the switch only sets it where a type needs a
 * different one.
 */
package com.renrazo.jly.category.adapter.holder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;

public class CategoryTagItemViewHolder extends BaseViewHolder<CategoryBean> {
    private View tagContainer;
    private TextView nameText;
    private final int normalColor;
    /**
     * Captured before any bind, so it holds the layout's own text colours.
     */
    private final ColorStateList defaultTextColors;
    private final ImageView rightIcon;

    public CategoryTagItemViewHolder(@NonNull View itemView) {
        super(itemView);

        rightIcon = itemView.findViewById(butterknife.R.id.right_icon);
        tagContainer = itemView.findViewById(R.id.tag_container);
        nameText = itemView.findViewById(R.id.tag_name);
        defaultTextColors = nameText.getTextColors();

        //获取颜色
        normalColor = ThemeAttrUtils.getThemeData(itemView.getContext(), com.kwad.sdk.R.attr.colorControlNormal);

        tagContainer.setBackground(GradientDrawableBuilder.create().setColor(normalColor).setCornerRadiusDp(10).getDrawable());

    }

    @Override
    public void onBind(Context context, CategoryBean data, int position, ViewActionListener actionListener) {
        nameText.setText(data.getName());

        int type = data.getType();
        // Resetting here means cases 0 and 3 need no text-colour call, yet a recycled chip that
        // last showed type 1 or 2 does not keep that colour.
        nameText.setTextColor(defaultTextColors);
        switch (type) {
            case 0:
            default:
                // Unknown type values share the plain style of type 0.
                rightIcon.setVisibility(View.GONE);
                // The background must be reset because binds of types 1 to 3 replace it on this
                // reused view.
                tagContainer.setBackground(GradientDrawableBuilder.create().setColor(normalColor).setCornerRadiusDp(10).getDrawable());
                break;
            case 1:
                rightIcon.setVisibility(View.VISIBLE);
                rightIcon.setImageResource(R.mipmap.adc_type1_icon);

                tagContainer.setBackground(GradientDrawableBuilder.create().setColor(Color.parseColor("#28D6B28F")).setCornerRadiusDp(10).getDrawable());

                nameText.setTextColor(Color.parseColor("#756317"));

                break;
            case 2:
                rightIcon.setVisibility(View.VISIBLE);
                rightIcon.setImageResource(R.mipmap.adc_type2_icon);

                tagContainer.setBackground(GradientDrawableBuilder.create().setColor(Color.parseColor("#28DAA09B")).setCornerRadiusDp(10).getDrawable());

                nameText.setTextColor(Color.parseColor("#F56204"));

                break;
            case 3:
                rightIcon.setVisibility(View.VISIBLE);
                rightIcon.setImageResource(R.mipmap.adc_type3_icon);

                tagContainer.setBackground(GradientDrawableBuilder.create().setColor(Color.parseColor("#288ECB96")).setCornerRadiusDp(10).getDrawable());

                break;
        }
    }
}
