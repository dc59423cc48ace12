/*
 * Shows a list of books in a four-column grid that does not scroll by itself. initView inflates
 * the layout, adds 12 dp spacing between grid cells and sets the grid layout manager. setBooks
 * then builds a new adapter for each list it is given.
 */
package com.renrazo.jly.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.home.view.adapter.HomeTopBookAdapter;
import com.renrazo.jly.home.view.decoration.GridSpacingItemDecoration;

import java.util.List;

public class HomeTopBookView extends LinearLayout {

    protected RecyclerView recyclerView;
    protected Context context;


    public HomeTopBookView(Context context) {
        super(context);
        initView(context);
    }

    public HomeTopBookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_home_top_book_view, this, true);

        recyclerView = findViewById(R.id.common_book_view_recycler_view);

        // The spacing is converted with an xdpi-based helper and then passed to a decoration whose
        // span count of 4 must match the layout manager's four columns.
        int spacing = DisplayUtils.dpToPxByXdpi(12.0F); // 间距
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(4, spacing, false);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setItemViewCacheSize(20);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the grid passes scroll gestures to its parent container, so
        // it can sit inside a larger scrolling page.
        recyclerView.setNestedScrollingEnabled(false);

    }

    @SuppressLint("ClickableViewAccessibility")
    public void setBooks(List<BookBean> books) {
        // Each call replaces the whole adapter instead of updating the old one, so the grid is
        // fully rebuilt every time.
        HomeTopBookAdapter adapter = new HomeTopBookAdapter(context, books);
        recyclerView.setAdapter(adapter);
    }
}
