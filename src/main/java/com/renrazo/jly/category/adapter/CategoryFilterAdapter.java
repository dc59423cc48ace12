/*
 * Feeds the filter screen's list. Row 0 is the filter panel owned by the activity, and every later
 * row is a book shown with the horizontal book layout. The header holder wraps that single shared
 * panel instance, not a freshly inflated view.
 */
package com.renrazo.jly.category.adapter;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.category.adapter.holder.CategoryFilterBookViewHolder;
import com.renrazo.jly.category.adapter.holder.CategoryFilterViewHolder;
import com.renrazo.jly.category.view.CategoryFilterView;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.ArrayList;

public class CategoryFilterAdapter extends BaseRecycleViewAdapter {
    private CategoryFilterView filterView;

    public CategoryFilterAdapter(Context context, ArrayList dataList, CategoryFilterView filterView) {
        super(context, dataList);
        this.filterView = filterView;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        // No click listener is passed, so every holder here is bound with null.
        holder.bindData(context, dataList.get(position), position, null);
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        if (viewType == CategoryFilterViewHolder.viewType) {
            // The view passed in is ignored for the header; the holder wraps the activity's panel,
            // the same instance whose fold and filter callbacks the activity handles.
            return new CategoryFilterViewHolder(filterView);
        } else {
            return new CategoryFilterBookViewHolder(view);
        }
    }

    // The first row is the filter header, the rest are books
    @Override
    public int getViewTypeForPosition(int position) {
        // The type depends on position alone, so the data item at index 0 is what the header
        // holder gets bound with.
        if (position == 0) {
            return CategoryFilterViewHolder.viewType;
        } else {
            return CategoryFilterBookViewHolder.viewType;
        }
    }

    @Override
    public int getItemLayout(int viewType) {
        if (viewType == CategoryFilterViewHolder.viewType) {
            return R.layout.view_filter_container;
        } else {
            return R.layout.item_book_horizontal;
        }
    }
}
