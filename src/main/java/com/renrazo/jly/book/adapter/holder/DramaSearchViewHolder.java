/*
 * Fills one drama search result from a DJXDrama with its cover, title, description and a meta
 * line, and opens HomeDramaPlayActivity on tap. The title, description and meta text each pass
 * through SpanUtils.setColorSpan with the keyword given at construction and the theme color.
 */
package com.renrazo.jly.book.adapter.holder;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SpanUtils;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.home.activity.HomeDramaPlayActivity;

public class DramaSearchViewHolder extends BaseViewHolder<DJXDrama> {

    /**
     * Returned by SearchResultAdapter.getItemViewType for any item that is neither a NoDataItem
     * nor a BookBean.
     */
    public static int DRAMA_VIEW_TYPE = 2;

    private String keyword;
    private ImageView cover;
    private TextView title;
    private TextView desc;
    private TextView meta;

    public DramaSearchViewHolder(@NonNull View itemView, String keyword) {
        super(itemView);
        this.keyword = keyword;
        cover = itemView.findViewById(R.id.drama_cover);
        title = itemView.findViewById(R.id.drama_name);
        desc = itemView.findViewById(R.id.drama_desc);
        meta = itemView.findViewById(R.id.drama_meta);
    }

    private static void openDrama(Context context, DJXDrama data, View v) {
        // Passes the drama and the fixed string "0" to HomeDramaPlayActivity.start.
        HomeDramaPlayActivity.start(context, data, "0");
    }

    @Override
    public void bindData(Context context, DJXDrama data, int position, ViewActionListener itemClickListener) {
        ImageLoader.getInstance().loadImage(cover, data.coverImage, R.drawable.ic_default_placeholder, 6);
        // Set on every bind, so a recycled holder opens the drama it currently shows.
        itemView.setOnClickListener(view -> openDrama(context, data, view));

        String titleText = data.title;
        String descText = data.desc;
        // Example: type "Romance", total 80 and favoriteCount 1200 give "Romance · 80集 · 1200人收藏",
        // where the suffixes mark episodes and the number of people who saved it.
        String metaText = data.type + " \u00b7 " + data.total + "集" + " \u00b7 " + data.favoriteCount + "人收藏";

        SpannableString titleNab = SpanUtils.setColorSpan(null, titleText, keyword, ColorUtils.getColorRes(R.color.theme_color));
        SpannableString descNab = SpanUtils.setColorSpan(null, descText, keyword, ColorUtils.getColorRes(R.color.theme_color));
        SpannableString metaNab = SpanUtils.setColorSpan(null, metaText, keyword, ColorUtils.getColorRes(R.color.theme_color));

        title.setText(titleNab);
        desc.setText(descNab);
        meta.setText(metaNab);
    }
}
