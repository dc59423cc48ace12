/*
 * Feeds the home premium-recommend section with exactly two rows from one HomeRecommendBean: a
 * top-books block and a guess-you-like list. View types come from the two holders' VIEW_TYPE
 * constants, and onCreateViewHolder builds the matching custom view in code. Each bind passes the
 * shared click listener, and a payload update only refreshes the guess row.
 */
package com.renrazo.jly.home.view.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.renrazo.jly.bean.HomeRecommendBean;
import com.renrazo.jly.home.view.HomeHotGuessLoveBookView;
import com.renrazo.jly.home.view.HomeTopBookView;
import com.renrazo.jly.home.view.adapter.holder.HomeHotGuessLoveBookViewHolder;
import com.renrazo.jly.home.view.adapter.holder.HomeTopBookViewHolder;

import java.util.List;

/**
 * 首页精品推荐适配器
 */
public class HomeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private ViewActionListener itemClickListener;
    private HomeRecommendBean recommendBean;

    public HomeRecommendAdapter(Context context, HomeRecommendBean recommendBean) {
        this.context = context;
        this.recommendBean = recommendBean;
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two no matter what the bean holds.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HomeTopBookViewHolder.VIEW_TYPE;
        }
        // Every position other than 0 reports the guess-love type.
        return HomeHotGuessLoveBookViewHolder.VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ((HomeTopBookViewHolder) holder).bindData(context, recommendBean.getTop4BookBooks(), position, itemClickListener);
        } else {
            // The records are cast to a raw List, and the guess-love object must be non-null or
            // this call throws.
            HomeHotGuessLoveBookViewHolder.BookListData data = new HomeHotGuessLoveBookViewHolder.BookListData((List) recommendBean.getGuessUserLoveBooks().getRecords(), "猜你喜欢");
            ((HomeHotGuessLoveBookViewHolder) holder).bindData(context, data, position, itemClickListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payload) {
        // An empty payload triggers a full bind. A payload on the guess row calls refresh, while a
        // payload on the top row is ignored.
        if (payload.isEmpty()) {
            onBindViewHolder(holder, position);
        } else if (position != 0) {
            ((HomeHotGuessLoveBookViewHolder) holder).refresh();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the top-book one falls through to the guess-love holder.
        if (viewType == HomeTopBookViewHolder.VIEW_TYPE) {
            HomeTopBookView view = new HomeTopBookView(context);
            return new HomeTopBookViewHolder(view);
        }

        HomeHotGuessLoveBookView view = new HomeHotGuessLoveBookView(context);
        return new HomeHotGuessLoveBookViewHolder(view);
    }

    /**
     * Set this before the rows bind, since the listener is only handed over inside
     * onBindViewHolder.
     */
    public void setOnItemClickListener(ViewActionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
