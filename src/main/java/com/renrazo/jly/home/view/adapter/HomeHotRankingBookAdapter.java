/*
 * Lists ranking books, choosing one of two row layouts by position and binding each with
 * HomeHotRankingBookHolder; tapping a row opens ReadBookActivity for that book through the hosting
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
import com.renrazo.jly.home.view.adapter.holder.HomeHotRankingBookHolder;

import java.util.List;

/**
 * 功能: 热门 排行榜 书籍列表
 */
public class HomeHotRankingBookAdapter extends RecyclerView.Adapter<HomeHotRankingBookHolder> {

    private Context context;
    private List<BookBean> books;

    private ViewActionListener itemClickListener;

    public HomeHotRankingBookAdapter(Context context, List<BookBean> books) {
        this.context = context;
        this.books = books;
    }


    /**
     * Uses the position captured at bind time; the context must be a BaseActivity for the cast to
     * succeed.
     */
    private void onBookClick(int itemPos, View view) {
        BookBean bookBean = books.get(itemPos);
        ((BaseActivity) context).openActivity(ReadBookActivity.class, bookBean);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeHotRankingBookHolder holder, int position) {
        holder.bind(context, books, position, itemClickListener);
        holder.itemView.setOnClickListener(v ->
                onBookClick(position, v)
        );
    }

    @NonNull
    @Override
    public HomeHotRankingBookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The view type from getItemViewType picks the layout: type 1 gets one layout, every other
        // type the second.
        if (viewType == 1)
            view = LayoutInflater.from(context).inflate(2131428134, parent, false);
        else {
            view = LayoutInflater.from(context).inflate(2131428135, parent, false);
        }

        return new HomeHotRankingBookHolder(view);
    }

    @Override
    public int getItemCount() {
        // Sized straight from books, which must be non-null.
        return books.size();
    }

    // the last four items use the bottom layout
    @Override
    public int getItemViewType(int position) {
        // With 16 books the bound is 16 - 4 = 12, so positions 0 to 11 are type 1 and 12 to 15 are
        // type 2; with four or fewer books the bound is zero or negative and every row is type 2.
        return position < books.size() - 4 ? 1 : 2;
    }

    public void setOnItemClickListener(ViewActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
