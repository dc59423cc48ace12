package com.bytedance.sdk.commonsdk.biz.proguard.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Item delegate of the list adapters (BaseListAdapter, BaseListAdapter2): creates the row view,
 * looks up its child views once, binds one item and reacts to a click on the row.
 */
public interface ItemHolder<T> {

    View createView(ViewGroup parent);

    void bindViews();

    void bindData(T data, int position);

    void onClick();
}
