/*
 * Chapter list adapter that highlights one row. Its SimplePageNumberHolder rows take their colours
 * from theme attributes. setChapters replaces the items through refreshItems, and setSelectedIndex
 * moves the highlight and redraws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter.BaseListAdapter2;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.adapter.ItemHolder;

import java.util.List;

/**
 * 目录章节Adapter
 */
public class SimplePageNumberAdapter extends BaseListAdapter2<BookChapter> {
    /**
     * setChapters does not touch this index, so after a list swap it marks the same position in
     * the new list.
     */
    private int selectedPosition = 0;

    @Override
    protected ItemHolder<BookChapter> createHolder(int viewType) {
        return new SimplePageNumberHolder();
    }

    public void setChapters(List<BookChapter> chapters) {
        refreshItems(chapters);
    }

    public void setSelectedIndex(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redrawing rebinds every visible row, which clears the old highlight before getView
        // applies the new one.
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        View view = super.getView(pos, convertView, parent);

        SimplePageNumberHolder holder = (SimplePageNumberHolder) view.getTag();
        // Only the row at selectedPosition is highlighted; other rows keep the unselected state
        // from bindData.
        if (pos == selectedPosition) {
            holder.highlight();
        }

        return view;
    }
}
