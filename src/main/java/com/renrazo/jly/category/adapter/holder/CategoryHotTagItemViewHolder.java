/*
 * Shows one category tag as a rounded chip with a cover image and a name, and adds an icon and a
 * tinted background for tag types 1 to 3. The constructor captures the name's original text
 * colours and a theme colour. This lets onBind restore the plain look when a recycled chip is
 * rebound with type 0 or an unknown type. onBind chooses the whole style from the bean's type.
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
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;

public class CategoryHotTagItemViewHolder extends BaseViewHolder<CategoryBean> {
    private View tagContainer;
    private ImageView coverImage;
    private TextView nameText;
    /**
     * Theme colorControlNormal, resolved once and used as the plain chip background.
     */
    private final int normalColor;
    private final ImageView rightIcon;
    /**
     * Read before any bind changes the text colour, so it is the layout's own colour state list.
     * Type 0, type 3 and unknown types restore it.
     */
    private final ColorStateList normalTextColors;

    public CategoryHotTagItemViewHolder(@NonNull View itemView) {
        super(itemView);

        tagContainer = itemView.findViewById(R.id.tag_container);
        coverImage = itemView.findViewById(R.id.tag_image);
        nameText = itemView.findViewById(R.id.tag_name);
        normalTextColors = nameText.getTextColors();
        rightIcon = itemView.findViewById(butterknife.R.id.right_icon);

        //获取颜色
        normalColor = ThemeAttrUtils.getThemeData(itemView.getContext(), com.kwad.sdk.R.attr.colorControlNormal);

        // Gives the chip its plain rounded background before the first bind.
        tagContainer.setBackground(GradientDrawableBuilder.create().setColor(normalColor).setCornerRadiusDp(10).getDrawable());

    }

    @Override
    public void onBind(Context context, CategoryBean data, int position, ViewActionListener actionListener) {
        ImageLoader.getInstance().loadImage(coverImage, data.getCover(), R.drawable.ic_loading, 6);

        nameText.setText(data.getName());

        int type = data.getType();
        // Every branch sets the icon's visibility, the background and the text colour. Because
        // holders are reused, a branch that skipped one of these would keep the previous type's
        // style.
        switch (type) {
            case 0:
            // Any type value other than 1, 2 or 3 falls through to the same plain style as 0.
            default:
                rightIcon.setVisibility(View.GONE);
                nameText.setTextColor(normalTextColors);
                tagContainer.setBackground(GradientDrawableBuilder.create().setColor(normalColor).setCornerRadiusDp(10).getDrawable());
                break;
            case 1:
                rightIcon.setVisibility(View.VISIBLE);
                rightIcon.setImageResource(R.mipmap.adc_type1_icon);

                // An eight-digit colour string is read as ARGB, so the first two digits are alpha
                // and this tint is translucent over the chip.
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
                // Type 3 keeps the default text colour, unlike types 1 and 2.
                nameText.setTextColor(normalTextColors);

                tagContainer.setBackground(GradientDrawableBuilder.create().setColor(Color.parseColor("#288ECB96")).setCornerRadiusDp(10).getDrawable());

                break;
        }
    }
}
