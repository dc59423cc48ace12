/*
 * View holder for one book tile inside a card strip: it finds the cover and title views once in
 * the constructor, and on each bind it loads the cover through ImageLoader and sets the title.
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

public class TeenagerPieceBookViewHolder extends BaseViewHolder<BookBean> {

    private ImageView coverView;
    private TextView titleView;

    public TeenagerPieceBookViewHolder(@NonNull View itemView) {
        super(itemView);
        coverView = itemView.findViewById(2131231670);
        titleView = itemView.findViewById(2131233647);
    }

    /**
     * The position and listener arguments are not read here; TeenagerBookPieceAdapter attaches the
     * tap handler itself.
     */
    @Override
    public void bind(Context context, BookBean bean, int position, ViewActionListener listener) {
        ImageLoader.getInstance().loadImage(coverView, bean.getCover(), 2131165940, 6);
        titleView.setText(bean.getTitle());
    }
}
