/*
 * A titled block of category tags laid out in a two-column grid with 12 dp spacing. Both
 * constructors inflate the layout and set up the grid, so setTags only has to supply the data: it
 * builds the title from the first bean's tag type name and installs a CategoryHotTagAdapter.
 */
package com.renrazo.jly.category.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.category.adapter.CategoryHotTagAdapter;
import com.renrazo.jly.home.view.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;

public class CategoryChanelHotTagView extends LinearLayout {

    protected Context context;
    protected TextView titleView;
    protected RecyclerView tagRecyclerView;

    public CategoryChanelHotTagView(Context context) {
        super(context);
        initView(context);
    }

    public CategoryChanelHotTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.category_channel_hot_tag, this, true);
        titleView = findViewById(R.id.titleView);
        tagRecyclerView = findViewById(R.id.tagRecyclerView);
        // The gap is converted from dp before use. The column count of 2 in the decoration must
        // match the span count of the grid.
        int coverGap = DisplayUtils.dpToPxByXdpi(12.0F);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, coverGap, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 2, GridLayoutManager.VERTICAL, false);
        tagRecyclerView.addItemDecoration(gridSpacingItemDecoration);
        tagRecyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * 设置属性
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setTags(ArrayList<CategoryBean> categoryBeans) {
        // Reads element 0 without a check, so the list must hold at least one bean. The title
        // reads "按" + type name + "分类".
        titleView.setText("按" + categoryBeans.get(0).getTagTypeName() + "分类");
        CategoryHotTagAdapter categoryHotTagAdapter = new CategoryHotTagAdapter(context, categoryBeans);
        tagRecyclerView.setAdapter(categoryHotTagAdapter);
    }


}
