/*
 * Lists listening books on top of BaseRecycleViewAdapter, which supplies context and dataList;
 * each item is bound by HomeListenPieceBookViewHolder, and a tap converts the book to a
 * BookPlayBean and starts ReaderBookPlayActivity.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.book.activity.ReaderBookPlayActivity;
import com.renrazo.jly.home.view.adapter.holder.HomeListenPieceBookViewHolder;
import com.renrazo.jly.utils.BeanCopyUtil;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * 功能: 听书 adapter
 */
public class HomeListenPieceAdapter extends BaseRecycleViewAdapter {
    public HomeListenPieceAdapter(Context context, List mItemData) {
        super(context, mItemData);
    }

    @Override
    public int getItemLayout(int viewType) {
        // One layout serves every view type.
        return 2131428139;
    }

    /**
     * Copies the tapped BookBean into a new BookPlayBean, sets the id explicitly, and passes it
     * with the load flag true to the player activity; any failure, including a non-BookBean item
     * or a context that is not a BaseActivity, goes to CrashReport instead of propagating.
     */
    private void onItemClick(final int pos, View v) {
        try {
            BookBean bookBean = (BookBean) dataList.get(pos);
            BookPlayBean bookPlayBean = new BookPlayBean();
            BeanCopyUtil.copyProperties(bookBean, bookPlayBean);
            bookPlayBean.setId(bookBean.getId());
            Bundle bundle = new Bundle();
            bundle.putBoolean(ReaderBookPlayActivity.IS_LOADER_PLAY_BOOK_KEY, true);
            bundle.putParcelable("extra_play_book", bookPlayBean);
            ((BaseActivity) context).startActivityWithFlags(ReaderBookPlayActivity.class, bundle, 4325376);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void bindItem(BaseViewHolder holder, final int position) {
        // A missing context or a position beyond dataList leaves the holder unbound and without a
        // new click listener.
        if (context == null || position >= dataList.size()) {
            return;
        }
        // The holder gets no action listener; the row's own click listener routes taps to
        // onItemClick with the bound position.
        holder.bind(context, dataList.get(position), position, null);
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }


    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        return new HomeListenPieceBookViewHolder(view);
    }
}
