/*
 * Binds one recommended audiobook row from a shared list, using the book at this holder's
 * position. It shows the cover with a placeholder, the title, the summary, the score with a
 * suffix, and one info line that joins category, update state and reader count with " · ". All the
 * views are found once in the constructor and reused on every bind.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.bean.BookBean;

import java.util.List;

public class HomeListenGuessLoveBookHolder extends BaseViewHolder<List<BookBean>> {

    private ImageView coverView;
    private TextView titleView, summaryView, scoreView, infoView;

    public HomeListenGuessLoveBookHolder(@NonNull View itemView) {
        super(itemView);
        this.coverView = itemView.findViewById(R.id.iv_poster);
        this.titleView = itemView.findViewById(R.id.tv_title);
        this.summaryView = itemView.findViewById(R.id.tv_summary);
        this.scoreView = itemView.findViewById(R.id.tv_score);
        this.infoView = itemView.findViewById(R.id.tv_info);
        ImageView loveButton = itemView.findViewById(R.id.iv_love);

    }

    @Override
    public void onBind(Context context, List<BookBean> list, int position, ViewActionListener listener) {
        // position must be a valid index into list, or get throws IndexOutOfBoundsException.
        BookBean data = list.get(position);
        ImageLoader.getInstance().loadImage(this.coverView, data.getCover(), R.drawable.drama_img_placeholder, 6);
        this.titleView.setText(data.getTitle());
        this.summaryView.setText(data.getSummary());
        // String concatenation turns the score into text in its default string form before the
        // suffix is added.
        this.scoreView.setText(data.getScore() + "分");

        // 分类 · 更新状态 · 阅读人数
        String updateSate = data.getUpdateState();
        String category = data.getCategoryName();
        // The reader count is turned into text before the suffix is added, so a count of 1200
        // gives "1200" followed by the suffix.
        String readers = data.getReaders() + "人阅读";

        // Concatenation does not skip nulls, so a null part shows up as "null". For example,
        // category "Mystery", state "Complete" and 300 readers give "Mystery · Complete · 300人阅读".
        String infoText = category + " · " + updateSate + " · " + readers;
        this.infoView.setText(infoText);
    }
}
