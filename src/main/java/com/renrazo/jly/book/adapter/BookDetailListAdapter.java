/*
 * Adapts a list of BookBean items into fixed-width cover tiles, three across the screen, and opens
 * ReadBookActivity for the tapped book. The hosting context must be a BaseActivity because the
 * click path casts it.
 */
package com.renrazo.jly.book.adapter;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.context.DisplayUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.book.adapter.holder.BookDetailListViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

public class BookDetailListAdapter extends BaseRecycleViewAdapter {

    public BookDetailListAdapter(Context context, List list1) {
        super(context, list1);
    }

    /**
     * Casts the item to BookBean and the context to BaseActivity, so a list holding other types or
     * a context of another class would throw here.
     */
    private void openBook(int position, View v) {
        BookBean book = (BookBean) dataList.get(position);
        ((BaseActivity) context).openActivity(ReadBookActivity.class, book);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.book_detail_list_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // Skips binding when no context or data is set, or when the position is past the end of
        // the list.
        if (context == null || dataList == null) {
            return;
        }
        if (position >= dataList.size()) {
            return;
        }
        holder.bindData(context, dataList.get(position), position, null);
        holder.itemView.setOnClickListener(view -> openBook(position, view));
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        // Example: on a 1080px-wide screen at density 3, 48dp is 144px, so each tile is (1080 -
        // 144) / 3 = 312px, and integer division drops any remainder.
        int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
        // three items share the screen width minus 48dp
        view.getLayoutParams().width = (displayWidth - (int) DisplayUtils.dp2px(view.getContext(), 48.0f)) / 3;
        return new BookDetailListViewHolder(view);
    }
}
