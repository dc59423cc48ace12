/*
 * Draws one recommendation row: a rank badge numbered from the adapter position, the cover, the
 * title, and up to two tags from the book's comma-separated tag string.
 */
package com.renrazo.jly.book.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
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

public class BookSearchRecommendViewHolder extends BaseViewHolder<BookBean> {

    private ImageView cover;
    private TextView title;
    private TextView tags;
    private TextView rankNumber;
    private RelativeLayout rankContainer;
    /**
     * Text colors read from the layout in the constructor and restored on each bind, so a recycled
     * top-three row does not keep a lower row's color.
     */
    private final ColorStateList rankNumberDefaultColors;

    public BookSearchRecommendViewHolder(@NonNull View itemView) {
        super(itemView);
        rankContainer = itemView.findViewById(R.id.rank_icon_bg);
        rankNumber = itemView.findViewById(R.id.rank_icon);
        rankNumberDefaultColors = rankNumber.getTextColors();
        cover = itemView.findViewById(R.id.book_cover);
        title = itemView.findViewById(R.id.book_title);
        tags = itemView.findViewById(R.id.tags);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bindData(Context context, BookBean data, int position, ViewActionListener itemClickListener) {
        // Adapter position 0 shows rank 1.
        int ranking = position + 1;

        // Size and color are reset before branching because holders are recycled. Ranks 1 to 3
        // keep 10sp and the layout color on their badge drawable, while rank 4 and above get no
        // background, 15sp and the secondary text color.
        rankNumber.setTextSize(10f);
        rankNumber.setTextColor(rankNumberDefaultColors);
        if (ranking == 1) {
            rankContainer.setBackgroundResource(R.drawable.bg_top1);
        } else if (ranking == 2) {
            rankContainer.setBackgroundResource(R.drawable.bg_top2);
        } else if (ranking == 3) {
            rankContainer.setBackgroundResource(R.drawable.bg_top3);
        } else {
            rankContainer.setBackgroundColor(Color.TRANSPARENT);
            rankNumber.setTextSize(15f);
            rankNumber.setTextColor(context.getColor(R.color.secondaryTextColor));
        }
        rankNumber.setText(ranking + "");
        ImageLoader.getInstance().loadImage(cover, data.getCover(), R.drawable.ic_default_placeholder, 6);
        title.setText(data.getTitle());
        String tagNames = data.getTags();
        // Example: "a,b,c" shows "a · b" and "a" shows "a"; an empty string splits into one empty
        // element, so the tag text is empty.
        String[] tagArr = tagNames.split(",");
        String tagsText = "";
        if (tagArr.length > 1) {
            tagsText = String.format("%s \u00b7 %s", tagArr[0], tagArr[1]);
        } else {
            tagsText = tagArr[0];
        }
        tags.setText(tagsText);
    }
}
