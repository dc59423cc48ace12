/*
 * Shows one cover and title taken from a shared list of books, with the cover sized in the
 * constructor so four fit across the screen. Every holder receives the whole list, and bind picks
 * its own entry by adapter position.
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

import java.util.List;

public class HomeTopBookHolder extends BaseViewHolder<List<BookBean>> {

    private ImageView coverView;
    private TextView titleView;

    public HomeTopBookHolder(@NonNull View itemView) {
        super(itemView);

        coverView = itemView.findViewById(2131230906);
        titleView = itemView.findViewById(2131230910);

        int column = 5;
        // Reserves five 12 dp gaps, then splits the remaining width into column - 1 = 4 covers.
        // For example, 1080 px with 12 dp as 36 px gives (1080 - 180) / 4 = 225 px.
        int margin = DisplayUtils.dpToPxByXdpi(12.0F) * column;
        int width = (DisplayUtils.getScreenWidth() - margin) / (column - 1);
        coverView.getLayoutParams().width = width;
        // Height is width × 1.1842105, so a width of 225 px gives 266 px after truncation.
        coverView.getLayoutParams().height = (int) (width * 1.1842105f);
    }

    @Override
    public void bind(Context context, List<BookBean> data, int position, ViewActionListener actionListener) {
        // position must be a valid index into data, so the adapter's item count must not exceed
        // the list size.
        BookBean book = data.get(position);
        ImageLoader
                .getInstance()
                .loadImage(coverView, book.getCover(), 2131165940, 6);
        titleView.setText(book.getTitle());
    }
}
