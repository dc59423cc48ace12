/*
 * Binds one audiobook in a four-column grid. The constructor sizes the cover once from the screen
 * width, and onBind sets the cover, title and category from the single BookBean it receives.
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
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;

public class HomeListenPieceBookViewHolder extends BaseViewHolder<BookBean> {

    private ImageView coverView;
    private TextView titleView, categoryView;

    public HomeListenPieceBookViewHolder(@NonNull View itemView) {
        super(itemView);
        this.coverView = itemView.findViewById(R.id.iv_cover);
        this.titleView = itemView.findViewById(2131233647);
        this.categoryView = itemView.findViewById(2131233643);
        // Five 12dp gaps come off the screen width before it is split by four. For example, on a
        // 1080px screen where 12dp converts to 36px, the gap is 180 and the width is 225, and the
        // height is the int cast of 225 * 1.1842105, which is 266.
        int gap = DisplayUtils.dpToPxByXdpi(12) * 5;
        int width =  (DisplayUtils.getScreenWidth() - gap) / 4;
        this.coverView.getLayoutParams().width = width;
        this.coverView.getLayoutParams().height = (int) (width * 1.1842105F);
    }

    @Override
    public void onBind(Context context, BookBean data, int position, ViewActionListener listener) {
        // The data is the book itself rather than a list, so position is not needed and onBind
        // cannot index past the end of a list.
        ImageLoader.getInstance().loadImage(this.coverView, data.getCover(), R.drawable.drama_img_placeholder, 6);
        this.titleView.setText(data.getTitle());
        this.categoryView.setText(data.getCategoryName());
    }
}
