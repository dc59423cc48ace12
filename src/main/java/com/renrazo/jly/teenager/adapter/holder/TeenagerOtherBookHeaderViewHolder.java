/*
 * View holder for the single section header row; bind leaves the inflated layout unchanged, so the
 * String row value is never shown.
 */
package com.renrazo.jly.teenager.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.base.BaseViewHolder;

public class TeenagerOtherBookHeaderViewHolder extends BaseViewHolder<String> {

    public static int TYPE_HEADER = 2;

    public TeenagerOtherBookHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Context context, String bean, int position, ViewActionListener listener) {

    }
}
