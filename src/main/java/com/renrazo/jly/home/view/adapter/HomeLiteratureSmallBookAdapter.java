/*
 * Lists small books. Every item is bound to the same holder and layout, and each row gets a click
 * handler that opens ReadBookActivity for that row's BookBean through the BaseActivity context.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.view.View;

import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.home.view.adapter.holder.HomeLiteraturePieceBookViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

/**
 * 文学界面小薄本
 */
public class HomeLiteratureSmallBookAdapter extends BaseRecycleViewAdapter {

    public HomeLiteratureSmallBookAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        holder.bindData(context, dataList.get(position), position, null);
        // Every item must be a BookBean or this cast throws. Capturing the bean here means the
        // click opens the book that was shown at bind time.
        BookBean bookBean = (BookBean) dataList.get(position);
        holder.itemView.setOnClickListener(view -> openBook(bookBean, view));
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int viewType) {
        return new HomeLiteraturePieceBookViewHolder(itemView);
    }

    /**
     * There is no view-type override, so every position returns the same layout value, which the
     * prose and WanDou adapters also use.
     */
    @Override
    public int getItemLayout(int position) {
        return 2131428148;
    }

    private void openBook(BookBean bookBean, View view) {
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.openActivity(ReadBookActivity.class, bookBean);
    }
}
