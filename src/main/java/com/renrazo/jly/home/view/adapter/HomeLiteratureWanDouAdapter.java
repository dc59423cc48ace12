/*
 * Binds the WanDou recommended books into a large book holder, using one layout for all rows.
 * Tapping a row opens ReadBookActivity with that row's BookBean.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.view.View;

import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.home.view.adapter.holder.HomeLiteraturePieceBookBigViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

/**
 * 文学界面顽豆荐读
 */
public class HomeLiteratureWanDouAdapter extends BaseRecycleViewAdapter {

    public HomeLiteratureWanDouAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        holder.bindData(context, dataList.get(position), position, null);
        // The cast comes after bindData, so an item that is not a BookBean has already reached the
        // holder before the cast throws.
        BookBean bookBean = (BookBean) dataList.get(position);
        holder.itemView.setOnClickListener(view -> openBook(bookBean, view));
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int viewType) {
        return new HomeLiteraturePieceBookBigViewHolder(itemView);
    }

    @Override
    public int getItemLayout(int position) {
        return 2131428148;
    }

    private void openBook(BookBean bookBean, View view) {
        // The context must be a BaseActivity for this cast; openActivity receives the target
        // activity class together with the bean.
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.openActivity(ReadBookActivity.class, bookBean);
    }
}
