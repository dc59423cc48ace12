/*
 * Binds BookBean items to a single prose-style holder with one fixed layout. A tap opens
 * ReadBookActivity with the row's bean through a BaseActivity cast of the context.
 */
package com.renrazo.jly.home.view.adapter;

import android.view.View;

import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.home.view.adapter.holder.HomeLiteraturePieceBookProseViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

/**
 * 文学界面随笔/小品/随想
 */
public class HomeLiteratureProseBookAdapter extends BaseRecycleViewAdapter {

    /**
     * Protected and without arguments, it passes null as both the context and the data to the base
     * class. No other constructor or setter here supplies them.
     */
    protected HomeLiteratureProseBookAdapter() {
        super(null, null);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        holder.bindData(context, dataList.get(position), position, null);
        // The bean is read once at bind and captured by the click lambda, so a recycled row opens
        // the book it was last bound to until it is rebound.
        BookBean bookBean = (BookBean) dataList.get(position);
        holder.itemView.setOnClickListener(view -> openBook(bookBean, view));
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int viewType) {
        return new HomeLiteraturePieceBookProseViewHolder(itemView);
    }

    @Override
    public int getItemLayout(int position) {
        return 2131428148;
    }

    private void openBook(BookBean bookBean, View view) {
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.openActivity(ReadBookActivity.class, bookBean);
    }
}
