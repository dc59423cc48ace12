/*
 * Card that shows a title above a vertical list of recommended books. The layout is inflated into
 * this LinearLayout, its inner container gets a rounded border, and the RecyclerView starts with
 * an empty BookSearchRecommendAdapter until setRecommendData swaps in real items.
 */
package com.renrazo.jly.book.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.adapter.BookSearchRecommendAdapter;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookSearchRecommendListView  extends LinearLayout {


    private LinearLayout container;
    private RecyclerView recyclerView;
    private TextView titleView;

    public BookSearchRecommendListView(Context context) {
        super(context);
        initView(context);
    }
    public BookSearchRecommendListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context ctx) {
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View v = inflater.inflate(2131428111, this, true);
        titleView = v.findViewById(R.id.tv_title);
        container = v.findViewById(R.id.container);
        // Draws a yellow 1 px stroke with 20 dp corners around the inner container.
        container.setBackground(GradientDrawableBuilder.create().setStroke(Color.parseColor("#FFD500"), 1).setCornerRadiusDp(20).getDrawable());
        recyclerView = v.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps up to 20 off-screen rows bound, so scrolling back to them does not rebind.
        recyclerView.setItemViewCacheSize(20);
        BookSearchRecommendAdapter adapter = new BookSearchRecommendAdapter(ctx, new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setRecommendData(String title, List<BookBean> list) {
        titleView.setText(title);
        // The cast relies on the adapter set in initView being a BaseRecycleViewAdapter. The full
        // refresh redraws every row, because the new list may differ at any position.
        BaseRecycleViewAdapter adapter = (BaseRecycleViewAdapter)recyclerView.getAdapter();
        if (adapter != null) {
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
    }
}
