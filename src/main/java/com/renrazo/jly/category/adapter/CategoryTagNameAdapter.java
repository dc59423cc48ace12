/*
 * Lists tag names as text rows with exactly one row highlighted. A tap reports "select" with the
 * row's position through the listener, and the owner decides what follows, such as calling
 * setSelectedPosition and rebinding.
 */
package com.renrazo.jly.category.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.List;

public class CategoryTagNameAdapter extends BaseRecycleViewAdapter {
    private ViewActionListener onItemClickListener;
    /**
     * This row is drawn with color_text_2. It starts at 0, so the first row is highlighted before
     * any selection is made.
     */
    private int selectedPosition = 0;

    public CategoryTagNameAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position) {
        holder.bindData(context, dataList.get(position), position, onItemClickListener);
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {
        return new CategoryTagNameViewHolder(view);
    }

    /**
     * Only stores the index; rows change colour the next time they are bound, so the caller has to
     * notify the adapter.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setOnItemClickListener(ViewActionListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_category_tag_name;
    }

    /**
     * A non-static inner class, so it can read the adapter's selectedPosition and listener field.
     */
    private class CategoryTagNameViewHolder extends BaseViewHolder<String> {
        private TextView nameView;

        public CategoryTagNameViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.title);
        }

        @Override
        public void bindData(Context context, String o, int position, ViewActionListener onItemClickListener) {
            nameView.setText(o);
            // The click reads the adapter's field at tap time rather than the bindData argument,
            // so a listener must be set before the first tap; a later setter call also applies to
            // rows already bound.
            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CategoryTagNameAdapter.this.onItemClickListener.onAction(view, position, "select");
                        }
                    });
            // Highlight the selected tag
            if (position == selectedPosition) {
                // Both branches set a colour, so a recycled row never keeps a previous highlight.
                nameView.setTextColor(ThemeAttrUtils.getThemeData(itemView.getContext(), R.attr.color_text_2));
            } else {
                nameView.setTextColor(ThemeAttrUtils.getThemeData(itemView.getContext(), R.attr.color_text_1));
            }
        }
    }
}
