/*
 * Placeholder row holder that shows the title and message of a NoDataItem in two text views looked
 * up once when the holder is built.
 */
package com.renrazo.jly.weiget.refreshView.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.empty.NoDataItem;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.base.BaseViewHolder;

public class RecycleNoDataViewHolder extends BaseViewHolder<NoDataItem> {

    private final TextView titleView;
    private final TextView messageView;

    /**
     * View type shared with BaseRecycleViewAdapter, which gives NoDataItem rows this type and
     * inflates this holder for it.
     */
    public static int noDataViewType = 10000;

    public RecycleNoDataViewHolder(@NonNull View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.book_tv_empty_text);
        messageView = itemView.findViewById(R.id.tv_empty);
    }

    @Override
    public void bindData(Context context, NoDataItem data, int position, ViewActionListener actionListener) {
        titleView.setText(data.getTitle());
        messageView.setText(data.getMessage());
    }
}
