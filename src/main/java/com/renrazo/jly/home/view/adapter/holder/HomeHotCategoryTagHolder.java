/*
 * Binds one category tag chip from a shared list. It reads the entry at its own position, shows
 * the entry's name, and keeps the entry's id as the view's tag. Selection comes from position
 * alone: the chip at position 0 is selected and every other chip is not.
 */
package com.renrazo.jly.home.view.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseViewHolder;

import java.util.List;

public class HomeHotCategoryTagHolder extends BaseViewHolder<List<CategoryBean>> {

    private final TextView tagView;

    public HomeHotCategoryTagHolder(@NonNull View itemView) {
        super(itemView);
        this.tagView = itemView.findViewById(R.id.tv_category_tag);
    }

    @Override
    public void onBind(Context context, List<CategoryBean> list, int position, ViewActionListener listener) {
        // position must be a valid index into list, or get throws IndexOutOfBoundsException.
        CategoryBean data = list.get(position);
        this.tagView.setText(data.getName());
        // Storing the id with setTag lets code that holds only the view find out which category
        // the chip stands for.
        this.tagView.setTag(data.getId());
        // 默认第一个是选中状态
        if (position == 0) {
            this.tagView.setSelected(true);
        } else {
            this.tagView.setSelected(false);
        }
    }
}
