/*
 * Binds one book cell in a three-column grid. The constructor sizes the cover once from the screen
 * width, and onBind loads the cover for the book at this holder's position and sets its title.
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

import java.util.List;

public class HomeHotSexBookHolder extends BaseViewHolder<List<BookBean>> {

    private ImageView coverView;
    private TextView titleView;

    public HomeHotSexBookHolder(@NonNull View itemView) {
        super(itemView);
        this.coverView = itemView.findViewById(R.id.iv_poster);
        this.titleView = itemView.findViewById(R.id.tv_title);

        // Four 20dp gaps come off the screen width before it is split by three. For example, on a
        // 1080px screen where 20dp converts to 60px, the gap is 240 and the width is 280, and the
        // height is then the int cast of 280 * 1.3235294, which is 370.
        int gap = DisplayUtils.dpToPxByXdpi(20) * 4;
        int width = (DisplayUtils.getScreenWidth() - gap) / 3;
        this.coverView.getLayoutParams().width = width;
        this.coverView.getLayoutParams().height = (int) (width * 1.3235294F);
    }

    @Override
    public void onBind(Context context, List<BookBean> list, int position, ViewActionListener listener) {
        // position must be a valid index into list, or get throws IndexOutOfBoundsException.
        BookBean data = list.get(position);
        // The placeholder drawable is shown until the cover image has loaded.
        ImageLoader.getInstance().loadImage(this.coverView, data.getCover(), R.drawable.drama_img_placeholder, 6);
        this.titleView.setText(data.getTitle());
    }

    public void setOnItemClickListener(ViewActionListener listener) {
    }
}
