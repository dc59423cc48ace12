/*
 * Adapts a list of BookBean items into ranked recommendation rows, where the holder derives the
 * rank from the position, and opens ReadBookActivity with the tapped book.
 */
package com.renrazo.jly.book.adapter;

import android.content.Context;
import android.view.View;

import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.book.adapter.holder.BookSearchRecommendViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

public class BookSearchRecommendAdapter extends BaseRecycleViewAdapter {

    public BookSearchRecommendAdapter(Context context, List list1) {
        super(context, list1);
    }

    /**
     * Requires BookBean items and a BaseActivity context, since both are cast here.
     */
    private void openBook(int position, View v) {
        BookBean book = (BookBean) dataList.get(position);
        ((BaseActivity) context).openActivity(ReadBookActivity.class, book);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.book_search_recommend_item;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // dataList must hold an item at this position when it is bound; the position captured by
        // the click lambda is the one at bind time.
        holder.bindData(context, dataList.get(position), position, null);
        holder.itemView.setOnClickListener(view -> openBook(position, view));
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        return new BookSearchRecommendViewHolder(view);
    }
}
