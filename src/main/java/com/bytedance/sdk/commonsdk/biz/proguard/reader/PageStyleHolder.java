/*
 * Binds one reading page style swatch. It fills a rounded text view with the style's background
 * colour and keeps the style's selected border colour. select shows the border in that colour, and
 * deselect hides it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import androidx.core.content.ContextCompat;

import com.renrazo.jly.R;
import com.renrazo.jly.book.base.adapter.BaseItemDelegate;
import com.renrazo.jly.utils.PageStyle;
import com.renrazo.jly.weiget.RoundTextView;

/**
 * 阅读页面样式ItemHolder
 */

public class PageStyleHolder extends BaseItemDelegate<PageStyle> {
    private RoundTextView roundTextView;
    /**
     * Set by bindData so that select can restore the border after deselect sets it to 0.
     */
    private int strokeColorSelect;

    @Override
    public void bindViews() {
        roundTextView = findView(R.id.rtv_page_style);
    }

    @Override
    public void bindData(PageStyle bean, int position) {
        roundTextView.setBgColorNormal(ContextCompat.getColor(getContext(), bean.getBgColor()));
        strokeColorSelect = ContextCompat.getColor(getContext(), bean.getBroderSelectedColor());
        roundTextView.setStrokeColorSelect(strokeColorSelect);
        // Each bind starts unselected; the chosen swatch must then be marked with select.
        roundTextView.setSelect(false);
    }

    public void select() {
        roundTextView.setStrokeColorSelect(strokeColorSelect);
        roundTextView.setSelect(true);
    }

    public void deselect() {
        // Stroke colour 0 is fully transparent; select() and the next bindData restore it.
        roundTextView.setStrokeColorSelect(0);
        roundTextView.setSelect(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_page_style;
    }
}
