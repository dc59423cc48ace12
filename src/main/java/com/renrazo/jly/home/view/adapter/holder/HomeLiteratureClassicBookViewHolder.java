/*
 * Shows one book as a cover image, a title and a category name. bind fills all three from the
 * BookBean each time the holder is reused, so nothing carries over from the previously shown book.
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

public class HomeLiteratureClassicBookViewHolder extends BaseViewHolder<BookBean> {

    private ImageView coverView;
    private TextView titleView;
    private TextView categoryView;

    public HomeLiteratureClassicBookViewHolder(@NonNull View itemView) {
        super(itemView);
        coverView = itemView.findViewById(2131230906);
        titleView = itemView.findViewById(2131230910);
        categoryView = itemView.findViewById(2131230982);
    }

    @Override
    public void bind(Context context, BookBean data, int position, ViewActionListener actionListener) {
        // ImageLoader loads the book's cover URL into coverView. The other two arguments are the
        // same in every holder of this package.
        ImageLoader
                .getInstance()
                .loadImage(coverView, data.getCover(), 2131165940, 6);
        titleView.setText(data.getTitle());
        categoryView.setText(data.getCategoryName());
    }
}
