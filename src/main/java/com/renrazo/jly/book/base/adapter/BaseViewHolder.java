package com.renrazo.jly.book.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.adapter.ItemHolder;

/**
 * 特化的ItemView Holder
 *  持有Item的委托代理，创建时通知委托
 * @param <T>
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    // Item委托
    public ItemHolder<T> delegate;

    /**
     * 构造函数
     * @param itemView item view
     * @param holder Item委托
     */
    public BaseViewHolder(View itemView, ItemHolder<T> holder) {
        super(itemView);
        delegate = holder;
        // The delegate's bindViews() runs once for every holder built; a null holder makes this line
        // throw.
        delegate.bindViews();
    }
}
