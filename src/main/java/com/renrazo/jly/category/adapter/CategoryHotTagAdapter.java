/*
 * Shows hot category tags in cells sized so that two fit across the screen. Tapping a cell opens
 * the book filter screen for that category. Holders receive the optional listener for their own
 * use, while the row click itself is always set here.
 */
package com.renrazo.jly.category.adapter;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.category.activity.CategoryBookFilterActivity;
import com.renrazo.jly.category.adapter.holder.CategoryHotTagItemViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

public class CategoryHotTagAdapter extends BaseRecycleViewAdapter {
    private ViewActionListener onItemClickListener;

    public CategoryHotTagAdapter(Context context, List datas) {
        super(context, datas);
    }

    private void onItemClick(int position, View v) {
        // Items must be CategoryBean. Because false is passed, the category name becomes both the
        // screen title and the category name in the filter request.
        CategoryBean category = (CategoryBean) dataList.get(position);
        CategoryBookFilterActivity.start(context, category.getName(), category.getChannelId(), false);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        holder.bindData(context, dataList.get(position), position, onItemClickListener);
        // The lambda captures position at bind time; this listener replaces any click set on
        // itemView during bindData.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        // Two columns. For example, on a 1080px wide screen where 110dp converts to 330px, each
        // cell is (1080 - 330) / 2 = 375px, and integer division drops any odd pixel.
        int itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPxByXdpi(110.0F)) / 2;
        view.getLayoutParams().width = itemWidth;
        return new CategoryHotTagItemViewHolder(view);
    }

    public void setOnItemClickListener(ViewActionListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_hot_tag;
    }
}
