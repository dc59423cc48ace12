/*
 * Binds one gold transaction row, view type 3. It caches three text views from the item layout,
 * then fills them from a g record's content, its creation time and its signed gold change.
 */
package com.renrazo.jly.money.adapter.holder.mygold;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.g;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;

public class MyGoldItemViewHolder extends BaseViewHolder<g> {
    public static int itemViewType = 3;
    private TextView contentView;
    private TextView createTimeView;
    private TextView goldsChangeView;

    public MyGoldItemViewHolder(@NonNull View itemView) {
        super(itemView);
        // Looked up once here, so each bind only sets text. These ids must exist in the inflated
        // layout, or the fields stay null.
        contentView = itemView.findViewById(R.id.tv_my_golds_item_content);
        createTimeView = itemView.findViewById(R.id.tv_my_golds_item_create_time);
        goldsChangeView = itemView.findViewById(R.id.tv_my_golds_item_golds);
    }

    @Override
    public void bindData(Context context, g data, int position, ViewActionListener viewActionListener) {
        this.contentView.setText(data.getContent());
        this.createTimeView.setText(data.getCreateTime());

        // A trans type of 1 gets a plus sign and any other value a minus. For example, type 1 with
        // change 50 shows +50, and type 2 shows -50.
        String orNeg = data.getTransType() == 1 ? "+" : "-";
        this.goldsChangeView.setText(orNeg + data.getGoldsChange());
    }
}
