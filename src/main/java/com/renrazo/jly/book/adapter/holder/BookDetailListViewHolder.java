/*
 * Holds the cover, title and category views of one book tile and fills them from a BookBean on
 * each bind, loading the cover through ImageLoader with a default placeholder.
 */
package com.renrazo.jly.book.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;

public class BookDetailListViewHolder extends BaseViewHolder<BookBean> {

    private ImageView cover;
    private TextView categoryName;
    private TextView title;

    public BookDetailListViewHolder(@NonNull View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.book_cover);
        title = itemView.findViewById(R.id.book_title);
        categoryName = itemView.findViewById(R.id.category_name);
    }

    @Override
    public void bindData(Context context, BookBean data, int position, ViewActionListener itemClickListener) {
        ImageLoader.getInstance().loadImage(cover, data.getCover(), R.drawable.ic_default_placeholder, 6);
        title.setText(data.getTitle());
        categoryName.setText(data.getCategoryName());
    }
}
