/*
 * Shows one book as a detailed row of cover, title, summary, score and a meta line. bind writes
 * all five views on every call, so nothing from a previously bound book survives recycling.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;

public class HomeMoreBookViewHolder extends BaseViewHolder<BookBean> {

    private ImageView coverView;
    private TextView titleView;
    private TextView summaryView;
    private TextView scoreView;
    private TextView metaView;

    public HomeMoreBookViewHolder(@NonNull View itemView) {
        super(itemView);
        coverView = itemView.findViewById(2131230906);
        titleView = itemView.findViewById(2131230910);
        summaryView = itemView.findViewById(2131230911);
        scoreView =  itemView.findViewById(2131231604);
        metaView = itemView.findViewById(2131231605);
    }

    @Override
    public void bind(Context context, BookBean book, int position, ViewActionListener actionListener) {
        ImageLoader
                .getInstance()
                .loadImage(coverView, book.getCover(), 2131165940, 6);
        titleView.setText(book.getTitle());
        summaryView.setText(book.getSummary());
        // The unit 分 follows the score, so a score of 9.1 shows as 9.1分.
        scoreView.setText(book.getScore() + "分");

        String status = book.getUpdateState();
        String category = book.getCategoryName();
        String populate = book.getReaders() + "人阅读";

        // Builds a meta line separated by middle dots, for example "Romance · Completed ·
        // 3000人阅读". A null field appears as the text null.
        String meta = category + " · "+ status + " · " + populate;
        metaView.setText(meta);
    }
}
