package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.home.view.HomeTopBookView;

import java.util.List;

/**
 * Top row of the recommend page: hands the four top books to the item view, which must be a
 * HomeTopBookView (each cover in it is then bound by HomeTopBookHolder).
 */
public class HomeTopBookViewHolder extends RecyclerView.ViewHolder {

    /**
     * Must differ from HomeHotGuessLoveBookViewHolder.VIEW_TYPE, the other row's view type.
     */
    public static final int VIEW_TYPE = 1;

    public HomeTopBookViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(Context context, List<BookBean> books, int position, ViewActionListener listener) {
        ((HomeTopBookView) itemView).setBooks(books);
    }
}
