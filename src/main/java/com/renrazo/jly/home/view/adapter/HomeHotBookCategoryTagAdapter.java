/*
 * Shows category tags in a RecyclerView, inflating one layout per tag and letting
 * HomeHotCategoryTagHolder bind each row from the whole tag list plus its position.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.renrazo.jly.home.view.adapter.holder.HomeHotCategoryTagHolder;

import java.util.List;

/**
 * 功能: 热门 标签
 */
public class HomeHotBookCategoryTagAdapter extends RecyclerView.Adapter<HomeHotCategoryTagHolder> {

    private Context context;
    private List<CategoryBean> tagList;

    private ViewActionListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull HomeHotCategoryTagHolder holder, int position) {
        // The holder receives the full list and the index and picks out its own tag; the click
        // listener is passed through as currently set.
        holder.bind(context, tagList, position, itemClickListener);
    }

    @NonNull
    @Override
    public HomeHotCategoryTagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131428128, parent, false);
        return new HomeHotCategoryTagHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows instead of failing on size().
        return tagList == null ? 0 : tagList.size();
    }

    public void setOnItemClickListener(ViewActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
