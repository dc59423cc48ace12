/*
 * Lists ranked books in item_book_rank rows, and tapping a row opens the reading screen with that
 * row's BookBean. The adapter's context must be a BaseActivity for the tap to work.
 */
package com.renrazo.jly.category.adapter;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.category.adapter.holder.CategoryRankViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

public class CategoryRankAdapter extends BaseRecycleViewAdapter {
    private ViewActionListener onItemClickListener;

    public CategoryRankAdapter(Context context, List datas) {
        super(context, datas);
    }

    private void onItemClick(int position, View v) {
        // Items must be BookBean, and the bean itself is what goes to the reading screen.
        BookBean book = (BookBean) dataList.get(position);
        ((BaseActivity) context).openActivity(ReadBookActivity.class, book);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // Rows with a null context or a position past the end of the data are left unbound and get
        // no click listener.
        if (context != null && position < dataList.size()) {
            holder.bindData(context, dataList.get(position), position, onItemClickListener);
            holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        }
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        return new CategoryRankViewHolder(view);
    }

    public void setOnItemClickListener(ViewActionListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_book_rank;
    }
}
