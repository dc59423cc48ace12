/*
 * Binds a share prompt row from a BookGoldInfo item. The title, tip and gold texts are copied from
 * the item. The go and cancel buttons both report to the item's listener with the item's book id,
 * passing true for go and false for cancel. Listeners are set on each bind, so reused holders act
 * on the current item.
 */
package com.renrazo.jly.money.adapter.holder.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.item.BookGoldInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.weiget.RoundTextView;

public class ShareTaskViewHolder extends BaseViewHolder<BookGoldInfo> {
    public static int viewType = 4;
    private TextView titleTextView;
    private TextView tipTextView;
    private TextView goldTextView;
    private RoundTextView positiveButton;
    private RoundTextView negativeButton;
    public ShareTaskViewHolder(@NonNull View itemView) {
        super(itemView);
        titleTextView = itemView.findViewById(R.id.title_tv);
        tipTextView = itemView.findViewById(R.id.tip_tv);
        goldTextView = itemView.findViewById(R.id.icon_tv);
        positiveButton = itemView.findViewById(R.id.share_go_tv);
        negativeButton = itemView.findViewById(R.id.share_cancel_tv);
    }

    @Override
    public void bindData(Context context, BookGoldInfo info, int position, ViewActionListener listeners) {
        titleTextView.setText(info.getTitle());
        tipTextView.setText(info.getTipText());
        goldTextView.setText(info.getGold());
        // The boolean given to onClickItem is the only thing that tells the listener which of the
        // two buttons was tapped.
        positiveButton.setOnClickListener(view -> onPositiveClick(info, view));
        negativeButton.setOnClickListener(view -> onNegativeClick(info, view));
    }

    /**
     * A null listener makes either button tap do nothing.
     */
    private static void onNegativeClick(BookGoldInfo info, View view) {
        if(info.getListener() != null) {
            info.getListener().onClickItem(false, info.getBookId());
        }
    }

    private static void onPositiveClick(BookGoldInfo info, View view) {
        if(info.getListener() != null) {
            info.getListener().onClickItem(true, info.getBookId());
        }
    }
}
