/*
 * Shows one book in a category list row (cover, title, summary, score and a meta line) and opens
 * the reading screen when the row is tapped. The constructor looks up the child views once. onBind
 * fills them from a BookBean each time the row is reused and replaces the row's click listener, so
 * a tap always refers to the book the row currently shows.
 */
package com.renrazo.jly.category.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;

public class CategoryFilterBookViewHolder extends BaseViewHolder<BookBean> {
    /**
     * Row type id for this holder; the filter-tag holder below uses 1.
     */
    public static int viewType = 2;
    private ImageView coverImage;
    private TextView titleText;
    private TextView summaryText;
    private TextView scoreText;
    private TextView metaText;

    public CategoryFilterBookViewHolder(@NonNull View itemView) {
        super(itemView);
        coverImage = itemView.findViewById(R.id.item_rank_book_cover);
        titleText = itemView.findViewById(R.id.item_rank_book_title);
        summaryText = itemView.findViewById(R.id.item_rank_book_summary);
        scoreText = itemView.findViewById(R.id.item_rank_book_score);
        metaText = itemView.findViewById(R.id.item_rank_book_meta);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBind(Context context, BookBean model, int position, ViewActionListener actionListener) {
        // Returns before touching any view, so a recycled row bound with a null model keeps the
        // content of its previous bind.
        if (context == null || model == null) {
            return;
        }
        ImageLoader.getInstance().loadImage(coverImage, model.getCover(), R.drawable.ic_loading, 6);
        titleText.setText(model.getTitle());
        summaryText.setText(model.getSummary());
        // The score is followed by the 分 suffix, so a score of 9 shows as "9分".
        scoreText.setText(model.getScore() + "分");

        String state = model.getUpdateState();
        String category = model.getCategoryName();
        String readers = model.getReaders() + "人阅读";
        // Category, update state and reader count are joined by " · ", for example "X · Y ·
        // 1200人阅读". A null field appears as the text "null" because of string concatenation.
        String meta = category + " · " + state + " · " + readers;
        metaText.setText(meta);

        // The listener is set on every bind, so a recycled row opens the book it shows now rather
        // than an earlier one.
        itemView.setOnClickListener(v -> openBook(context, model, v));
    }

    /**
     * Casts the context to BaseActivity, so the row must be bound with a context of that type or
     * the tap throws ClassCastException. The book is passed to openActivity with ReadBookActivity
     * as the target.
     */
    private static void openBook(Context context, BookBean item, View view) {
        ((BaseActivity)context).openActivity(ReadBookActivity.class,item);
    }
}
