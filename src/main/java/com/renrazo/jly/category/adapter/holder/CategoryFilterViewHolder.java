/*
 * Holds the category filter row, row type 1. The constructor casts the item view to
 * CategoryFilterView, so the row's view must be that class or a subclass, or construction throws
 * ClassCastException.
 */
package com.renrazo.jly.category.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.category.view.CategoryFilterView;

import java.util.List;

public class CategoryFilterViewHolder extends BaseViewHolder<List<CategoryBean>> {
    public static int viewType=1;
    public CategoryFilterViewHolder(@NonNull View itemView) {
        super(itemView);
        CategoryFilterView customView = (CategoryFilterView) itemView;
    }


    @Override
    public void onBind(Context context, List<CategoryBean> filterTags, int position, ViewActionListener actionListener) {
        
    }
}
