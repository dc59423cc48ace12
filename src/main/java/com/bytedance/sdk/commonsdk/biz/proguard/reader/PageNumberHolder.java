/*
 * Binds one chapter row, colouring the title by whether the chapter is cached locally, with
 * colours taken from the current reading page style. highlight switches to the style's main colour
 * and marks the text selected. bindData resets both, so a reused row loses a stale highlight.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.utils.FileUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.book.base.adapter.BaseItemDelegate;
import com.renrazo.jly.utils.PageStyle;

/**
 * 目录章节ItemHolder
 */
public class PageNumberHolder extends BaseItemDelegate<BookChapter> {
    private TextView textView;
    private PageStyle pageStyle;

    @Override
    public void bindViews() {
        textView = findView(R.id.tv_title);
        // The style is read once per holder, using the activity's reading background setting as an
        // index into PageStyle values. The context must be a BaseActivity, and the stored index
        // must lie within that array.
        if (pageStyle == null)
            pageStyle = PageStyle.values()[((BaseActivity) getContext()).settings.getReadBg()];
    }

    @Override
    public void bindData(BookChapter bean, int position) {
        // A null book id skips the cache lookup, so the row gets the grey font.
        if (bean.getBookId() != null && FileUtils.isChapterCached(bean.getBookId(), bean.getId()))
            textView.setTextColor(ContextCompat.getColor(getContext(), pageStyle.getFontColor()));
        else
            textView.setTextColor(ContextCompat.getColor(getContext(), pageStyle.getReaderGreayFont()));
        // The selected state is cleared on each bind; the adapter re-applies highlight only to the
        // chosen row.
        textView.setSelected(false);
        textView.setText(bean.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_page_number;
    }

    public void highlight() {
        textView.setTextColor(ContextCompat.getColor(getContext(), pageStyle.getReaderMainColorFont()));
        textView.setSelected(true);
    }
}
