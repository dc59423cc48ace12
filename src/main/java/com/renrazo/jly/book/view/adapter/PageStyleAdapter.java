/*
 * Shows the page-style choices as a list and highlights one row. selectedIndex is set by a tap or
 * by setPageStyle from the enum ordinal, and each bind selects the matching row's PageStyleHolder
 * and deselects the rest.
 */
package com.renrazo.jly.book.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter.ItemHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageStyleHolder;
import com.renrazo.jly.book.base.adapter.BaseListAdapter;
import com.renrazo.jly.book.base.adapter.BaseViewHolder;
import com.renrazo.jly.utils.PageStyle;

public class PageStyleAdapter extends BaseListAdapter<PageStyle> {
    private int selectedIndex;

    @Override
    protected ItemHolder<PageStyle> createItemHolder(int viewType) {
        return new PageStyleHolder();
    }

    @Override
    protected void onItemClick(View v, int pos) {
        super.onItemClick(v, pos);
        selectedIndex = pos;

        // Rebinding every row clears the old highlight as well as drawing the new one.
        notifyDataSetChanged();
    }

    public void setPageStyle(PageStyle pageStyle) {
        // Stores the index only and sends no notify, so rows already shown change on their next
        // bind. The ordinal picks the right row only when the list holds the styles in enum order.
        selectedIndex = pageStyle.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        PageStyleHolder pageStyleHolder = (PageStyleHolder) baseViewHolder.delegate;
        if (selectedIndex == position) {
            pageStyleHolder.select();
        } else {
            pageStyleHolder.deselect();
        }
    }
}
