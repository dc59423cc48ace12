/*
 * Spaces the items of a grid RecyclerView. The first column gets a 16dp outer margin on the left
 * and 5dp on the right, every other column gets 5dp left and 16dp right, and each item gets 10dp
 * on top. The layout manager must be a GridLayoutManager, because it is cast without a check.
 */
package com.renrazo.jly.category.adapter.holder;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;

public class CategorySpaceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int space = DisplayUtils.dpToPx(5.0F);//item之间的间隔
        int edgePadding = DisplayUtils.dpToPx(16.0F);//左右边界的间隔
        GridLayoutManager lp = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = lp.getSpanCount();
        // Every item counts as one span wide. With 2 spans, position 5 gives 5 % 2 = 1, the second
        // column.
        int column = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() % spanCount; // 计算这个child 处于第几列
        // With two columns, the left item gets 16dp/5dp and the right item 5dp/16dp, so the gap
        // between them totals 10dp.
        if (column == 0) {
            // 如果是第一列，则左边设置边缘值，右边设置间隔
            outRect.left = edgePadding;
            outRect.right = space;
        } else {
            // 如果不是第一列，则左边设置间隔，右边设置边缘值
            outRect.left = space;
            outRect.right = edgePadding;
        }
        outRect.top = DisplayUtils.dpToPx(10.0F);
    }
}
