/*
 * Holds a book section whose item view is a HomeHotSexBookView, and forwards SexBookData, the book
 * list and the title, to that view's bindData on every bind. If the item view is any other type,
 * the cast throws ClassCastException.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.home.view.HomeHotSexBookView;

import java.util.List;

public class HomeHotSexBookViewHolder extends BaseViewHolder<HomeHotSexBookViewHolder.SexBookData> {

    private final View bookView;

    public HomeHotSexBookViewHolder(@NonNull View itemView) {
        super(itemView);
        this.bookView = itemView;
    }

    @Override
    public void onBind(Context context, SexBookData data, int position, ViewActionListener listener) {
        HomeHotSexBookView view = (HomeHotSexBookView) this.bookView;
        view.bindData(data);

    }

    /**
     * A view type value an adapter can match to this holder. It is static and not final.
     */
    public static int VIEW_TYPE = 4;

    public static class SexBookData{
        public final List<BookBean> books;
        public String title;

        /**
         * The constructor stores the given list reference without copying it.
         */
        public SexBookData(List<BookBean> books, String title) {
            this.books = books;
            this.title = title;
        }
    }
}
