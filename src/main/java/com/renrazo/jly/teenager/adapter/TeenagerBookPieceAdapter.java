/*
 * Adapter for the horizontal strip of books inside one card row. It inflates one layout for every
 * item, binds each BookBean through TeenagerPieceBookViewHolder, and opens the reading screen when
 * an item is tapped; TeenagerPieceViewHolder creates a new instance each time it binds a card.
 */
package com.renrazo.jly.teenager.adapter;

import android.content.Context;
import android.view.View;

import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.teenager.adapter.holder.TeenagerPieceBookViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

public class TeenagerBookPieceAdapter extends BaseRecycleViewAdapter {
    public TeenagerBookPieceAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemLayout(int viewType) {
        return 2131428195;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        return new TeenagerPieceBookViewHolder(view);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        holder.bind(context, dataList.get(position), position, null);
        // The list must hold only BookBean items; any other element fails this cast after it has
        // already been bound.
        BookBean book = (BookBean) dataList.get(position);
        holder.itemView.setOnClickListener(v -> openBook(book, v));
    }

    /**
     * The context given to the constructor must be a BaseActivity, or this cast throws when an
     * item is tapped.
     */
    private void openBook(BookBean book, View view) {
        ((BaseActivity) context).openActivity(ReadBookActivity.class, book);
    }
}
