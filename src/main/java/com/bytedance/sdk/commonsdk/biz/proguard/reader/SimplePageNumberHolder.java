/*
 * Binds one chapter title row using two theme colours read when the views are bound: the normal
 * text colour and the main colour. bindData always resets the row to normal and unselected.
 * highlight switches it to the main colour and selected state, so a reused view never keeps an old
 * highlight.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.book.base.adapter.BaseItemDelegate;

/**
 * 目录章节ItemHolder
 */
public class SimplePageNumberHolder extends BaseItemDelegate<BookChapter> {
    private TextView textView;
    private int normalColor;
    private int selectedColor;

    @Override
    public void bindViews() {
        // Both colours are resolved once per holder from the root view's context, so they follow
        // that context's theme.
        normalColor = ThemeAttrUtils.getThemeData(getRootView().getContext(), R.attr.x_text_color_normal);
        selectedColor = ThemeAttrUtils.getThemeData(getRootView().getContext(), R.attr.x_main_color);
        textView = findView(R.id.tv_title);
    }

    @Override
    public void bindData(BookChapter bean, int position) {
        textView.setTextColor(normalColor);
        textView.setSelected(false);
        textView.setText(bean.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_simple_page_number;
    }

    public void highlight() {
        textView.setTextColor(selectedColor);
        textView.setSelected(true);
    }
}
