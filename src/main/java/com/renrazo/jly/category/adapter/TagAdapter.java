/*
 * Lists groups of category tags, one group per row. Row 0 shows its group in a
 * CategoryChanelHotTagView and every later row uses a CategoryChanelTagView. The views are built
 * in code at full width with wrapping height. Each holder just hands its group to the view's
 * setTags.
 */
package com.renrazo.jly.category.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.base.BaseViewHolder;
import com.renrazo.jly.category.view.CategoryChanelHotTagView;
import com.renrazo.jly.category.view.CategoryChanelTagView;

import java.util.ArrayList;
import java.util.HashMap;

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Keyed by row position: the row count is the map size and row n reads the entry for key n, so
     * keys should run from 0 to size - 1; a missing key gives that row null.
     */
    private HashMap<Integer, ArrayList<CategoryBean>> tagMap;
    private ViewActionListener onItemClickListener;
    /**
     * These two ids are compared in onCreateViewHolder, and getItemViewType gives the hot-tag id
     * to row 0 only.
     */
    private static int hotTagViewType = 101;
    private static int tagViewType = 102;
    public TagAdapter(Context context, HashMap<Integer, ArrayList<CategoryBean>> m) {
        this.context = context;
        tagMap = m;
    }

    @Override
    public int getItemCount() {
        return tagMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty map means no rows at all, and a map with one entry shows only the hot-tag row.
        if (position == 0) {
            return hotTagViewType;
        } else {
            return tagViewType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // These casts match the type getItemViewType chose for the same position.
        if (position == 0) {
            ((HotTagViewHolder) holder).bindData(context, tagMap.get(position), position, onItemClickListener);
        } else {
            ((TagViewHolder) holder).bindData(context, tagMap.get(position), position, onItemClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == hotTagViewType) {
            CategoryChanelHotTagView view = new CategoryChanelHotTagView(context);
            // RecyclerView.LayoutParams are set here because views created in code rather than
            // inflated start with none.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HotTagViewHolder(view);
        } else {
            CategoryChanelTagView view = new CategoryChanelTagView(context);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new TagViewHolder(view);
        }
    }

    /**
     * Stored and passed to both holders, but neither holder's bindData reads it.
     */
    public void setOnItemClickListener(ViewActionListener mOnItemClickListener) {
        onItemClickListener = mOnItemClickListener;
    }

    /**
     * A static holder that keeps only its view and casts it back to the tag view type when
     * binding.
     */
    public static class HotTagViewHolder extends BaseViewHolder<ArrayList<CategoryBean>> {
        private final View view;

        public HotTagViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
        }

        @Override
        public void bindData(Context context, ArrayList<CategoryBean> dataArray, int position, ViewActionListener onItemClickListener) {
            ((CategoryChanelHotTagView) view).setTags(dataArray);
        }
    }

    public static class TagViewHolder extends BaseViewHolder<ArrayList<CategoryBean>> {
        private final View view;

        public TagViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
        }

        @Override
        public void bindData(Context context, ArrayList<CategoryBean> dataArray, int position, ViewActionListener onItemClickListener) {
            ((CategoryChanelTagView) view).setTags(dataArray);
        }
    }

}
