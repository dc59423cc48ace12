/*
 * Shows a list of top books. Each row is inflated from one fixed layout, and its holder receives
 * the whole list plus the row index. Tapping a row opens ReadBookActivity for the book at that
 * index through the BaseActivity context, but only while the index is still inside the list.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.home.view.adapter.holder.HomeTopBookHolder;

import java.util.List;

public class HomeTopBookAdapter extends RecyclerView.Adapter<HomeTopBookHolder> {
    private Context context;
    private ViewActionListener itemClickListener;
    private List<BookBean> books;

    public HomeTopBookAdapter(Context context, List<BookBean> books) {
        this.context = context;
        this.books = books;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed in, so books must be non-null.
        return books.size();
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTopBookHolder holder, int position) {
        // The holder gets the full list and its index and picks its own book from them.
        holder.bindData(context, books, position, itemClickListener);
        holder.itemView.setOnClickListener(view -> openBook(position, view));
    }

    @NonNull
    @Override
    public HomeTopBookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated from one fixed layout against the parent without attaching it,
        // which is what RecyclerView expects from onCreateViewHolder.
        View view = LayoutInflater.from(context).inflate(2131428154, parent, false);
        return new HomeTopBookHolder(view);
    }

    public void setOnItemClickListener(ViewActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void openBook(int position, View view) {
        Intent intent = new Intent(context, ReadBookActivity.class);
        intent.setFlags(4325376);
        // The position was captured when the row was bound. This check skips the open if the list
        // has since shrunk, for example position 3 when only 2 books remain.
        if (position < books.size()) {
            BookBean bookBean = books.get(position);
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.openActivity(ReadBookActivity.class, bookBean);
        }
    }
}
