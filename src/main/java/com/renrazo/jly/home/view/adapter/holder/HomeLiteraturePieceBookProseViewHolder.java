/*
 * Shows a book's cover, title and category. The constructor computes a size from the screen width
 * for a three-across layout. bind loads the cover through ImageLoader and sets the two texts.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;

public class HomeLiteraturePieceBookProseViewHolder extends BaseViewHolder<BookBean> {

    private ImageView coverView;
    private TextView titleView;
    private TextView categoryView;

    public HomeLiteraturePieceBookProseViewHolder(@NonNull View itemView) {
        super(itemView);
        coverView = itemView.findViewById(2131231670);
        titleView = itemView.findViewById(2131233647);
        categoryView = itemView.findViewById(2131233643);

        // Four 16 dp gaps are taken out of the screen width before dividing by three. For example,
        // 1080 px with 16 dp as 48 px gives (1080 - 192) / 3 = 296 px.
        int width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPxByXdpi(16.0F) * 4) / 3;
        titleView.getLayoutParams().width = width;
        // The size is applied to titleView's layout params, with height equal to width ×
        // 1.3235294. A width of 296 px gives 391 px after the int cast truncates.
        titleView.getLayoutParams().height = (int) (width * 1.3235294f);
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
