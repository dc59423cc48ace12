/*
 * View holder for one full-width book row. The constructor looks up its five views once, and each
 * bind fills them from a BookBean, loading the cover image and composing the score and meta text.
 */
package com.renrazo.jly.teenager.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;

public class TeenagerOtherBookViewHolder extends BaseViewHolder<BookBean> {

    public static int TYPE_BOOK = 3;

    private ImageView coverView;
    private TextView titleView;
    private TextView summaryView;
    private TextView scoreView;
    private TextView metaView;

    public TeenagerOtherBookViewHolder(@NonNull View itemView) {
        super(itemView);
        coverView = itemView.findViewById(2131230906);
        titleView = itemView.findViewById(2131230910);
        summaryView = itemView.findViewById(2131230911);
        scoreView = itemView.findViewById(2131231604);
        metaView = itemView.findViewById(2131231605);
    }

    @Override
    public void bind(Context context, BookBean bean, int position, ViewActionListener listener) {
        // Uses the same placeholder resource and last argument as the cover in
        // TeenagerPieceBookViewHolder.
        ImageLoader.getInstance().loadImage(coverView, bean.getCover(), 2131165940, 6);
        titleView.setText(bean.getTitle());
        summaryView.setText(bean.getSummary());
        scoreView.setText(bean.getScore() + "分");
        String updateState = bean.getUpdateState();
        String category = bean.getCategoryName();
        String readers = bean.getReaders() + "人阅读";
        // Joins three parts with a middle dot; for example category Fantasy, state Ongoing and
        // 1200 readers give "Fantasy · Ongoing · 1200人阅读", and a null part prints as the text
        // null.
        String meta = (category + " · " + updateState + " · " + readers);
        metaView.setText(meta);
    }
}
