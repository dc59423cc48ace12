/*
 * Holds the gold list's header row, view type 1. It wraps a MyGoldHeaderView, which refreshes its
 * own gold figures on every bind instead of reading the UserAccount passed in.
 */
package com.renrazo.jly.money.adapter.holder.mygold;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.money.view.gold.MyGoldHeaderView;

public class MyGoldHeaderViewHolder extends BaseViewHolder<UserAccount> {
    public static int headerViewType = 1;
    /**
     * Kept with its concrete type so bindData can call refreshGolds without a cast.
     */
    private MyGoldHeaderView headerView;

    public MyGoldHeaderViewHolder(@NonNull MyGoldHeaderView itemView) {
        super(itemView);
        headerView = itemView;
    }

    @Override
    public void bindData(Context context, UserAccount userAccount, int position, ViewActionListener viewActionListener) {
        // The account, position and listener are all ignored; the view fetches its own figures.
        this.headerView.refreshGolds();
    }
}
