/*
 * Fills one book search result with its cover, score, title, summary and a meta line, and opens
 * ReadBookActivity when tapped. The title, summary and meta text each go through
 * SpanUtils.setColorSpan with the keyword given at construction and the theme color before being
 * shown.
 */
package com.renrazo.jly.book.adapter.holder;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.activity.ReadBookActivity;

public class BookSearchViewHolder extends BaseViewHolder<BookBean> {

    /**
     * Returned by SearchResultAdapter.getItemViewType for BookBean items and compared there to
     * pick this holder and its layout.
     */
    public static int BOOK_VIEW_TYPE = 1;

    private String keyword;
    private ImageView cover;
    private TextView title;
    private TextView score;
    private TextView summary;
    private TextView meta;

    public BookSearchViewHolder(@NonNull View itemView, String keyword) {
        super(itemView);
        this.keyword = keyword;
        cover = itemView.findViewById(R.id.search_item_cover);
        title = itemView.findViewById(R.id.search_item_title);
        summary = itemView.findViewById(R.id.search_item_summary);
        score = itemView.findViewById(R.id.search_item_score);
        meta = itemView.findViewById(R.id.search_item_meta);
    }

    /**
     * The context passed to bindData must be a BaseActivity, since it is cast here.
     */
    private static void openBook(Context context, BookBean data, View v) {
        ((BaseActivity) context).openActivity(ReadBookActivity.class, data);
    }

    @Override
    public void bindData(Context context, BookBean data, int position, ViewActionListener itemClickListener) {
        // 数据绑定
        ImageLoader.getInstance().loadImage(cover, data.getCover(), R.drawable.ic_default_placeholder, 6);
        // The score is followed by the character for points; for example, a score of 9 shows as
        // "9分".
        score.setText(data.getScore() + "分");
        // Joins category, update state and reader count with middle dots, e.g. "Fantasy · Ongoing
        // · 1200人阅读", where the suffix counts readers.
        String metaData = data.getCategoryName() + " \u00b7 " + data.getUpdateState() + " \u00b7 " + data.getReaders() + "人阅读";
        SpannableString titleNab = SpanUtils.setColorSpan(null, data.getTitle(), keyword, ColorUtils.getColorRes(R.color.theme_color));
        SpannableString summaryNab = SpanUtils.setColorSpan(null, data.getSummary(), keyword, ColorUtils.getColorRes(R.color.theme_color));
        SpannableString metaDataNab = SpanUtils.setColorSpan(null, metaData, keyword, ColorUtils.getColorRes(R.color.theme_color));
        title.setText(titleNab);
        summary.setText(summaryNab);
        meta.setText(metaDataNab);
        // The listener is replaced on every bind, so a recycled holder opens the book it currently
        // shows.
        itemView.setOnClickListener(view -> openBook(context, data, view));
    }
}
