/*
 * Row holder for the gold list's footer, view type 4. Its bind reads nothing from its d data, so
 * the row shows its inflated layout unchanged.
 */
package com.renrazo.jly.money.adapter.holder.mygold;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.d;
import com.renrazo.jly.base.BaseViewHolder;

public class MyGoldFooterViewHolder extends BaseViewHolder<d> {
    public static int footerViewType = 4;

    public MyGoldFooterViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Left empty on purpose: the data, position and listener are all unused.
     */
    @Override
    public void bindData(Context context, d data, int position, ViewActionListener viewActionListener) {

    }
}
