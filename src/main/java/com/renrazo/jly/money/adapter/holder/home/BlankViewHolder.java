/*
 * Supplies an empty row for RewardBase items: the constructor only wraps the view and binding
 * changes nothing, so the row shows only what its layout holds.
 */
package com.renrazo.jly.money.adapter.holder.home;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.item.RewardBase;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.base.BaseViewHolder;

public class BlankViewHolder extends BaseViewHolder<RewardBase> {
    /**
     * A mutable shared value that starts at 50; this holder never reads it.
     */
    public static int placeholderHeight = 50;
    public BlankViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Context context, RewardBase info, int position, ViewActionListener listeners) {

    }
}
