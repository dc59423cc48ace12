/*
 * Shows the hot tab's guess-you-like books, one inflated row per BookBean bound by
 * HomeHotGuessLoveBookHolder; tapping a row opens ReadBookActivity with that book through the
 * hosting BaseActivity.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.home.view.adapter.holder.HomeHotGuessLoveBookHolder;

import java.util.List;

/**
 * 功能: 热门 猜你喜欢 书籍列表
 */
public class HomeHotGuessLoveBookAdapter extends RecyclerView.Adapter<HomeHotGuessLoveBookHolder> {

    private Context context;
    private List<BookBean> books;

    private ViewActionListener itemClickListener;

    public HomeHotGuessLoveBookAdapter(Context context, List<BookBean> books) {
        this.context = context;
        this.books = books;
    }


    /**
     * Looks the book up by the index captured when the row was bound and passes it to
     * openActivity; the context must be a BaseActivity or the cast throws.
     */
    private void onBookClick(int itemPos, View view) {
        BookBean bookBean = books.get(itemPos);
        ((BaseActivity) context).openActivity(ReadBookActivity.class, bookBean);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeHotGuessLoveBookHolder holder, int position) {
        // With no context or a position past the end of the list, binding is skipped and the
        // holder keeps what it showed before.
        if (context == null || position >= books.size()) {
            return;
        }
        holder.bind(context, books, position, itemClickListener);
        holder.itemView.setOnClickListener(v ->
                onBookClick(position, v)
        );
    }

    @NonNull
    @Override
    public HomeHotGuessLoveBookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131428130, parent, false);
        return new HomeHotGuessLoveBookHolder(view);
    }

    @Override
    public int getItemCount() {
        // Sized straight from the list, so books must be non-null from construction on.
        return books.size();
    }

    public void setOnItemClickListener(ViewActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
