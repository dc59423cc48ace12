/*
 * Lists recommended books in one inflated row layout, bound by HomeHotSexBookHolder with the whole
 * list and its position; tapping a row opens ReadBookActivity for that book through the hosting
 * BaseActivity.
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
import com.renrazo.jly.home.view.adapter.holder.HomeHotSexBookHolder;

import java.util.List;

/**
 * 功能: 热门 推荐 书籍列表
 */
public class HomeHotSexBookAdapter extends RecyclerView.Adapter<HomeHotSexBookHolder> {

    private Context context;
    private List<BookBean> books;

    private ViewActionListener itemClickListener;

    public HomeHotSexBookAdapter(Context context, List<BookBean> books) {
        this.context = context;
        this.books = books;
    }


    /**
     * Fetches the book at the index captured when the row was bound; the context must be a
     * BaseActivity or the cast throws.
     */
    private void onBookClick(int itemPos, View view) {
        BookBean bookBean = books.get(itemPos);
        ((BaseActivity) context).openActivity(ReadBookActivity.class, bookBean);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeHotSexBookHolder holder, int position) {
        // Unlike the guess-you-like adapters there is no bounds or context check, so the holder
        // always binds with the given position.
        holder.bind(context, books, position, itemClickListener);
        holder.itemView.setOnClickListener(v ->
                onBookClick(position, v)
        );
    }

    @NonNull
    @Override
    public HomeHotSexBookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131428137, parent, false);
        return new HomeHotSexBookHolder(view);
    }

    @Override
    public int getItemCount() {
        // Sized straight from books, which must be non-null from construction on.
        return books.size();
    }

    public void setOnItemClickListener(ViewActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
