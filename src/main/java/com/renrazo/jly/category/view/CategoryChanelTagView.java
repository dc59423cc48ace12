/*
 * A titled block of category tags laid out in a three-column grid with 12 dp spacing. Both
 * constructors inflate the layout and set up the grid. setTags ignores a null or empty list;
 * otherwise it titles the block from the first bean's tag type name and installs a
 * CategoryTagAdapter.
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
import com.renrazo.jly.category.adapter.CategoryTagAdapter;
import com.renrazo.jly.home.view.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;

public class CategoryChanelTagView extends LinearLayout {

    protected Context context;
    protected TextView titleView;
    protected RecyclerView tagRecyclerView;

    public CategoryChanelTagView(Context context) {
        super(context);
        initView(context);
    }

    public CategoryChanelTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.category_channel_tag, this, true);
        titleView = findViewById(R.id.titleView);
        tagRecyclerView = findViewById(R.id.tagRecyclerView);
        int coverGap = DisplayUtils.dpToPxByXdpi(12.0F);
        // The column count of 3 in the decoration must match the grid span count on the next line.
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, coverGap, false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 3, GridLayoutManager.VERTICAL, false);
        tagRecyclerView.addItemDecoration(gridSpacingItemDecoration);
        tagRecyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * 设置属性
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    public void setTags(ArrayList<CategoryBean> categoryBeans) {
        // With nothing to show, the title and any earlier adapter stay as they were.
        if (categoryBeans == null || categoryBeans.isEmpty()) {
            return;
        }
        titleView.setText("按" + categoryBeans.get(0).getTagTypeName() + "分类");
        CategoryTagAdapter categoryTagAdapter = new CategoryTagAdapter(context, categoryBeans);
        tagRecyclerView.setAdapter(categoryTagAdapter);
    }

}
