/*
 * Shows category tags in cells sized so that three fit across the screen. Tapping a cell opens the
 * book filter screen for that category as a non-channel entry. Holders receive the optional
 * listener, while the row click is always set here.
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
import com.renrazo.jly.category.adapter.holder.CategoryTagItemViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

public class CategoryTagAdapter extends BaseRecycleViewAdapter {
    private ViewActionListener onItemClickListener;

    public CategoryTagAdapter(Context context, List datas) {
        super(context, datas);
    }

    private void onItemClick(int position, View v) {
        // Items must be CategoryBean; its name becomes the filter screen's title and, with false,
        // the category name in its request.
        CategoryBean category = (CategoryBean) dataList.get(position);
        CategoryBookFilterActivity.start(context, category.getName(), category.getChannelId(), false);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        holder.bindData(context, dataList.get(position), position, onItemClickListener);
        // position is captured when the row is bound, and this click replaces any set on itemView
        // during bindData.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        // Three columns. For example, on a 1080px screen where 130dp converts to 390px, each cell
        // is (1080 - 390) / 3 = 230px, with integer division.
        int itemWidth = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPxByXdpi(130.0F)) / 3;
        view.getLayoutParams().width = itemWidth;
       return new CategoryTagItemViewHolder(view);
    }

    public void setOnItemClickListener(ViewActionListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_category_tag;
    }
}
