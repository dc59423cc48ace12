/*
 * Backs the more-books page. Each item is a BookBean shown by one holder and one layout, and
 * tapping a row opens ReadBookActivity with it.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.view.View;

import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.home.view.adapter.holder.HomeMoreBookViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

public class HomeMorePageAdapter extends BaseRecycleViewAdapter {
    public HomeMorePageAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        holder.bindData(context, dataList.get(position), position, null);
        // The bean captured at bind time is the one the click opens, even if dataList changes
        // before the tap.
        BookBean bookBean = (BookBean) dataList.get(position);
        holder.itemView.setOnClickListener(view -> openBook(bookBean, view));
    }

    @Override
    public BaseViewHolder createViewHolder(View itemView, int viewType) {
        return new HomeMoreBookViewHolder(itemView);
    }

    @Override
    public int getItemLayout(int position) {
        // This adapter differs from the small-book adapters only in this layout value and in the
        // holder class it creates.
        return 2131428150;
    }

    private void openBook(BookBean bookBean, View view) {
        BaseActivity baseActivity = (BaseActivity) context;
        baseActivity.openActivity(ReadBookActivity.class, bookBean);
    }
}
