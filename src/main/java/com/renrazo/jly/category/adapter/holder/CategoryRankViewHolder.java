/*
 * Draws one row of a ranking list: a position marker plus the book's cover, title and meta line.
 * The marker comes from the adapter position. The first three ranks show a badge image with a
 * number, and later ranks show plain index text. The model is untyped and may arrive either as a
 * fastjson JSONObject or as a BookBean, so onBind converts the former before reading fields.
 */
package com.renrazo.jly.category.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;

public class CategoryRankViewHolder extends BaseViewHolder {

    private RelativeLayout rankBadge;
    private ImageView rankIcon;
    private TextView rankNumberText;
    private TextView rankIndexText;
    private ImageView coverImage;
    private TextView titleText;
    private TextView infoText;

    public CategoryRankViewHolder(@NonNull View itemView) {
        super(itemView);
        rankBadge = itemView.findViewById(R.id.ranking_icon_1);
        rankIcon = itemView.findViewById(R.id.ranking_icon_2);
        rankNumberText = itemView.findViewById(R.id.rank_number);
        rankIndexText =  itemView.findViewById(R.id.tv_index);
        coverImage = itemView.findViewById(R.id.search_book_icon);
        titleText = itemView.findViewById(R.id.search_book_title);
        infoText =  itemView.findViewById(R.id.search_book_info);
    }

    @Override
    public void onBind(Context context, Object model, int position, ViewActionListener actionListener) {
        // 根据排名位置显示不同样式
        int rank = position + 1;
        if (rank == 1) {
            rankBadge.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            rankIndexText.setVisibility(View.INVISIBLE);
            rankIcon.setImageResource(R.mipmap.ci_mapfirstpng);
            rankNumberText.setText("1");
        } else if (rank == 2) {
            rankBadge.setVisibility(View.VISIBLE);
            rankIndexText.setVisibility(View.INVISIBLE);
            rankIcon.setImageResource(R.mipmap.ci_mapsecondpng);
            rankNumberText.setText("2");
        } else if (rank == 3) {
            rankBadge.setVisibility(View.VISIBLE);
            rankIndexText.setVisibility(View.INVISIBLE);
            rankIcon.setImageResource(R.mipmap.ci_mapthirdpng);
            rankNumberText.setText("3");
        } else {
            // From rank 4 on, rankNumberText is not updated. It keeps the number from an earlier
            // bind but stays hidden inside the badge.
            rankBadge.setVisibility(View.INVISIBLE);
            rankIndexText.setVisibility(View.VISIBLE);
            rankIndexText.setText(String.valueOf(rank));
        }
        BookBean bean;
        // A JSONObject is mapped field by field into a BookBean. Any other model is cast directly,
        // so a model of another class throws ClassCastException.
        if(model instanceof JSONObject){
            bean = JSON.toJavaObject((JSONObject) model, BookBean.class);
        }else {
            bean = (BookBean) model;
        }

        String state = bean.getUpdateState();
        String category = bean.getCategoryName();
        String readers = bean.getReaders() + "人阅读";
        // Uses the same "category · state · N人阅读" format as the filter book row.
        String meta = category + " · " + state + " · " + readers;

        // 加载书籍封面、标题等信息
        ImageLoader.getInstance().loadImage(coverImage, bean.getCover(), R.drawable.ic_loading, 6);
        titleText.setText(bean.getTitle());
        infoText.setText(meta);
    }
}
