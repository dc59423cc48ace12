/*
 * Holds a whole ranking section whose item view is a HomeHotRankingBookView, and passes
 * RankingData to that view's bindData on every bind. RankingData groups the category list, the
 * book list, the section title and a rank index. If the item view is any other type, the cast in
 * onBind throws ClassCastException.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.home.view.HomeHotRankingBookView;

import java.util.List;

public class HomeHotRankingBookViewHolder extends BaseViewHolder<HomeHotRankingBookViewHolder.RankingData> {

    private final View bookView;

    public HomeHotRankingBookViewHolder(@NonNull View itemView) {
        super(itemView);
        this.bookView = itemView;
    }

    @Override
    public void onBind(Context context, RankingData data, int position, ViewActionListener listener) {

        HomeHotRankingBookView view = (HomeHotRankingBookView) this.bookView;
        view.bindData(data);
    }

    public static class RankingData {
        /**
         * The categories and books fields are final, so each RankingData keeps the same two list
         * references for its whole life.
         */
        public final List<CategoryBean> categories;
        public final List<BookBean> books;
        public String title;

        /**
         * Unlike the list fields, this value is not final, so the owner can change it after
         * construction.
         */
        public int rankIndex = -1;

        /**
         * The constructor stores the given list references without copying them, so later changes
         * to those lists are visible here.
         */
        public RankingData(List<CategoryBean> categories, List<BookBean> books, String title, int rankIndex) {
            this.categories = categories;
            this.books = books;
            this.title = title;
            this.rankIndex = rankIndex;
        }
    }


}
