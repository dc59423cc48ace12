/*
 * Holds a recommended audiobook section whose item view is a HomeListenGuessLoveBookView, and
 * forwards ListenBookData, the book list and the title, to that view's bindData on every bind. If
 * the item view is any other type, the cast in onBind throws ClassCastException.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.home.view.HomeListenGuessLoveBookView;

import java.util.List;

public class HomeListenGuessLoveBookViewHolder extends BaseViewHolder<HomeListenGuessLoveBookViewHolder.ListenBookData> {

    private final View bookView;

    public HomeListenGuessLoveBookViewHolder(@NonNull View itemView) {
        super(itemView);
        this.bookView = itemView;
    }

    @Override
    public void onBind(Context context, ListenBookData data, int position, ViewActionListener listener) {
        HomeListenGuessLoveBookView view = (HomeListenGuessLoveBookView) this.bookView;
        view.bindData(data);
    }

    public static class ListenBookData {
        public final List<BookBean> books;
        public String title;

        /**
         * The constructor stores the given list reference without copying it. books is final but
         * title can be changed later.
         */
        public ListenBookData(List<BookBean> books, String title) {
            this.books = books;
            this.title = title;
        }
    }
}
