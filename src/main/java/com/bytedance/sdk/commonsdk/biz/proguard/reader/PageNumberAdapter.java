/*
 * List adapter for chapter rows that highlights one position. createHolder makes a
 * PageNumberHolder for each row. getView lets the base adapter bind the row, then highlights it
 * when its position equals selectedPosition.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter.BaseListAdapter2;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter.ItemHolder;

/**
 * 目录章节Adapter
 */
public class PageNumberAdapter extends BaseListAdapter2<BookChapter> {
    /**
     * Starts at the first row; there is no range check, so an out-of-range value highlights no
     * row.
     */
    private int selectedPosition = 0;

    @Override
    protected ItemHolder<BookChapter> createHolder(int viewType) {
        return new PageNumberHolder();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Every visible row is redrawn, and rebinding clears the previous highlight.
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View view = super.getView(pos, convertView, parent);

        // Assumes the row view's tag holds its PageNumberHolder.
        PageNumberHolder holder = (PageNumberHolder) view.getTag();
        if (pos == selectedPosition) {
            holder.highlight();
        }

        return view;
    }
}
