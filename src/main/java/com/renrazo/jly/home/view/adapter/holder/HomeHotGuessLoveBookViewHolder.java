/*
 * Holds a whole recommended-books section whose item view is itself a HomeHotGuessLoveBookView.
 * Both binding and refresh pass straight through to that view. BookListData carries the book list
 * and the section title. If the item view is any other type, the casts in onBind and refresh throw
 * ClassCastException.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.home.view.HomeHotGuessLoveBookView;

import java.util.List;

public class HomeHotGuessLoveBookViewHolder extends BaseViewHolder<HomeHotGuessLoveBookViewHolder.BookListData> {

    private final View bookView;

    public HomeHotGuessLoveBookViewHolder(@NonNull View itemView) {
        super(itemView);
        this.bookView = itemView;
    }

    @Override
    public void onBind(Context context, BookListData data, int position, ViewActionListener listener) {
        HomeHotGuessLoveBookView view = (HomeHotGuessLoveBookView) this.bookView;
        view.bindData(data);
    }

    /**
     * Lets the owner report newly inserted books without rebinding; the update itself is done by
     * the view's notifyBookInserted.
     */
    public void refresh(){
        HomeHotGuessLoveBookView view = (HomeHotGuessLoveBookView) this.bookView;
        view.notifyBookInserted();
    }

    /**
     * A view type value an adapter can match to this holder. It is static and not final.
     */
    public static int VIEW_TYPE = 7;

    public static class BookListData{

        public final List<BookBean> books;
        public String title;

        /**
         * The constructor stores the given list reference without copying it, so later changes the
         * caller makes to that list are visible through books.
         */
        public BookListData(List<BookBean> books, String title) {
            this.books = books;
            this.title = title;
        }
    }
}
