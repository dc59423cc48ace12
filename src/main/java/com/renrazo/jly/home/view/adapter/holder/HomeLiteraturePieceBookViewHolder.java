/*
 * Shows a book's cover, title and category, with the cover sized in the constructor so four fit
 * across the screen. The size is fixed per holder; bind only loads the cover image and sets the
 * two texts for the current BookBean.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;

public class HomeLiteraturePieceBookViewHolder extends BaseViewHolder<BookBean> {

    private ImageView coverView;
    private TextView titleView;
    private TextView categoryView;

    public HomeLiteraturePieceBookViewHolder(@NonNull View itemView) {
        super(itemView);
        coverView = itemView.findViewById(2131231670);
        titleView = itemView.findViewById(2131233647);
        categoryView = itemView.findViewById(2131233643);

        // Converts 84 dp of combined margins to pixels using the view's own context; at 3x density
        // that is 252 px.
        int margin = DisplayUtils.dpToPx(coverView.getContext(), 84);
        // The width comes from the application context's display metrics. A 1080 px screen gives
        // (1080 - 252) / 4 = 207 px.
        int width = (BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels - margin) / 4;
        coverView.getLayoutParams().width = width;
        // Height is width / 0.74712646. A width of 207 px gives 277 px, because the int cast
        // truncates 277.06.
        coverView.getLayoutParams().height = (int) (width / 0.74712646f);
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
