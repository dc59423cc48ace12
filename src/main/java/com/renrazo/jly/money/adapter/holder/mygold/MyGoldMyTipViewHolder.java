/*
 * Holder for the gold list's tip row, view type 2. Like the footer, it reads nothing from its e
 * data and shows its layout unchanged.
 */
package com.renrazo.jly.money.adapter.holder.mygold;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.e;
import com.renrazo.jly.base.BaseViewHolder;

public class MyGoldMyTipViewHolder  extends BaseViewHolder<e> {
    public static int myTipViewType = 2;

    public MyGoldMyTipViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Empty bind: the position and listener go unused as well.
     */
    @Override
    public void bindData(Context context, e data, int position, ViewActionListener viewActionListener) {

    }
}
