/*
 * Lists the listening tab's guess-you-like books, one inflated row per BookBean bound by
 * HomeListenGuessLoveBookHolder. Tapping a row turns that book into a BookPlayBean and starts
 * ReaderBookPlayActivity through the hosting BaseActivity, so the book opens in the player rather
 * than the reader.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.book.activity.ReaderBookPlayActivity;
import com.renrazo.jly.home.view.adapter.holder.HomeListenGuessLoveBookHolder;
import com.renrazo.jly.utils.BeanCopyUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

/**
 * 功能: 听书 猜你喜欢 书籍列表
 */
public class HomeListenGuessLoveBookAdapter extends RecyclerView.Adapter<HomeListenGuessLoveBookHolder> {

    private Context context;
    private List<BookBean> books;

    private ViewActionListener itemClickListener;

    public HomeListenGuessLoveBookAdapter(Context context, List<BookBean> books) {
        this.context = context;
        this.books = books;
    }


    /**
     * Fills a BookPlayBean from the tapped book with BeanCopyUtil, then sets the id directly so it
     * carries the book's id. The bean goes into a Bundle with the load flag set to true before the
     * activity starts. Any exception, such as a bad index or a context that is not a BaseActivity,
     * is reported to CrashReport instead of crashing the tap.
     */
    private void onBookClick(int itemPos, View view) {

        try {
            BookBean bookBean = books.get(itemPos);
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
    public void onBindViewHolder(@NonNull HomeListenGuessLoveBookHolder holder, int position) {
        // Without a context or with a position past the list end, binding is skipped and no click
        // listener is set, so the holder keeps its earlier content and handler.
        if (context == null || position >= books.size()) {
            return;
        }
        // The holder gets the whole list and picks its book by position, while the tap is handled
        // here through onBookClick.
        holder.bind(context, books, position, itemClickListener);
        holder.itemView.setOnClickListener(v ->
                onBookClick(position, v)
        );
    }

    @NonNull
    @Override
    public HomeListenGuessLoveBookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131428141, parent, false);
        return new HomeListenGuessLoveBookHolder(view);
    }

    @Override
    public int getItemCount() {
        // Sized straight from books, which must be non-null.
        return books.size();
    }

    public void setOnItemClickListener(ViewActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
