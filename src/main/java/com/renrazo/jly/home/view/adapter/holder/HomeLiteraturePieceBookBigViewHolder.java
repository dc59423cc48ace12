/*
 * Shows a book cover with title and category, and sizes the cover in the constructor so three fit
 * across the screen width. The size depends only on display metrics, so it is computed once per
 * holder rather than on every bind. bind just loads the cover and sets the two texts.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;

public class HomeLiteraturePieceBookBigViewHolder extends BaseViewHolder<BookBean> {

    private ImageView coverView;
    private TextView titleView;
    private TextView categoryView;

    public HomeLiteraturePieceBookBigViewHolder(@NonNull View itemView) {
        super(itemView);
        coverView = itemView.findViewById(2131231670);
        titleView = itemView.findViewById(2131233647);
        categoryView = itemView.findViewById(2131233643);

        // Subtracts 72 dp of total margins from the screen width and splits the rest into three.
        // For example, 1080 px wide with 72 dp as 216 px gives (1080 - 216) / 3 = 288 px.
        int width = (BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels - DisplayUtils.dpToPxByXdpi(72)) / 3;
        coverView.getLayoutParams().width = width;
        // Height is width / 0.75, a 3:4 cover, so a width of 288 px gives a height of 384 px.
        coverView.getLayoutParams().height = (int) (width / 0.75f);
    }

    @Override
    public void bind(Context context, BookBean data, int position, ViewActionListener actionListener) {
        ImageLoader
                .getInstance()
                .loadImage(coverView, data.getCover(), 2131165940, 6);
        titleView.setText(data.getTitle());
        categoryView.setText(data.getCategoryName());
    }
}
