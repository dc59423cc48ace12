/*
 * Binds one entry of a ranked book list, using the book at this holder's position. It shows the
 * cover, title, category and a rank number that starts at 1. Ranks 1 to 3 each get their own
 * background resource and small white numbers; rank 4 and below get a transparent background and
 * larger grey numbers. Text size and color are reset before the branch, so a recycled view never
 * keeps the style from its previous rank.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;

import java.util.List;

public class HomeHotRankingBookHolder extends BaseViewHolder<List<BookBean>> {

    private ImageView coverView;
    private TextView rankView, titleView, categoryView;
    private RelativeLayout rankBackground;

    public HomeHotRankingBookHolder(@NonNull View itemView) {
        super(itemView);
        coverView = itemView.findViewById(R.id.iv_poster);
        rankBackground = itemView.findViewById(R.id.rl_rank_bg);
        titleView = itemView.findViewById(R.id.tv_title);
        categoryView = itemView.findViewById(R.id.tv_category_tag);
        rankView = itemView.findViewById(R.id.tv_rank);

    }

    @Override
    public void onBind(Context context, List<BookBean> data, int position, ViewActionListener listener) {
        // position must be a valid index into data, or get throws IndexOutOfBoundsException.
        BookBean bookBean = data.get(position);
        ImageLoader.getInstance().loadImage(coverView, bookBean.getCover(), R.drawable.drama_img_placeholder, 6);
        titleView.setText(bookBean.getTitle());
        categoryView.setText(bookBean.getCategoryName());
        // Positions start at 0, so position 0 shows rank 1 and position 3 shows rank 4.
        int rank = position + 1;
        rankView.setText(String.valueOf(rank));

        // 重置默认布局参数
        rankView.setTextSize(10);
        rankView.setTextColor(Color.WHITE);

        // Each of ranks 1, 2 and 3 swaps in its own background resource and keeps the small white
        // text set above.
        if (rank == 1) {
            rankBackground.setBackgroundResource(2131558656);
        } else if (rank == 2) {
            rankBackground.setBackgroundResource(2131558657);
        } else if (rank == 3) {
            rankBackground.setBackgroundResource(2131558658);
        } else {
            // The transparent color clears any top-three background left on a recycled view.
            rankBackground.setBackgroundColor(Color.TRANSPARENT);
            rankView.setTextSize(13);
            // Context.getColor with a single argument needs API level 23 or higher.
            rankView.setTextColor(context.getColor(R.color.color_999999));
        }

    }
}
